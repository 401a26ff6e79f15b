/*
 * Abstract splash binding with no view fields of its own, only a protected SplashViewModel that
 * subclasses receive through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.views.splash.SplashViewModel;

public abstract class SplashBinding extends ViewDataBinding {
    protected SplashViewModel viewModel;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(SplashViewModel viewModel);
}
