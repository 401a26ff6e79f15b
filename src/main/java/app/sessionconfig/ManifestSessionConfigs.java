/*
 * Reads session settings from the app's manifest metadata, captured once in the constructor, and
 * serves them through SessionConfigSource. Each getter checks its key first and returns null when
 * the key is absent, so absence stays distinct from false or zero. A manifest with no metadata
 * acts as an empty bundle, so every getter then returns null. getDefaults delegates to the shared
 * SessionConfigSource helper.
 */
package app.sessionconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class ManifestSessionConfigs implements SessionConfigSource {
    private static final ConstructorMarker defaultsMarker = new ConstructorMarker(null);
    private final Bundle bundle;

    public ManifestSessionConfigs(Context context) {
        try {
            // The flag passed with the package name asks the package manager for the metaData
            // bundle, which is read once here and kept for the getters.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            Bundle bundle = applicationInfo.metaData;
            this.bundle = bundle == null ? Bundle.EMPTY : bundle;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is rethrown unchecked, so construction fails instead of
            // defaulting to an empty bundle.
            throw sneakyThrow(e);
        }
    }

    @Override // app.sessionconfig.SessionConfigSource
    public Boolean getSessionEnabled() {
        return this.bundle.containsKey("firebase_sessions_enabled") ? Boolean.valueOf(this.bundle.getBoolean("firebase_sessions_enabled")) : null;
    }

    @Override // app.sessionconfig.SessionConfigSource
    public Duration getSessionRestartTimeout() {
        if (this.bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The stored int is taken as seconds, so for example 1800 becomes a 30-minute
            // Duration.
            return Duration.e(DurationKt.toDuration(this.bundle.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS));
        }
        return null;
    }

    @Override // app.sessionconfig.SessionConfigSource
    public Double getSamplingRate() {
        return this.bundle.containsKey("firebase_sessions_sampling_rate") ? Double.valueOf(this.bundle.getDouble("firebase_sessions_sampling_rate")) : null;
    }

    @Override // app.sessionconfig.SessionConfigSource
    public Object getDefaults(Continuation continuation) {
        return SessionConfigSource.Defaults.getDefaults(this, continuation);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the original checked exception propagate; the RuntimeException
        // return type only enables the throw sneakyThrow(e) form.
        throw (T) thrown;
    }

    private static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
