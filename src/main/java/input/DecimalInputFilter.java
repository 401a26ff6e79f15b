package input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits typed text to a number with at most integerDigits before the point and decimalDigits
 * after. Returning null accepts an edit, and returning an empty string rejects it.
 */
public class DecimalInputFilter implements InputFilter {
    private final int decimalDigits;
    private final int integerDigits;

    public DecimalInputFilter(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // Once the integer part is full and there is no point yet, only a point may follow, except
        // that "10" plus "0" forming "100" is accepted. With (2,1), typing "6" after "45" is
        // rejected.
        if (spanned.length() >= this.integerDigits && !String.valueOf(spanned).contains(".") && !String.valueOf(charSequence).trim().equals("")) {
            if (("" + spanned + charSequence).equalsIgnoreCase("100")) {
                return null;
            }
            if (!String.valueOf(charSequence).contains(".")) {
                return "";
            }
        }
        String trimmed = String.valueOf(charSequence).trim();
        String destText = spanned.toString();
        // With (2,1), any digit after "45.5" is rejected here because the length is already 4. A
        // deletion has an empty source, so returning an empty string still lets it through.
        if (trimmed.equals("") || destText.length() == this.integerDigits + this.decimalDigits + 1 || !destText.contains(".")) {
            if (destText.contains(".") && destText.length() == this.integerDigits + this.decimalDigits + 1) {
                return "";
            }
            if (destText.length() == this.integerDigits + this.decimalDigits) {
                return "";
            }
        } else {
            // With (2,1), typing "1" after the point in "45." passes these checks and gives
            // "45.1".
            int indexOf = destText.indexOf(".");
            String integerPart = destText.substring(0, indexOf);
            String decimalPart = destText.substring(indexOf + 1);
            if (indexOf < this.integerDigits && integerPart.length() < this.integerDigits && decimalPart.length() < this.decimalDigits) {
                return null;
            }
            if (indexOf == this.integerDigits && dstart < indexOf) {
                return "";
            }
            if (dstart > indexOf && decimalPart.length() >= this.decimalDigits) {
                return "";
            }
        }
        return null;
    }
}
