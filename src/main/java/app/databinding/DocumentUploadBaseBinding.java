/*
 * Abstract binding base for a document upload screen. It holds four buttons, a grid, three labels,
 * a FrameLayout, the root LinearLayout, an included LoadingBinding named progressState, and the
 * OnboardingViewModel variable. A subclass locates the views, passes them in the constructor's
 * parameter order and implements setViewModel. In DocumentUploadBinding2, setViewModel stores the
 * model and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.OnboardingViewModel;

public abstract class DocumentUploadBaseBinding extends ViewDataBinding {

    public final Button buttonFirst;

    public final Button buttonFourth;

    public final Button buttonSecond;

    public final Button buttonThird;

    public final GridView documentGrid;

    public final TextView documentStatusText;

    public final TextView documentCountText;

    public final LoadingBinding progressState;

    public final FrameLayout progressFrame;

    public final TextView documentTitle;

    public final LinearLayout rootLayout;

    /**
     * DocumentUploadBinding2 reads this field in executeBindings; while it is null, both loading
     * values fall back to false.
     */
    protected OnboardingViewModel viewModel;

    /**
     * The parameter order differs from the field declaration order, so callers must follow the
     * signature; e.g. buttonFourth is the seventh argument and progressFrame the eighth.
     */
    protected DocumentUploadBaseBinding(Object bindingComponent, View root, int localFieldCount, Button buttonFirst, Button buttonSecond, Button buttonThird, Button buttonFourth, FrameLayout progressFrame, GridView documentGrid, LoadingBinding progressState, LinearLayout rootLayout, TextView documentTitle, TextView documentCountText, TextView documentStatusText) {
        super(bindingComponent, root, localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.progressFrame = progressFrame;
        this.documentGrid = documentGrid;
        this.progressState = progressState;
        this.rootLayout = rootLayout;
        this.documentTitle = documentTitle;
        this.documentCountText = documentCountText;
        this.documentStatusText = documentStatusText;
    }

    public abstract void setViewModel(OnboardingViewModel viewModel);

}
