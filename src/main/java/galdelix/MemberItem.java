/*
 * Holds one entry of the member dropdown in FamilyEditFragment; there, a genderCode of "1" selects
 * Female and any other value selects Male.
 */
package galdelix;

import androidx.lifecycle.MutableLiveData;

public class MemberItem {

    public final MutableLiveData<String> memberId = new MutableLiveData<>();
    public final MutableLiveData<String> displayName = new MutableLiveData<>();
    public final MutableLiveData<String> relation = new MutableLiveData<>();
    public final MutableLiveData<String> relationType = new MutableLiveData<>();
    public final MutableLiveData<String> genderCode = new MutableLiveData<>();

}
