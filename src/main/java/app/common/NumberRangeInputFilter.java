/*
 * Input filter that accepts an edit only when the resulting text parses as an integer inside two
 * bounds, which may be given in either order.
 */
package app.common;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberRangeInputFilter implements InputFilter {
    private final int minValue, maxValue;

    public NumberRangeInputFilter(String min, String max) {
        super();
        // Bounds are parsed once; a non-numeric string throws NumberFormatException from the
        // constructor.
        this.minValue = Integer.parseInt(min);
        this.maxValue = Integer.parseInt(max);
    }

    private boolean isInRange(int min, int max, int value) {
        // Reversed bounds still work: with min 100 and max 1, the value 50 passes the second
        // branch.
        return max > min ? value >= min && value <= max : value >= max && value <= min;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text the field would hold after the edit. With bounds 1 to
            // 100, typing "5" after "10" gives 105, which is rejected.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(result);
            if (isInRange(minValue, maxValue, input)) {
                // Returning null keeps the edit, while "" rejects it; emptied or non-numeric text
                // fails to parse and is rejected too.
                return null;
            }
        } catch (NumberFormatException nfe) { }
        return "";
    }

}
