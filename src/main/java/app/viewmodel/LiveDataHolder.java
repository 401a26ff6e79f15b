package app.viewmodel;

import androidx.lifecycle.r_2;

/**
 * Holds twenty-six separate r_2 instances created with the holder. The fields are final, so each
 * reference stays the same for the holder's lifetime.
 */
public class LiveDataHolder {
    public final r_2 liveData01 = new r_2();
    public final r_2 liveData02 = new r_2();
    public final r_2 liveData03 = new r_2();
    public final r_2 liveData04 = new r_2();
    public final r_2 liveData05 = new r_2();
    public final r_2 liveData06 = new r_2();
    public final r_2 liveData07 = new r_2();
    public final r_2 liveData08 = new r_2();
    public final r_2 liveData09 = new r_2();
    public final r_2 liveData10 = new r_2();
    public final r_2 liveData11 = new r_2();
    public final r_2 liveData12 = new r_2();
    public final r_2 liveData13 = new r_2();
    public final r_2 liveData14 = new r_2();
    public final r_2 liveData15 = new r_2();
    public final r_2 liveData16 = new r_2();
    public final r_2 liveData17 = new r_2();
    public final r_2 liveData18 = new r_2();
    public final r_2 liveData19 = new r_2();
    public final r_2 liveData20 = new r_2();
    public final r_2 liveData21 = new r_2();
    public final r_2 liveData22 = new r_2();
    public final r_2 liveData23 = new r_2();
    public final r_2 liveData24 = new r_2();
    public final r_2 liveData25 = new r_2();
    public final r_2 liveData26 = new r_2();
}
