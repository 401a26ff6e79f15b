/*
 * Decides how to handle a runtime permission and reports the outcome through exactly one
 * PermissionCallback method per requestPermission call. A boolean per permission in private shared
 * preferences, defaulting to true, marks whether the app may still ask. requestPermission clears
 * it just before asking, so a later denial with no rationale is reported as permanent.
 * setPreference and readPreference expose the same key to callers.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public abstract class PermissionHelper {

    public static void requestPermission(Context context, String permission, int permissionRequestCode, PermissionCallback callback) {
        if (isPermissionDenied(context, permission)) {
            // The context must be an Activity, or this cast throws.
            boolean showRationalCheck = ((Activity) context).shouldShowRequestPermissionRationale(permission);
            // The order of checks matters: rationale first, then first ask, then permanent denial.
            // Example: on the first request, with no rationale and the flag true, the flag is set
            // to false and onRequestPermission runs. If the user then denies without a rationale
            // being offered, the next call finds the flag false and reports onPermanentlyDenied.
            if (showRationalCheck) {
                callback.showRationale(permissionRequestCode);
            } else if(shouldAskPermission(context, permission)) {
                savePermissionFlag(context, permission, false);
                callback.onRequestPermission(permissionRequestCode);
            } else {
                callback.onPermanentlyDenied(permissionRequestCode);
            }
        } else {
            callback.onPermissionGranted(permissionRequestCode);
        }
    }

    private static void savePermissionFlag(Context context, String permission, boolean flag) {
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean(permission, flag).apply();
    }

    /**
     * Writes the same key that requestPermission reads, so it can re-enable or suppress the next
     * request.
     */
    public static void setPreference(Context context, String permission, boolean flag) {
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean(permission, flag).apply();
    }

    private static boolean shouldAskPermission(Context context, String permission) {
        return context.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean(permission, true);
    }

    public static boolean readPreference(Context context, String permission) {
        return context.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean(permission, true);
    }

    /**
     * Always true, so isPermissionDenied depends only on the actual grant state.
     */
    private static boolean isPermissionCheckEnabled() {
        return true;
    }

    private static boolean isPermissionDenied(Context context, String permission) {
        return isPermissionCheckEnabled() && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Receives the one outcome chosen by requestPermission; each method gets back the request code
     * that was passed in.
     */
    public interface PermissionCallback {

        void showRationale(int permissionRequestCode);

        void onPermanentlyDenied(int permissionRequestCode);

        void onRequestPermission(int permissionRequestCode);

        void onPermissionGranted(int permissionRequestCode);
    }
}
