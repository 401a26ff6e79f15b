/*
 * Ends the chain without calling proceed: it builds the view with the request's fallback view
 * creator and reports the created view's class name, or the requested name when the creator
 * returns null.
 */
package view.inflater;

import android.view.View;

import app.ui.inflation.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;
import app.ui.inflation.LayoutInterceptor;

public final class InflaterInterceptor implements LayoutInterceptor {

  @Override
  public InflateResult intercept(InterceptorChain chain) {
    InflateRequest request = chain.getRequest();

    View view = request.getFallbackViewCreator().onCreateView(request.getParent(), request.getName(), request.getContext(),
        request.getAttrs()
    );

    return new InflateResult(view, view != null ? view.getClass().getName() : request.getName(), request.getContext(),
        request.getAttrs()
    );
  }
}
