/*
 * Abstract view binding that exposes one Button; a subclass constructor passes in the located
 * button, and the base ViewDataBinding keeps the root, the component and the observable-slot
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
  }
}
