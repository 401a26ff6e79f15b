/*
 * Single callback for an accept action; AssessmentInstructionsFragment implements it.
 */
package app.viewmodel2;

public interface AcceptAction {
    void onAccept();
}
