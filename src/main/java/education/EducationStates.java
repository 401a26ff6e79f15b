package education;

import androidx.lifecycle.r_2;

/**
 * Groups four independent state holders for the education screens.
 */
public class EducationStates
{
    public final r_2 educations = new r_2();

    public final r_2 saveStatus = new r_2();

    public final r_2 deleteStatus = new r_2();

    public final r_2 errorMessage = new r_2();
}
