package app.bankinfo;

import androidx.lifecycle.r_2;

/**
 * Lookup request carrying the selected bank name and the typed IFSC code.
 */
public class IfscRequest {
    public final r_2<String> bankName = new r_2<>();
    public final r_2<String> ifscCode = new r_2<>();
}
