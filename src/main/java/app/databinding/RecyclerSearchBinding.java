package app.databinding;

import app.bankinfo.BankInfoFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.candidate.data.ScreenStateA;
import app.candidate.viewmodel2.CandidateProfileViewModel;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

/**
 * Holds the views of a list screen with three edit fields, a spinner and a submit button. It is
 * bound to two variables: a ScreenStateA as the list model and a CandidateProfileViewModel as the
 * form model.
 */
public abstract class RecyclerSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final CustomSpinner spinner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Both models may be null, and they change only through the abstract setters below.
   */
  protected ScreenStateA listModel;

  protected CandidateProfileViewModel formModel;
  @Nullable
  protected BankInfoFragment mListener;

  protected RecyclerSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Button submitButton, EditText firstEditText,
      EditText secondEditText, EditText thirdEditText, FrameLayout container, ImageView iconOne,
      ImageView iconTwo, CustomSpinner spinner, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.container = container;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.spinner = spinner;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setListModel(@Nullable ScreenStateA listModel);

  public abstract void setFormModel(@Nullable CandidateProfileViewModel formModel);

  /** The layout variable listener; no expression reads it, so it is only stored. */
  public abstract void setListener(BankInfoFragment listener);
}
