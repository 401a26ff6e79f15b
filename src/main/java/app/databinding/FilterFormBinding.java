/*
 * Abstract data-binding class that holds final references to the views of one form layout: a
 * submit button, a title, a close image, three CustomSpinner pickers, four labels, two EditText
 * inputs and an error text, plus two layout variables. The constructor only stores views that a
 * concrete subclass has already resolved and passes up. That subclass implements both setters, so
 * this class holds no binding logic of its own.
 */
package app.databinding;

import education2.EducationEditFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

import app.candidate.viewmodel2.CandidateProfileViewModel;

public abstract class FilterFormBinding extends ViewDataBinding {
  public final Button submitButton;

  public final TextView titleText;

  public final ImageView closeImage;

  public final CustomSpinner categorySpinner;

  public final CustomSpinner citySpinner;

  public final CustomSpinner stateSpinner;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView tvEmployType;

  public final TextView labelFour;

  /**
   * minField and maxField are EditText and accept input.
   */
  public final EditText minField;

  public final EditText maxField;

  public final TextView errorText;

  /**
   * Backing field for setFormData; it is protected so the implementing subclass can read it when
   * it rebinds.
   */
  protected CandidateProfileViewModel formData;
  protected EducationEditFragment mListener;

  protected FilterFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextView titleText, ImageView closeImage, CustomSpinner categorySpinner,
      CustomSpinner citySpinner, CustomSpinner stateSpinner, TextView labelOne,
      TextView labelTwo, TextView tvEmployType, TextView labelFour, EditText minField,
      EditText maxField, TextView errorText) {
    // The base class receives the binding component, the root view and the count of observed local
    // fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.categorySpinner = categorySpinner;
    this.citySpinner = citySpinner;
    this.stateSpinner = stateSpinner;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.tvEmployType = tvEmployType;
    this.labelFour = labelFour;
    this.minField = minField;
    this.maxField = maxField;
    this.errorText = errorText;
  }

  public abstract void setFormData(CandidateProfileViewModel formData);

  /** The layout variable listener; no expression reads it, so it is only stored. */
  public abstract void setListener(EducationEditFragment listener);
}
