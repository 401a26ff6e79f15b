/*
 * Each chain holds the interceptor list and its own position; proceed builds the next chain at
 * index + 1 with the given request and passes it to the interceptor at index, so interceptors run
 * in list order and any of them may swap the request. The last interceptor must return without
 * proceeding, since a proceed past the end throws AssertionError.
 */
package view.inflater;

import java.util.List;

import app.ui.inflation.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;
import app.ui.inflation.LayoutInterceptor;

public final class RealInterceptorChain implements LayoutInterceptor.InterceptorChain {

  private final List<LayoutInterceptor> interceptors;
  private final int index;
  private final InflateRequest request;

  public RealInterceptorChain(List<LayoutInterceptor> interceptors, int index, InflateRequest request) {
    this.interceptors = interceptors;
    this.index = index;
    this.request = request;
  }

  @Override
  public InflateRequest getRequest() {
    return request;
  }

  @Override
  public InflateResult proceed(InflateRequest request) {
    if (index >= interceptors.size()) throw new AssertionError("no interceptors added to the chain");

    RealInterceptorChain next = new RealInterceptorChain(interceptors, index + 1, request);
    return interceptors.get(index).intercept(next);
  }
}
