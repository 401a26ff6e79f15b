package galdelix;

import androidx.lifecycle.r_2;

/**
 * Field set for one family member. FamilyEditFragment treats countryOfBirthCode and
 * nationalityCode as lookup codes. MemberListAdapter requires deletable, locked and sexCode to be
 * non-null.
 */
public class CandidateProfile {

    public final r_2 candidateId = new r_2();
    public final r_2 title = new r_2();
    public final r_2 status = new r_2();
    public final r_2 email = new r_2();
    public final r_2 relationCode = new r_2();
    public final r_2 firstName = new r_2();
    public final r_2 middleName = new r_2();
    public final r_2 lastName = new r_2();
    public final r_2 genderCode = new r_2();
    public final r_2 dateOfBirth = new r_2();
    public final r_2 dependentCode = new r_2();
    public final r_2 addressLine = new r_2();
    public final r_2 countryOfBirthCode = new r_2();
    public final r_2 nationalityCode = new r_2();
    public final r_2 aadhaarNumber = new r_2();
    public final r_2 displayName = new r_2();
    public final r_2 deletable = new r_2();
    public final r_2 locked = new r_2();
    public final r_2 sexCode = new r_2();

}
