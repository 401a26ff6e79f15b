package app.sessionconfig;

import java.util.Map;

import rf.p_2;

public interface ConfigFetcher {
    /**
     * Custom signals go in, and the outcome is reported through the onResult or onError callback.
     */
    Object fetchConfigs(Map customSignals, p_2 onResult, p_2 onError, jf.d_2 continuation);
}
