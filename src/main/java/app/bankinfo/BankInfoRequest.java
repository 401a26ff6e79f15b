package app.bankinfo;

import androidx.lifecycle.r_2;

/**
 * Save request built by submitBankDetails once every field check has passed.
 */
public class BankInfoRequest {
    public final r_2<String> bankKey = new r_2<>();
    public final r_2<String> ifscCode = new r_2<>();
    public final r_2<String> reAccountNumber = new r_2<>();
    public final r_2<String> accountHolderName = new r_2<>();
    public final r_2<String> branchName = new r_2<>();
}
