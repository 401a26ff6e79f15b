/*
 * Attaches a suppressed exception to its cause. It uses Throwable.addSuppressed when the
 * reflectively read SDK level is 19 or higher, or unknown, and delegates to the Kotlin superclass
 * implementation otherwise.
 */
package exception.android;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class AndroidThrowableSuppressor extends PlatformImplementations {

    /**
     * An unknown level counts as new enough. With sdkInt 18 and a threshold of 19 the check fails,
     * while 19 or null passes.
     */
    private final boolean isSdkAtLeast(int sdkInt) {
        Integer version = BuildVersion.sdkInt;
        return version == null || version.intValue() >= sdkInt;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (isSdkAtLeast(19)) {
            // Suppressed exceptions are attached directly from API 19 on
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    /**
     * The static initializer runs once, on first access to sdkInt, and caches the level for every
     * later check.
     */
    private static final class BuildVersion {
        public static final BuildVersion INSTANCE;
        public static final Integer sdkInt;

        static {
            Integer version = null;
            INSTANCE = new BuildVersion();
            // SDK_INT is read reflectively; a missing or non-positive value leaves it null
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object) null);
                if (value instanceof Integer) {
                    version = (Integer) value;
                }
            } catch (Throwable ignored) {
            }

            sdkInt = version != null && version.intValue() > 0 ? version : null;
        }
    }
}
