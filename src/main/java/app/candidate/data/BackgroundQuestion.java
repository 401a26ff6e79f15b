package app.candidate.data;

import androidx.lifecycle.MutableLiveData;

/**
 * One background question as the background-info form shows it: its title, the hint of the
 * details field and the answer given so far.
 */
public class BackgroundQuestion {
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> hint = new MutableLiveData<>();
    public final MutableLiveData<String> answer = new MutableLiveData<>();
}
