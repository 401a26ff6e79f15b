/*
 * Maps four log environment constants to the fixed integer codes 0 to 3, which are returned
 * through h() from the implemented interface.
 */
package app.session2;

import app.counter.f_2;

public enum LogEnvironment implements f_2 {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    private final int code;

    private LogEnvironment(int code) {
        this.code = code;
    }

    @Override
    public int h() {
        return this.code;
    }
}
