/*
 * Holds sixty-one untyped LiveData values and has no behavior of its own. The class only creates
 * one MutableLiveData per field when an instance is built, and whoever holds the instance writes
 * to the fields and observes them. Each field starts with no value set, so an observer attached
 * before the first write receives nothing until a value is set. Because the fields are raw
 * MutableLiveData, any type can be stored and every reader casts what it gets.
 */
package app.candidate.data;

import androidx.lifecycle.MutableLiveData;

/**
 * Each field is final, so the LiveData object behind a field stays the same for the life of the
 * instance. Observers and data bindings attached to a field keep seeing every later value set on
 * it. Replacing the whole ScreenStateB instance, by contrast, leaves the old observers attached to
 * the old objects.
 */
public class ScreenStateB {
    /**
     * No field checks the type of what is stored. A value of the wrong type only fails at the cast
     * where a reader takes it out, not when it is set.
     */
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
    public final MutableLiveData slot11 = new MutableLiveData();
    public final MutableLiveData slot12 = new MutableLiveData();
    public final MutableLiveData slot13 = new MutableLiveData();
    public final MutableLiveData slot14 = new MutableLiveData();
    public final MutableLiveData slot15 = new MutableLiveData();
    public final MutableLiveData slot16 = new MutableLiveData();
    public final MutableLiveData slot17 = new MutableLiveData();
    public final MutableLiveData slot18 = new MutableLiveData();
    public final MutableLiveData slot19 = new MutableLiveData();
    public final MutableLiveData slot20 = new MutableLiveData();
    public final MutableLiveData slot21 = new MutableLiveData();
    public final MutableLiveData slot22 = new MutableLiveData();
    public final MutableLiveData slot23 = new MutableLiveData();
    public final MutableLiveData slot24 = new MutableLiveData();
    public final MutableLiveData slot25 = new MutableLiveData();
    public final MutableLiveData slot26 = new MutableLiveData();
    public final MutableLiveData slot27 = new MutableLiveData();
    public final MutableLiveData slot28 = new MutableLiveData();
    public final MutableLiveData slot29 = new MutableLiveData();
    public final MutableLiveData slot30 = new MutableLiveData();
    public final MutableLiveData slot31 = new MutableLiveData();
    public final MutableLiveData slot32 = new MutableLiveData();
    public final MutableLiveData slot33 = new MutableLiveData();
    public final MutableLiveData slot34 = new MutableLiveData();
    public final MutableLiveData slot35 = new MutableLiveData();
    public final MutableLiveData slot36 = new MutableLiveData();
    public final MutableLiveData slot37 = new MutableLiveData();
    public final MutableLiveData slot38 = new MutableLiveData();
    public final MutableLiveData slot39 = new MutableLiveData();
    public final MutableLiveData slot40 = new MutableLiveData();
    public final MutableLiveData slot41 = new MutableLiveData();
    public final MutableLiveData slot42 = new MutableLiveData();
    public final MutableLiveData slot43 = new MutableLiveData();
    public final MutableLiveData slot44 = new MutableLiveData();
    public final MutableLiveData slot45 = new MutableLiveData();
    public final MutableLiveData slot46 = new MutableLiveData();
    public final MutableLiveData slot47 = new MutableLiveData();
    public final MutableLiveData slot48 = new MutableLiveData();
    public final MutableLiveData slot49 = new MutableLiveData();
    public final MutableLiveData slot50 = new MutableLiveData();
    public final MutableLiveData slot51 = new MutableLiveData();
    public final MutableLiveData slot52 = new MutableLiveData();
    public final MutableLiveData slot53 = new MutableLiveData();
    public final MutableLiveData slot54 = new MutableLiveData();
    public final MutableLiveData slot55 = new MutableLiveData();
    public final MutableLiveData slot56 = new MutableLiveData();
    public final MutableLiveData slot57 = new MutableLiveData();
    public final MutableLiveData slot58 = new MutableLiveData();
    public final MutableLiveData slot59 = new MutableLiveData();
    public final MutableLiveData slot60 = new MutableLiveData();
    public final MutableLiveData slot61 = new MutableLiveData();

    /**
     * Does nothing beyond the superclass constructor. The field initializers run before this body,
     * so a new instance is fully usable as soon as the constructor returns.
     */
    public ScreenStateB() {
        super();
    }
}
