/*
 * Declares nullable session settings and a continuation-taking getDefaults; the nested Defaults
 * helper returns Unit at once for implementers that delegate to it.
 */
package app.sessionconfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface SessionConfigSource {
    Boolean getSessionEnabled();

    Duration getSessionRestartTimeout();

    Double getSamplingRate();

    Object getDefaults(Continuation continuation);

    static abstract class Defaults {
        public static Object getDefaults(SessionConfigSource sessionConfigSource, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}
