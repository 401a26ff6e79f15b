/*
 * Holds twenty-two raw-typed MutableLiveData slots. Each slot is created empty when the bundle is
 * built, and each is final, so the holder objects are never replaced. Callers read and post values
 * through the public fields directly. Nothing here ties one slot to another or fixes what type of
 * value a slot carries.
 */
package app.candidate.profile;

import androidx.lifecycle.MutableLiveData;

public class LiveDataBundle {
    public final MutableLiveData first = new MutableLiveData();
    public final MutableLiveData second = new MutableLiveData();
    public final MutableLiveData third = new MutableLiveData();
    public final MutableLiveData fourth = new MutableLiveData();
    public final MutableLiveData fifth = new MutableLiveData();
    public final MutableLiveData sixth = new MutableLiveData();
    public final MutableLiveData seventh = new MutableLiveData();
    public final MutableLiveData eighth = new MutableLiveData();
    public final MutableLiveData ninth = new MutableLiveData();
    public final MutableLiveData tenth = new MutableLiveData();
    public final MutableLiveData eleventh = new MutableLiveData();
    public final MutableLiveData twelfth = new MutableLiveData();
    public final MutableLiveData thirteenth = new MutableLiveData();
    public final MutableLiveData fourteenth = new MutableLiveData();
    public final MutableLiveData fifteenth = new MutableLiveData();
    public final MutableLiveData sixteenth = new MutableLiveData();
    public final MutableLiveData seventeenth = new MutableLiveData();
    public final MutableLiveData eighteenth = new MutableLiveData();
    public final MutableLiveData nineteenth = new MutableLiveData();
    public final MutableLiveData twentieth = new MutableLiveData();
    public final MutableLiveData twentyFirst = new MutableLiveData();
    public final MutableLiveData twentySecond = new MutableLiveData();
}
