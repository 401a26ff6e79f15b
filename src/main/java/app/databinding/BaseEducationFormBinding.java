/*
 * Declares the shared shape of a form binding: public final references to the form's save button,
 * current-work checkbox, location and date fields, two spinners and end-date row, plus a protected
 * view model slot. A concrete subclass looks these views up from the inflated layout and passes
 * them to the constructor, so each field is set once and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;

public abstract class BaseEducationFormBinding extends ViewDataBinding {
    public final Button btnSave;
    public final CheckBox cbCurrentWorking;
    public final EditText etCity;
    public final TextView etCountry;
    public final TextView etState;
    public final LinearLayout llEndDate;
    public final CustomSpinner spinnerDesignation;
    public final CustomSpinner spinnerIndustry;
    public final EditText tvCompanyName;
    public final TextView tvEndDate;
    public final TextView tvExperience;
    public final TextView tvStartDate;
    /**
     * Written only by a subclass's setViewModel; it stays null until that call, so binding code
     * that reads it has to allow for null.
     */
    protected CandidateProfileViewModel viewModel;

    protected BaseEducationFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSave, CheckBox cbCurrentWorking, EditText etCity, TextView etCountry,
            TextView etState, LinearLayout llEndDate, CustomSpinner spinnerDesignation,
            CustomSpinner spinnerIndustry, EditText tvCompanyName, TextView tvEndDate,
            TextView tvExperience, TextView tvStartDate) {
        // The parent stores the binding component, root view and the number of observable fields
        // the subclass will register; the view fields are assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.cbCurrentWorking = cbCurrentWorking;
        this.etCity = etCity;
        this.etCountry = etCountry;
        this.etState = etState;
        this.llEndDate = llEndDate;
        this.spinnerDesignation = spinnerDesignation;
        this.spinnerIndustry = spinnerIndustry;
        this.tvCompanyName = tvCompanyName;
        this.tvEndDate = tvEndDate;
        this.tvExperience = tvExperience;
        this.tvStartDate = tvStartDate;
    }

    public abstract void setViewModel(CandidateProfileViewModel viewModel);
}
