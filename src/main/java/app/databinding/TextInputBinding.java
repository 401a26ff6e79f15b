/*
 * Holds typed references to a submit button, an input field, and title and subtitle text views.
 * Five protected values sit alongside them: two strings, a CandidateViewModel, an
 * OtpVerifyCallback and a VerifyOtpViewModel, each set only through the abstract setters a
 * concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel.CandidateViewModel;
import assessment.verify.OtpVerifyCallback;
import assessment.verify.VerifyOtpViewModel;

public abstract class TextInputBinding extends ViewDataBinding {
    public final Button btnSubmit;
    public final EditText etInput;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    protected String message;
    protected String title;
    protected CandidateViewModel category;
    protected OtpVerifyCallback address;
    protected VerifyOtpViewModel option;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , EditText etInput
        , TextView tvTitle
        , TextView tvSubtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etInput = etInput;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
    /**
     * The setter names do not match the field names one-to-one, so which field each setter fills
     * is decided by the concrete subclass's implementation.
     */
    public abstract void setMessageText(String MessageText);
	public abstract void setTitleText(String TitleText);
	public abstract void setCategory(CandidateViewModel Category);
	public abstract void setOption(VerifyOtpViewModel Option);
	public abstract void setAddress(OtpVerifyCallback Address);
}
