package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

import app.candidate.viewmodel2.CandidateProfileViewModel;

/**
 * Binding for the filter form. It holds three CustomSpinner pickers, two EditText fields for an
 * experience range, a submit button and one CandidateProfileViewModel variable.
 */
public abstract class FilterFormBinding extends ViewDataBinding {
  public final Button btnSubmit;

  public final TextView categoryTxt;

  public final ImageView imgViewCross;

  public final CustomSpinner spinCategory;

  public final CustomSpinner spinEmployType;

  public final CustomSpinner spinLocation;

  public final TextView studyTxt;

  public final TextView tvCategory;

  public final TextView tvEmployType;

  public final TextView tvLocation;

  /**
   * Despite the tv prefix, tvExpFrom and tvExpTo are EditText and accept input.
   */
  public final EditText tvExpFrom;

  public final EditText tvExpTo;

  public final TextView tvYears;

  /**
   * Stays null until setFormData is called.
   */
  protected CandidateProfileViewModel mFormData;

  protected FilterFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, TextView categoryTxt, ImageView imgViewCross, CustomSpinner spinCategory,
      CustomSpinner spinEmployType, CustomSpinner spinLocation, TextView studyTxt,
      TextView tvCategory, TextView tvEmployType, TextView tvLocation, EditText tvExpFrom,
      EditText tvExpTo, TextView tvYears) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.categoryTxt = categoryTxt;
    this.imgViewCross = imgViewCross;
    this.spinCategory = spinCategory;
    this.spinEmployType = spinEmployType;
    this.spinLocation = spinLocation;
    this.studyTxt = studyTxt;
    this.tvCategory = tvCategory;
    this.tvEmployType = tvEmployType;
    this.tvLocation = tvLocation;
    this.tvExpFrom = tvExpFrom;
    this.tvExpTo = tvExpTo;
    this.tvYears = tvYears;
  }

  public abstract void setFormData(CandidateProfileViewModel formData);
}
