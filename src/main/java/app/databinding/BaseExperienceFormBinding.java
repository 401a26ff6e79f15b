/*
 * Holds the experience form's views as public final fields plus a CandidateViewModel slot.
 * ExperienceFormBinding is the concrete subclass here: it looks the views up, passes them to this
 * constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.CandidateViewModel;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;

public abstract class BaseExperienceFormBinding extends ViewDataBinding {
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
     * Set by ExperienceFormBinding.setViewModel, which also marks dirty bit 2 and requests a
     * rebind; executeBindings reads it once per pass and tolerates null.
     */
    protected CandidateViewModel viewModel;

    protected BaseExperienceFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSave, CheckBox cbCurrentWorking, EditText etCity, TextView etCountry,
            TextView etState, LinearLayout llEndDate, CustomSpinner spinnerDesignation,
            CustomSpinner spinnerIndustry, EditText tvCompanyName, TextView tvEndDate,
            TextView tvExperience, TextView tvStartDate) {
        // The view fields are assigned after the parent constructor has stored the root and the
        // field count.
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

    public abstract void setViewModel(CandidateViewModel viewModel);
}
