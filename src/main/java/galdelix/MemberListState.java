package galdelix;

import androidx.lifecycle.r_2;

/**
 * Four separate r_2 holders describing the state of a member list screen.
 */
public class MemberListState {

    public final r_2 members = new r_2();
    public final r_2 loading = new r_2();
    public final r_2 errorMessage = new r_2();
    public final r_2 completed = new r_2();
}
