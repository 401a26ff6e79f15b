/*
 * Carries the bank name and typed IFSC code for one branch lookup.
 */
package app.bankinfo;

import androidx.lifecycle.MutableLiveData;

public class IfscRequest {
    public final MutableLiveData<String> bankName = new MutableLiveData<>();
    public final MutableLiveData<String> ifscCode = new MutableLiveData<>();
}
