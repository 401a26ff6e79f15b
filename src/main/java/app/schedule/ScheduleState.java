package app.schedule;

import androidx.lifecycle.MutableLiveData;

/**
 * One scheduled test row. Values have no type; readers cast them to String. error holds the test
 * code, subtitle the video-interview flag, loading the object type, footer the formatted date,
 * empty the job id and title the description.
 */
public class ScheduleState {
    public final MutableLiveData error = new MutableLiveData();
    public final MutableLiveData subtitle = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData footer = new MutableLiveData();
    public final MutableLiveData empty = new MutableLiveData();
    public final MutableLiveData title = new MutableLiveData();
}
