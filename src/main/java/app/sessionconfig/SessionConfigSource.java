package app.sessionconfig;

public interface SessionConfigSource {
    Boolean getSessionEnabled();

    bg.a_2 getSessionRestartTimeout();

    Double getSamplingRate();

    Object getDefaults(jf.d_2 continuation);

    static abstract class Defaults {
        /**
         * Shared body that ignores both arguments and returns the same constant.
         */
        public static Object getDefaults(SessionConfigSource sessionConfigSource, jf.d_2 continuation) {
            return gf.w_2.a;
        }
    }
}
