/*
 * Abstract holder for a grid screen with four buttons. The views are public final fields filled by
 * the constructor, and setViewModel is left to a concrete subclass that decides how the model
 * reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel2.CandidateProfileViewModel;

public abstract class GridPanelBinding extends ViewDataBinding {

    public final Button buttonOne;

    public final Button buttonTwo;

    public final Button buttonThree;

    public final Button buttonFour;

    public final FrameLayout container;

    public final GridView gridView;

    /**
     * progressLayout is the binding of an included LoadingBinding layout rather than a view, so
     * its views are reached through that object.
     */
    public final LoadingBinding progressLayout;

    public final LinearLayout bottomBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView hintText;

    protected CandidateProfileViewModel viewModel;

    protected GridPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonOne
        , Button buttonTwo
        , Button buttonThree
        , Button buttonFour
        , FrameLayout container
        , GridView gridView
        , LoadingBinding progressLayout
        , LinearLayout bottomBar
        , TextView titleText
        , TextView subtitleText
        , TextView hintText
    ) {
        // _localFieldCount tells ViewDataBinding how many observable slots the subclass registers.
        // Each view argument lands in the field of the same name, so argument order matters.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.container = container;
        this.gridView = gridView;
        this.progressLayout = progressLayout;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    public abstract void setViewModel(CandidateProfileViewModel viewModel);

}
