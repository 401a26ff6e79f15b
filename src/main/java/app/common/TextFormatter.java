/*
 * Maps "Y" or "y" to "Yes", and any other string to "No".
 */
package app.common;

public abstract class TextFormatter {

    public static String format(String text) {
        return text.equalsIgnoreCase("Y") ? "Yes" : "No";
    }

}
