/*
 * Abstract binding for a profile form whose views are an action button, a label, four custom
 * spinners, three value TextViews and two EditTexts, with a CandidateProfileViewModel as its only
 * variable. A subclass locates each view, hands all eleven to the constructor in a fixed order,
 * and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel2.CandidateProfileViewModel;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

public abstract class FormBinding2 extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final CustomSpinner spinnerFirst;

  @NonNull
  public final CustomSpinner spinnerSecond;

  @NonNull
  public final CustomSpinner spinnerThird;

  @NonNull
  public final CustomSpinner spinnerFourth;

  @NonNull
  public final TextView tvValueFirst;

  @NonNull
  public final TextView tvValueSecond;

  @NonNull
  public final TextView tvValueThird;

  @NonNull
  public final EditText etFirst;

  @NonNull
  public final EditText etSecond;

  @Bindable
  protected CandidateProfileViewModel mViewModel;

  /**
   * The eleven views are matched to fields purely by position. The spinners and the TextViews
   * share types, so swapping two arguments of the same type would still compile but fill the wrong
   * field.
   */
  protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, TextView tvLabel, CustomSpinner spinnerFirst, CustomSpinner spinnerSecond,
      CustomSpinner spinnerThird, CustomSpinner spinnerFourth, TextView tvValueFirst,
      TextView tvValueSecond, TextView tvValueThird, EditText etFirst, EditText etSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.tvLabel = tvLabel;
    this.spinnerFirst = spinnerFirst;
    this.spinnerSecond = spinnerSecond;
    this.spinnerThird = spinnerThird;
    this.spinnerFourth = spinnerFourth;
    this.tvValueFirst = tvValueFirst;
    this.tvValueSecond = tvValueSecond;
    this.tvValueThird = tvValueThird;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
  }

  public abstract void setViewModel(@Nullable CandidateProfileViewModel viewModel);
}
