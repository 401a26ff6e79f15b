/*
 * Holds five untyped LiveData values, each empty until set, for the bank section that ScreenStateA
 * keeps in its slot22 as screenStateF.
 */
package app.candidate.data;

import androidx.lifecycle.MutableLiveData;

public class ScreenStateF {
    public final MutableLiveData slot1 = new MutableLiveData();
    public final MutableLiveData slot2 = new MutableLiveData();
    public final MutableLiveData slot3 = new MutableLiveData();
    public final MutableLiveData slot4 = new MutableLiveData();
    public final MutableLiveData slot5 = new MutableLiveData();

    public ScreenStateF() {
        super();
    }
}
