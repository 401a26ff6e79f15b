/*
 * Holds the values submitBankDetails collects and passes to submitJobDetails; each field is a
 * final MutableLiveData with no initial value.
 */
package app.bankinfo;

import androidx.lifecycle.MutableLiveData;

public class BankInfoRequest {
    public final MutableLiveData<String> bankKey = new MutableLiveData<>();
    public final MutableLiveData<String> ifscCode = new MutableLiveData<>();
    public final MutableLiveData<String> reAccountNumber = new MutableLiveData<>();
    public final MutableLiveData<String> accountHolderName = new MutableLiveData<>();
    public final MutableLiveData<String> branchName = new MutableLiveData<>();
}
