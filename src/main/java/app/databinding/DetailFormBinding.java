package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import registration.DetailViewModel;
import registration.FormViewModel;

/**
 * Binding for a detail form with EditText inputs nameField, emailField and phoneField to
 * notesField, a save button and two view-model variables.
 */
public abstract class DetailFormBinding extends ViewDataBinding {
  public final Button saveButton;

  public final EditText nameField;

  public final EditText emailField;

  /**
   * headingText is a TextView, not an EditText, so it cannot be handled like the other fields
   * without a cast.
   */
  public final TextView headingText;

  public final EditText phoneField;

  public final EditText addressField;

  public final EditText lastNameField;

  public final EditText zipField;

  public final EditText notesField;

  public final TitleTextBinding toolbarInclude;

  public final LinearLayout formLayout;

  public final TextView footerText;

  /**
   * dividerView is typed as a plain View, so only View methods are available on it.
   */
  public final View dividerView;

  protected FormViewModel formViewModel;

  protected DetailViewModel detailViewModel;

  protected DetailFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, EditText nameField, EditText emailField, TextView headingText, EditText phoneField, EditText addressField,
      EditText lastNameField, EditText zipField, EditText notesField, TitleTextBinding toolbarInclude,
      LinearLayout formLayout, TextView footerText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.nameField = nameField;
    this.emailField = emailField;
    this.headingText = headingText;
    this.phoneField = phoneField;
    this.addressField = addressField;
    this.lastNameField = lastNameField;
    this.zipField = zipField;
    this.notesField = notesField;
    this.toolbarInclude = toolbarInclude;
    this.formLayout = formLayout;
    this.footerText = footerText;
    this.dividerView = dividerView;
  }

  public abstract void setFormViewModel(FormViewModel formViewModel);

  public abstract void setDetailViewModel(DetailViewModel detailViewModel);
}
