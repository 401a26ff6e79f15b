/*
 * Checks ResponseParser's two sign-in readers on hand-built JSON: parseCandidateSession reads d
 * from inside the data wrapper and throws when JoinFlag is missing, while parseCandidateStatus
 * reads d at the top level and fills a missing key with an empty string.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.vallelia.jiocandidate.model.CandidateSession;
import com.vallelia.jiocandidate.model.CandidateStatus;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** The sign-in replies: the logon session inside the message wrapper, and the Google status without it. */
public class ResponseParserTest {

    /**
     * Fills the fifteen keys a logon d carries with blanks, then sets the three checked flags to
     * "X" and overwrites the blank UserId with "JC1", so each checked getter returns something
     * other than a blank.
     */
    private static JSONObject logon() throws JSONException {
        JSONObject d = new JSONObject();
        for (String key : new String[] {"Message", "CandId", "UserId", "CdcyId", "ReqId", "DiscoverJio", "Galdelix",
                "CesSurvey", "JoinExp", "PreboardSubmit", "JoinFlag", "VideoInt", "ExEnableOnb", "ExEnableEc", "CandEmpno"}) {
            d.put(key, "");
        }
        return d.put("Authenticated", "X").put("Temp", "X").put("CandProfile", "X").put("UserId", "JC1");
    }

    @Test
    public void theLogonSessionIsReadFromInsideTheWrapper() throws Exception {
        String reply = new JSONObject().put("message", "").put("data", new JSONObject().put("d", logon())).toString();
        CandidateSession session = ResponseParser.parseCandidateSession(reply);
        assertEquals("X", session.getAuthenticated());
        assertEquals("X", session.getTemp());
        assertEquals("X", session.getCandProfile());
        assertEquals("JC1", session.getUserId());
    }

    @Test
    public void aLogonReplyMissingAFlagIsRefused() throws Exception {
        JSONObject d = logon();
        // Dropping this one key makes parsing throw JSONException instead of returning a session
        // with a blank field.
        d.remove("JoinFlag");
        String reply = new JSONObject().put("message", "").put("data", new JSONObject().put("d", d)).toString();
        assertThrows(JSONException.class, () -> ResponseParser.parseCandidateSession(reply));
    }

    @Test
    public void theGoogleStatusHasNoWrapperAndBlankMissingKeys() throws Exception {
        // No message and data envelope here; UserId is absent from d and comes back as an empty
        // string.
        CandidateStatus status = ResponseParser.parseCandidateStatus(
                new JSONObject().put("d", new JSONObject().put("Authenticated", "F").put("Message", "Blocked")).toString());
        assertEquals("F", status.getAuthenticated());
        assertEquals("Blocked", status.getMessage());
        assertEquals("", status.getUserId());
    }
}
