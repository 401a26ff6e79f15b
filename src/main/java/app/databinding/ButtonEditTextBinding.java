package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel.CandidateViewModel;

/**
 * Base for a binding that exposes one submit button, one edit text for the session code and one
 * text view. Subclasses decide how mIndex and mViewModel reach those views through setIndex and
 * their own setters.
 */
public abstract class ButtonEditTextBinding extends ViewDataBinding {

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText sessionCodeInput;

  @NonNull
  public final TextView textView;

  protected int mIndex;

  protected CandidateViewModel mViewModel;

  public abstract void setIndex(int value);

  /**
   * _localFieldCount sizes the observable slots the base class tracks, so it must cover every slot
   * id a subclass registers.
   */
  protected ButtonEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText sessionCodeInput, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.sessionCodeInput = sessionCodeInput;
    this.textView = textView;
  }

}
