/*
 * Declares the typed view fields of a profile form and its two layout variables, an
 * AcquaintanceInput kept in stateModel and a CandidateProfileViewModel kept in formViewModel. An
 * implementing subclass finds the views, passes them to the protected constructor and implements
 * both setters. All view fields are final and marked non-null, so each is fixed when the binding
 * is built.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.declaration.AcquaintanceInput;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

/**
 * Holds the views of a form with six edit fields, state and country spinners and a save button.
 * toolbar is the binding of an included layout and is typed as TitleTextBinding.
 */
public abstract class FormBinding3 extends ViewDataBinding {
  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final EditText cityEdit;

  @NonNull
  public final EditText extraEdit;

  /**
   * Because this is a nested binding rather than a View, the toolbar's own views are reached
   * through its fields.
   */
  @NonNull
  public final TitleTextBinding toolbar;

  @NonNull
  public final LinearLayout formContent;

  @NonNull
  public final CustomSpinner stateSpinner;

  @NonNull
  public final CustomSpinner countrySpinner;

  @NonNull
  public final TextView errorText;

  protected AcquaintanceInput stateModel;

  protected CandidateProfileViewModel formViewModel;

  protected FormBinding3(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton,
      EditText nameEdit, EditText emailEdit, EditText phoneEdit, EditText addressEdit,
      EditText cityEdit, EditText extraEdit, TitleTextBinding toolbar, LinearLayout formContent,
      CustomSpinner stateSpinner, CustomSpinner countrySpinner, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.nameEdit = nameEdit;
    this.emailEdit = emailEdit;
    this.phoneEdit = phoneEdit;
    this.addressEdit = addressEdit;
    this.cityEdit = cityEdit;
    this.extraEdit = extraEdit;
    this.toolbar = toolbar;
    this.formContent = formContent;
    this.stateSpinner = stateSpinner;
    this.countrySpinner = countrySpinner;
    this.errorText = errorText;
  }

  /**
   * Both setters accept null, so a caller can clear a variable by passing null.
   */
  public abstract void setStateModel(@Nullable AcquaintanceInput stateModel);

  public abstract void setFormModel(@Nullable CandidateProfileViewModel formModel);
}
