package app.ui.inflation;

import io.github.inflationx.viewpump.InflateResult;

/**
 * An interface representing an interceptor that can intercept inflation operations.
 */
public interface LayoutInterceptor {
  /**
   * An interception chain, used to forward inflation calls down an interception chain.
   */
  interface InterceptorChain {
    /**
     * @return the inflation request.
     */
    InflateRequest getRequest();

    /**
     * Passes an inflation request on along the chain and returns the result.
     */
    InflateResult proceed(InflateRequest request);
  }

  /**
   * Handles an inflation request passed along the given chain.
   */
  InflateResult intercept(InterceptorChain chain);
}
