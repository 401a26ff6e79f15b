package galdelix;

import androidx.lifecycle.r_2;

/**
 * One entry in the member dropdown. FamilyEditFragment reads genderCode "1" as female.
 */
public class MemberItem {

    public final r_2 memberId = new r_2();
    public final r_2 displayName = new r_2();
    public final r_2 relation = new r_2();
    public final r_2 relationType = new r_2();
    public final r_2 genderCode = new r_2();

}
