/*
 * Implements TestApi by forwarding each call to a SessionStore with the same arguments and
 * returning its result unchanged. It keeps no state besides that store. Values read through it are
 * whatever the store holds at call time, and writes such as setSettings, setListener, clearSession
 * and submitRecord take effect only in the store.
 */
package app.assessment.wrapper;

import app.discover2.SearchParams;
import app.session.SessionStore;

public class DelegatingTestApi implements TestApi {
    /**
     * Set once; a null store is not checked at construction.
     */
    private final SessionStore delegate;
    public DelegatingTestApi(SessionStore delegate) {
        this.delegate = delegate;
    }
    @Override public String getAuthToken() {
        return delegate.getAuthToken();
    }
    @Override public String getUserName() {
        return delegate.getUserName();
    }

    @Override public void setListener(SearchParams filters) {
        delegate.setListener(filters);
    }

    @Override public String getExamId() {
        return delegate.getExamId();
    }

    @Override public SearchParams getSettings() {
        return delegate.getSettings();
    }

    @Override public String getDeviceId() {
        return delegate.getDeviceId();
    }

    @Override public void setSettings(SearchParams input) {
        delegate.setSettings(input);
    }

    @Override public String getBaseUrl() {
        return delegate.getBaseUrl();
    }

    @Override public String getSessionId() {
        return delegate.getSessionId();
    }

    @Override public void clearSession() {
        delegate.clearSession();
    }

    /**
     * Arguments are forwarded in the same order, so callers must pass examId, assessmentId,
     * recordId, question, answer and locale in that sequence.
     */
    @Override public void submitRecord(String examId, String assessmentId, String recordId, String question, String answer, String locale) {
        delegate.submitRecord(examId, assessmentId, recordId, question, answer, locale);
    }

    @Override public SearchParams getProfile() {
        return delegate.getProfile();
    }

    @Override public String getLocale() {
        return delegate.getLocale();
    }

    @Override public void refresh() {
        delegate.refresh();
    }

    @Override public String getRegion() {
        return delegate.getRegion();
    }

    @Override public String getCandidateNumber() {
        return delegate.getCandidateNumber();
    }
}
