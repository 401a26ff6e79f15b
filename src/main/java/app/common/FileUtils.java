package app.common;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.util.Patterns;

import com.vallelia.jiocandidate.JioCandidateApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Static helpers for text checks and files.
 */
public abstract class FileUtils {

    /**
     * True for null, "" and text of white space only.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * At least 8 characters with a letter, a digit and a symbol (error_invalid_password_regex).
     */
    private static final Pattern STRONG_PASSWORD =
            Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[^A-Za-z0-9]).{8,}$");

    /**
     * True for a well-formed email address; false for null.
     */
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True for a password of 8 or more characters with a letter, a digit and a symbol; false for
     * null.
     */
    public static boolean isStrongPassword(String password) {
        return password != null && STRONG_PASSWORD.matcher(password).matches();
    }

    /**
     * Free space on the data partition in binary gigabytes (1,073,741,824 bytes).
     */
    public static float getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        double available = (double) statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        return (float) (available / 1073741824);
    }

    /**
     * The whole content of the file at path, or null when it cannot be read.
     */
    public static byte[] readFileBytes(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            int offset = 0;
            while (offset < bytes.length) {
                int read = input.read(bytes, offset, bytes.length - offset);
                if (read == -1) {
                    break;
                }
                offset += read;
            }
            return bytes;
        } catch (IOException e) {
            Log.e("FileUtils", "readFileBytes: " + e.getMessage());
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("FileUtils", "readFileBytes: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Appends the text and a line break to the user's log file,
     * VelbeNo_Log_android_USERID.txt in the app's external files folder (the file LoginActivity
     * uploads). A failed write is passed on to the caller.
     */
    public static void writeLog(Context context, String text) throws IOException {
        String candidateId = JioCandidateApp.getInstance().getProfileModel().getUserId();
        File file = new File(context.getExternalFilesDir(null), "VelbeNo_Log_android_" + candidateId + ".txt");
        FileWriter writer = new FileWriter(file, true);
        try {
            writer.write(text);
            writer.write("\n");
        } finally {
            writer.close();
        }
    }
}
