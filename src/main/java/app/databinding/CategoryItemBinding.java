/*
 * Abstract holder for a category row's image, container, name and count views, plus the
 * CategoryModel it shows. A concrete subclass decides in setModel how the model reaches these
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.model.CategoryModel;

public abstract class CategoryItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView countView;

  protected CategoryModel mModel;

  public abstract void setModel(@Nullable CategoryModel value);

  /**
   * The views arrive already located; this constructor only stores them and passes the
   * observed-field count on to ViewDataBinding.
   */
  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout container, TextView nameView, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.nameView = nameView;
    this.countView = countView;
  }

}
