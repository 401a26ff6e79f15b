package com.vallelia.jiocandidate.views.base;

/**
 * Checks on the numbers a candidate types into the forms.
 */
public abstract class InputValidator {

    /**
     * True when the text is exactly twelve digits, the length of an Aadhaar number.
     */
    public static boolean isValidTwelveDigitCode(String code) {
        return code.matches("[0-9]{12}");
    }
}
