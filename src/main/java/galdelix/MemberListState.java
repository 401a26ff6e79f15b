package galdelix;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Four separate MutableLiveData holders describing the state of a member list screen.
 */
public class MemberListState {

    public final MutableLiveData members = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final MutableLiveData<List<CandidateProfile>> completed = new MutableLiveData<>();
}
