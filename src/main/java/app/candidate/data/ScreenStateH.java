/*
 * Holds ten untyped LiveData values for the passport and visa section, each empty until set.
 * ScreenStateA keeps one instance in its slot25 and exposes that same object as passportInfo and
 * screenStateH, so observers of either see the same updates.
 */
package app.candidate.data;

import androidx.lifecycle.MutableLiveData;

public class ScreenStateH {
    public final MutableLiveData slot1 = new MutableLiveData();
    public final MutableLiveData slot2 = new MutableLiveData();
    public final MutableLiveData slot3 = new MutableLiveData();
    public final MutableLiveData slot4 = new MutableLiveData();
    public final MutableLiveData slot5 = new MutableLiveData();
    public final MutableLiveData slot6 = new MutableLiveData();
    public final MutableLiveData slot7 = new MutableLiveData();
    public final MutableLiveData slot8 = new MutableLiveData();
    public final MutableLiveData slot9 = new MutableLiveData();
    public final MutableLiveData slot10 = new MutableLiveData();

    public ScreenStateH() {
        super();
    }
}
