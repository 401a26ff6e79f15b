/*
 * Holds fixed references to the views of a screen built around a camera preview: start, stop and
 * switch buttons, a drawing overlay, a zoom seek bar, status and hint text, two side panels and a
 * pager. It also carries two layout variables, an AssessmentViewModel and an AssessmentNavigator.
 * The constructor first passes the root, binding component and observed-field count up to
 * ViewDataBinding, then stores each view once. Both setters are abstract, so a concrete subclass
 * decides how each variable is stored and how the layout reacts to it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.assessment.AssessmentNavigator;
import app.assessment.AssessmentViewModel;

import com.vallelia.jiocandidate.utils.ai.CameraSourcePreview;
import com.vallelia.jiocandidate.utils.ai.GraphicOverlay;
import com.vallelia.jiocandidate.views.custom.CustomViewPager;

public abstract class CameraScanBinding extends ViewDataBinding {

    /**
     * Nothing in this class assigns it, so it stays null until a subclass stores a value;
     * setCameraViewModel also accepts null, so code that reads it must handle null.
     */
    @Bindable
    protected AssessmentViewModel cameraViewModel;

    @Nullable
    @Bindable
    protected AssessmentNavigator cameraPresenter;

    @NonNull
    public final Button startButton;

    @NonNull
    public final Button stopButton;

    @NonNull
    public final Button switchButton;

    @NonNull
    public final GraphicOverlay graphicOverlay;

    @NonNull
    public final CameraSourcePreview cameraPreview;

    @NonNull
    public final RelativeLayout overlayLayout;

    /**
     * Typed as TitleTextBinding rather than a view class, so whatever it contains is reached
     * through that object's own fields.
     */
    @NonNull
    public final TitleTextBinding statusInclude;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SeekBar zoomSeekBar;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final CustomViewPager previewPager;

    /**
     * Arguments are matched by position, and several share a type (three Buttons, two
     * LinearLayouts, two TextViews), so swapping two of the same type still compiles but wires the
     * wrong view into a field.
     */
    protected CameraScanBinding(
            @NonNull Object component,
            @NonNull View root,
            int fieldCount,
            @NonNull Button startButton,
            @NonNull Button stopButton,
            @NonNull Button switchButton,
            @NonNull GraphicOverlay graphicOverlay,
            @NonNull CameraSourcePreview cameraPreview,
            @NonNull RelativeLayout overlayLayout,
            @NonNull TitleTextBinding statusInclude,
            @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel,
            @NonNull ConstraintLayout rootLayout,
            @NonNull SeekBar zoomSeekBar,
            @NonNull TextView statusText,
            @NonNull TextView hintText,
            @NonNull CustomViewPager previewPager) {

        // Must come first by Java rules; fieldCount tells ViewDataBinding how many observable
        // values the binding tracks.
        super(component, root, fieldCount);

        // Each final field is set exactly once here, so these references cannot change for the
        // life of the binding.
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.switchButton = switchButton;
        this.graphicOverlay = graphicOverlay;
        this.cameraPreview = cameraPreview;
        this.overlayLayout = overlayLayout;
        this.statusInclude = statusInclude;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.rootLayout = rootLayout;
        this.zoomSeekBar = zoomSeekBar;
        this.statusText = statusText;
        this.hintText = hintText;
        this.previewPager = previewPager;
    }

    public abstract void setCameraViewModel(@Nullable AssessmentViewModel model);

    public abstract void setCameraPresenter(@Nullable AssessmentNavigator listener);
}
