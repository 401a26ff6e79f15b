package app.onboarding2;

import com.vallelia.jiocandidate.model.ResponseStatus;

/**
 * The reply to the employee-code request: Type and Message, and the generated employee number.
 */
public class OnboardingResult extends ResponseStatus {
    private String empNo;

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }
}
