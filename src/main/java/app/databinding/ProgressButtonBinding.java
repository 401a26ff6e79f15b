package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.onboarding2.SelfOnboardingViewModel;

/**
 * Binding for an action button in a container, plus an included layout binding typed
 * TitleTextBinding. The view model is a SelfOnboardingViewModel.
 */
public abstract class ProgressButtonBinding extends ViewDataBinding {
    public final Button btnAction;
    public final FrameLayout flContainer;
    public final TitleTextBinding progressBarBinding;
    protected SelfOnboardingViewModel viewModel;

    protected ProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAction, FrameLayout flContainer, TitleTextBinding progressBarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.flContainer = flContainer;
        this.progressBarBinding = progressBarBinding;
    }

    public abstract void setViewModel(SelfOnboardingViewModel viewModel);
}
