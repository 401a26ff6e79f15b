/*
 * Keeps session values as strings in a SecureStore under fixed key names. Two SearchParams records
 * use parallel key sets: a plain one written by setSettings and read by getSettings, and a
 * Job-suffixed one written by setListener and read by getProfile. Each read returns null unless
 * both the label and the code entries are non-empty. submitRecord writes six identity entries, and
 * clearSession blanks them and then resets the plain record through refresh. isLoggedIn depends
 * only on the accessToken entry, which no setValue call here writes.
 */
package app.session;

import android.content.Context;

import app.network.SecureStore;

import app.discover2.SearchParams;

public class SharedPrefsSessionStore implements SessionStore {

    /**
     * The only state; every accessor reads or writes string values through it.
     */
    private final SecureStore prefs;


    public SharedPrefsSessionStore(Context context) {
        prefs = new SecureStore(context);

    }

    @Override
    public void clear() {
        // Delegates entirely to SecureStore; unlike clearSession it writes no keys itself.
        prefs.clearCredentials();
        prefs.clearSession();
    }

    @Override
    public String getAuthToken() {
        return prefs.getValue("accessToken");
    }

    @Override
    public String getUserName() {
        return prefs.getValue("userId");
    }

    @Override
    public void setListener(SearchParams searchParams) {
        // Numeric and boolean fields are stored as String.valueOf text so that getProfile's parse
        // calls can restore them.
        prefs.setValue("seqNoJob",searchParams.getLabel());
        prefs.setValue("videoURLJob",searchParams.getCode());
        prefs.setValue("currentVideoTimeJob",String.valueOf(searchParams.getPage()));
        prefs.setValue("videoPlaybackJob",String.valueOf(searchParams.getTimestamp()));
        prefs.setValue("playWhenReadyJob",String.valueOf(searchParams.isActive()));
    }

    @Override
    public String getExamId() {
        return prefs.getValue("candidateID");
    }

    @Override
    public SearchParams getSettings() {
        String seqNo=prefs.getValue("seqNo");
        String videoURL=prefs.getValue("videoURL");
        SearchParams getSetting = null;

        // Both label and code must be non-null and non-empty; otherwise null is returned and the
        // other three entries are not read.
        if (seqNo != null && !seqNo.equals("") && videoURL != null && !videoURL.equals("")) {
            getSetting = new SearchParams();
            getSetting.setLabel(seqNo);
            getSetting.setCode(videoURL);
            // Only label and code are checked above, so a missing or non-numeric page or timestamp
            // entry makes parseInt or parseLong throw NumberFormatException; a missing active
            // entry parses as false.
            getSetting.setPage(Integer.parseInt(prefs.getValue("currentVideoTime")));
            getSetting.setTimestamp(Long.parseLong(prefs.getValue("videoPlayback")));
            getSetting.setActive(Boolean.parseBoolean(prefs.getValue("playWhenReady")));

        }
        return getSetting;
    }


    @Override
    public String getDeviceId() {
        return prefs.getValue("candidacyId");
    }

    @Override
    public void setSettings(SearchParams searchParams) {
        prefs.setValue("seqNo",searchParams.getLabel());
        prefs.setValue("videoURL",searchParams.getCode());
        prefs.setValue("currentVideoTime",String.valueOf(searchParams.getPage()));
        prefs.setValue("videoPlayback",String.valueOf(searchParams.getTimestamp()));
        prefs.setValue("playWhenReady",String.valueOf(searchParams.isActive()));
    }

    @Override
    public void clearSession() {
        // Writes empty strings over the six entries that submitRecord sets, then resets the plain
        // record.
        prefs.setValue("username","");
        prefs.setValue("password","");
        prefs.setValue("userId","");
        prefs.setValue("candidateID","");
        prefs.setValue("candidacyId","");
        prefs.setValue("requisitionID","");

        refresh();

    }

    @Override
    public String getBaseUrl() {
        return prefs.getValue("cookies");
    }

    @Override
    public String getSessionId() {
        return prefs.getValue("correlationID");
    }

    @Override
    public void submitRecord(String candidateNumber,String region,String examId,String candidateId,String deviceId,String locale) {
        // Keys differ from parameter names: candidateNumber goes under username, region under
        // password, candidateId under userId, examId under candidateID, deviceId under candidacyId
        // and locale under requisitionID, and the getters read these same keys.
        prefs.setValue("username",candidateNumber);
        prefs.setValue("password",region);
        prefs.setValue("userId",candidateId);
        prefs.setValue("candidateID",examId);
        prefs.setValue("candidacyId",deviceId);
        prefs.setValue("requisitionID",locale);

    }

    @Override
    public SearchParams getProfile() {
        String seqNo=prefs.getValue("seqNoJob");
        String videoURL=prefs.getValue("videoURLJob");
        SearchParams getSetting = null;

        if (seqNo != null && !seqNo.equals("") && videoURL != null && !videoURL.equals("")) {
            getSetting = new SearchParams();
            getSetting.setLabel(seqNo);
            getSetting.setCode(videoURL);
            getSetting.setPage(Integer.parseInt(prefs.getValue("currentVideoTimeJob")));
            getSetting.setTimestamp(Long.parseLong(prefs.getValue("videoPlaybackJob")));
            getSetting.setActive(Boolean.parseBoolean(prefs.getValue("playWhenReadyJob")));

        }
        return getSetting;
    }

    @Override
    public boolean isLoggedIn() {
        // The ternary reduces to a null check on the accessToken entry, so an empty string still
        // counts as logged in.
        return ( prefs.getValue("accessToken") != null ? prefs.getValue("accessToken")  : null ) != null;
    }

    @Override
    public String getLocale() {
        return prefs.getValue("requisitionID");

    }


    @Override
    public void refresh() {

        // Overwrites the five plain-record keys with a new SearchParams' values; getSettings
        // returns null afterwards only if its label or code is null or empty.
        SearchParams lastCall = new SearchParams();
        setSettings(lastCall);


    }

    @Override
    public String getRegion(){
        // Reads the entry that submitRecord fills from its region argument.
        String region=prefs.getValue("password");

        return region;
    }

    @Override
    public String getCandidateNumber(){
        String candidateNumber=prefs.getValue("username");

        return candidateNumber;
    }
}
