package app.common;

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
}
