package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.form.DetailViewModel;
import app.form.FormViewModel;

/**
 * Binding for a detail form with EditText inputs et1, et2 and et7 to et11, a submit button and two
 * view-model variables.
 */
public abstract class DetailFormBinding extends ViewDataBinding {
  public final Button btnSubmit;

  public final EditText et1;

  public final EditText et2;

  /**
   * et3 is a TextView, not an EditText, so it cannot be handled like the other et fields without a
   * cast.
   */
  public final TextView et3;

  public final EditText et7;

  public final EditText et8;

  public final EditText et9;

  public final EditText et10;

  public final EditText et11;

  public final ErrorLayoutBinding layoutToolbar;

  public final LinearLayout linearLayout27;

  public final TextView tvNA;

  /**
   * view4 is typed as a plain View, so only View methods are available on it.
   */
  public final View view4;

  protected FormViewModel mFormViewModel;

  protected DetailViewModel mDetailViewModel;

  protected DetailFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText et1, EditText et2, TextView et3, EditText et7, EditText et8,
      EditText et9, EditText et10, EditText et11, ErrorLayoutBinding layoutToolbar,
      LinearLayout linearLayout27, TextView tvNA, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et7 = et7;
    this.et8 = et8;
    this.et9 = et9;
    this.et10 = et10;
    this.et11 = et11;
    this.layoutToolbar = layoutToolbar;
    this.linearLayout27 = linearLayout27;
    this.tvNA = tvNA;
    this.view4 = view4;
  }

  public abstract void setFormViewModel(FormViewModel formViewModel);

  public abstract void setDetailViewModel(DetailViewModel detailViewModel);
}
