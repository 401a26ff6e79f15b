/*
 * Abstract binding exposing a FrameLayout container and a WebView as public final fields, assigned
 * once in the constructor, with a protected OnboardingViewModel field for subclasses.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.OnboardingViewModel;

public abstract class WebPageBinding extends ViewDataBinding {
    public final FrameLayout flWebContainer;
    public final WebView webView;
    protected OnboardingViewModel viewModel;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flWebContainer, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flWebContainer = flWebContainer;
        this.webView = webView;
    }
}
