/*
 * Declares a single intercept hook that takes headers and a response and returns a b0_2. It also
 * holds shared instances: NO_OP, which returns null, and DEFAULT, built from pg.b_2.
 */
package network.interceptor;

import network.interceptor.b0_2;
import network.interceptor.d0_2;
import network.interceptor.f0_2;
import sf.g_2;
import sf.l_2;

public interface ResponseInterceptor {

    final class Companion {

        /**
         * The marker argument is ignored; this constructor just delegates to the private one.
         */
        public Companion(g_2 marker) {
            this();
        }

        private Companion() {
        }

        private static final class NoOpResponseInterceptor implements ResponseInterceptor {

            @Override
            public b0_2 intercept(f0_2 httpHeaders, d0_2 response) {
                l_2.f(response, "response");
                return null;
            }
        }
    }

    b0_2 intercept(f0_2 headers, d0_2 response);

    Companion COMPANION = new Companion(null);

    ResponseInterceptor NO_OP = new Companion.NoOpResponseInterceptor();

    ResponseInterceptor DEFAULT = new pg.b_2(null, 1, null);
}
