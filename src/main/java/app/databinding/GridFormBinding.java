/*
 * Holds typed references to a grid screen's views: a button, a checkbox, a GridView, a layout, a
 * progress bar and three text views. Two protected model fields sit alongside them; concrete
 * subclasses set these through the abstract setters. The constructor only forwards the binding
 * setup to ViewDataBinding and stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;
import app.candidate.viewmodel2.CandidateProfileViewModel;

public abstract class GridFormBinding extends ViewDataBinding {
    public final Button button;
    public final CheckBox checkBox;
    public final GridView gridView;
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    /**
     * Stays null until a subclass's setViewModel stores a value. mPresenter below holds a
     * ProfileViewModel and is filled through setPresenter.
     */
    protected CandidateProfileViewModel mViewModel;
    protected ProfileViewModel mPresenter;

    protected GridFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , CheckBox checkBox
        , GridView gridView
        , LinearLayout layout
        , ProgressBar progressBar
        , TextView titleText
        , TextView subtitleText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.checkBox = checkBox;
        this.gridView = gridView;
        this.layout = layout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
    public abstract void setViewModel(CandidateProfileViewModel viewModel);
	public abstract void setPresenter(ProfileViewModel Presenter);
}
