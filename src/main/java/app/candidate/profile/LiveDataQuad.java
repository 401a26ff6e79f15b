package app.candidate.profile;

import androidx.lifecycle.r_2;

/**
 * Four final holders, each created with the object and never reassigned.
 */
public class LiveDataQuad {
    public final r_2 first = new r_2();
    public final r_2 second = new r_2();
    public final r_2 third = new r_2();
    public final r_2 fourth = new r_2();
}
