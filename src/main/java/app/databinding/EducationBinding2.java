/*
 * Holds typed references to the views of an education entry: a frame, delete and education icons,
 * a right-hand layout and text views for course, duration and institute. It declares no layout
 * variables, so code fills these views directly; EducationBindingImpl2 locates them and supplies
 * them through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EducationBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout educationFrame;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView educationIcon;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView instituteText;

  protected EducationBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout educationFrame, ImageView deleteIcon, ImageView educationIcon,
      LinearLayout rightLayout, TextView courseText, TextView durationText,
      TextView instituteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.educationFrame = educationFrame;
    this.deleteIcon = deleteIcon;
    this.educationIcon = educationIcon;
    this.rightLayout = rightLayout;
    this.courseText = courseText;
    this.durationText = durationText;
    this.instituteText = instituteText;
  }
}
