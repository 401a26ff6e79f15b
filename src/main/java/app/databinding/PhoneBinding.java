/*
 * Holds the two text views of a phone entry, a label and the number, with no layout variables;
 * PhoneBindingImpl finds them and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView phoneText;

  protected PhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, TextView phoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.phoneText = phoneText;
  }
}
