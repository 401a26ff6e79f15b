/*
 * Declares three no-argument callbacks for finishing an assessment or moving to the next or
 * previous page.
 */
package app.assessment;

public interface AssessmentNavigator {
    void onFinishAssessment();
    void onNextPage();
    void onPreviousPage();
}
