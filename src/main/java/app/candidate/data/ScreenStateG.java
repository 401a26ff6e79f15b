/*
 * Holds two untyped LiveData values, each created empty when an instance is built.
 */
package app.candidate.data;

import androidx.lifecycle.MutableLiveData;

public class ScreenStateG {
    public final MutableLiveData slot1 = new MutableLiveData();
    public final MutableLiveData slot2 = new MutableLiveData();

    public ScreenStateG() {
        super();
    }
}
