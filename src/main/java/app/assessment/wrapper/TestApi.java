/*
 * Declares access to session values, get and set of settings and profile, and the refresh, clear
 * and record-submission actions that DelegatingTestApi forwards to a SessionStore.
 */
package app.assessment.wrapper;

import app.discover2.SearchParams;

public interface TestApi {
    SearchParams getSettings();
    void refresh();
    void clearSession();
    void submitRecord(String examId, String assessmentId, String recordId, String question, String answer, String locale);
    void setSettings(SearchParams input);
    SearchParams getProfile();
    String getAuthToken();
    void setListener(SearchParams filters);
    String getExamId();
    String getSessionId();
    String getDeviceId();
    String getCandidateNumber();
    String getBaseUrl();
    String getLocale();
    String getRegion();
    String getUserName();
}
