package criminalrecord;

import androidx.lifecycle.MutableLiveData;

/**
 * The criminal-record part of the background check, as sent by
 * RequestBuilder.buildBackgroundCheckSave: userId goes out as Alias, userName as UserId,
 * firstValue as ICriminal, secondValue as Dtl, status as ImFlag, remarks as ECriminal and
 * attachment as ECrimeDtl.
 */
public class CriminalRecordForm {
    public final MutableLiveData<String> userId = new MutableLiveData<>();
    public final MutableLiveData<String> userName = new MutableLiveData<>();
    public final MutableLiveData<String> firstValue = new MutableLiveData<>();
    public final MutableLiveData<String> secondValue = new MutableLiveData<>();
    public final MutableLiveData<String> status = new MutableLiveData<>();
    public final MutableLiveData<String> remarks = new MutableLiveData<>();
    public final MutableLiveData<String> attachment = new MutableLiveData<>();
}
