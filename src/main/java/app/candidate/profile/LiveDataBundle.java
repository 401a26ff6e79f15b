package app.candidate.profile;

import androidx.lifecycle.r_2;

/**
 * Twenty-two final holders named by position. Each is created with the bundle and cannot be
 * reassigned, so a reference taken from any field stays valid for the bundle's lifetime.
 */
public class LiveDataBundle {
    public final r_2 first = new r_2();
    public final r_2 second = new r_2();
    public final r_2 third = new r_2();
    public final r_2 fourth = new r_2();
    public final r_2 fifth = new r_2();
    public final r_2 sixth = new r_2();
    public final r_2 seventh = new r_2();
    public final r_2 eighth = new r_2();
    public final r_2 ninth = new r_2();
    public final r_2 tenth = new r_2();
    public final r_2 eleventh = new r_2();
    public final r_2 twelfth = new r_2();
    public final r_2 thirteenth = new r_2();
    public final r_2 fourteenth = new r_2();
    public final r_2 fifteenth = new r_2();
    public final r_2 sixteenth = new r_2();
    public final r_2 seventeenth = new r_2();
    public final r_2 eighteenth = new r_2();
    public final r_2 nineteenth = new r_2();
    public final r_2 twentieth = new r_2();
    public final r_2 twentyFirst = new r_2();
    public final r_2 twentySecond = new r_2();
}
