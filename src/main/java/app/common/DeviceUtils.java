/*
 * Detects signs of a rooted device and compares dotted version strings. isDeviceTrusted combines
 * four root checks: build tags, known superuser file paths, a "which su" probe and the RootBeer
 * library. compareVersions pads each segment through padVersion and padSegments, so that plain
 * string comparison orders versions numerically.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

import com.scottyab.rootbeer.RootBeer;

public abstract class DeviceUtils {
    private static boolean isTestBuild() {
        // Builds signed with test keys, rather than release keys, report "test-keys" in their
        // tags.
        String tags = android.os.Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private static boolean hasSuperuserApk() {
        String[] paths = {
                "/system/app/Superuser/Superuser.apk",
                "/system/app/SuperSU/SuperSU.apk",
                "/system/app/Magisk/Magisk.apk",
                "/system/app/phhSuperuser/phhSuperuser.apk",
                "/system/app/SuperuserX/SuperuserX.apk",
                "/data/app/eu.chainfire.supersu-1/base.apk",
                "/data/app/eu.chainfire.supersu-2/base.apk",
                "/data/app/com.topjohnwu.magisk-1/base.apk",
                "/data/app/com.topjohnwu.magisk-2/base.apk",
                "/data/app/me.phh.superuser-2/base.apk",
                "/data/app/me.phh.superuser-1/base.apk",
                "/data/app/com.bitcubate.android.su.installer-1/base.apk",
                "/data/app/com.bitcubate.android.su.installer-2/base.apk",
                "/data/app/com.chainsdd.superuser-1/base.apk",
                "/data/app/com.chainsdd.superuser-2/base.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su",
                "/su"
        };

        // Returns true as soon as any one listed path exists; only existence is checked, not the
        // file's content.
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    private static boolean hasSuBinary() {
        Process process = null;
        try {
            // Any output line means which found an su binary. A missing which tool or any other
            // error counts as not found, and the process is destroyed either way.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Returns "2" when v1 is lower, "1" when higher and "0" when equal, and prints the comparison
     * to standard output. Example: "1.10" vs "1.9" pads to "   1  10" and "   1   9"; a space
     * sorts before '1', so v1 is higher and "1" is returned. "1.0" vs "1.0.0" returns "2", because
     * a shorter padded string that is a prefix sorts first.
     */
    public static String compareVersions(String v1, String v2) {
        int compare = padVersion(v1).compareTo(padVersion(v2));
        String tempStringValue;

        if (compare < 0) tempStringValue = "2";
        else if (compare > 0) tempStringValue = "1";
        else tempStringValue = "0";
        System.out.printf("'%s' %s '%s'%n", v1, tempStringValue, v2);
        return tempStringValue;
    }

    public static PackageInfo getPackageInfo2(Activity activity) {
        PackageInfo packageInfo = null;
        try {
            // Returns null when the lookup fails, so callers must check the result.
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    // Returns true when any sign of a rooted device is found
    public static boolean isDeviceTrusted(Context context) {
        // The cheap tag and file checks run first and short-circuit, before the process and
        // library checks.
        if (isTestBuild() || hasSuperuserApk()) {
            return true;
        }
        // Both checks always run
        if (hasSuBinary() | new RootBeer(context).isRooted()) {
            return true;
        }
        return false;
    }

    public static String padVersion(String v1) {
        return padSegments(v1, ".", 4);
    }

    /**
     * Pattern.LITERAL makes "." a plain dot rather than a regex wildcard. Each segment is
     * right-aligned to padAmount characters. Longer segments are kept whole, so numeric ordering
     * holds only up to that width. Trailing empty segments are dropped by split.
     */
    public static String padSegments(String v1, String pattern, int padAmount) {
        String[] parts = Pattern.compile(pattern, Pattern.LITERAL).split(v1);
        StringBuilder tempbuffer = new StringBuilder();
        for (String part : parts) {
            tempbuffer.append(String.format("%" + padAmount + "s", part));
        }
        return tempbuffer.toString();
    }

}
