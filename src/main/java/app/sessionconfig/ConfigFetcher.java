/*
 * Declares a fetch that takes custom signals, result and error callbacks, and a coroutine
 * continuation.
 */
package app.sessionconfig;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public interface ConfigFetcher {
    Object fetchConfigs(Map customSignals, Function2 onResult, Function2 onError, Continuation continuation);
}
