/*
 * Checks ResponseParser.parsePreBoard and RequestBuilder.buildResponseUpdate on hand-built JSON.
 * reply wraps a d object in the message and data envelope of a server answer, and ret builds a
 * results array from rows. The same reply is parsed under two flags to show which part of d each
 * reads.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.solridor.OfferActionResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The offer's request and replies: which part of GarvaNiaSet's answer each action reads, and the joining date sent. */
public class CesRulesTest {

    /**
     * Gives {"message":"","data":{"d":d}} as text, the envelope parsePreBoard is handed.
     */
    private static String reply(JSONObject d) throws Exception {
        return new JSONObject().put("message", "").put("data", new JSONObject().put("d", d)).toString();
    }

    private static JSONObject ret(JSONObject... rows) throws Exception {
        JSONArray results = new JSONArray();
        for (JSONObject row : rows) {
            results.put(row);
        }
        return new JSONObject().put("results", results);
    }

    @Test
    public void readingTheOfferTakesItsInfoAndAnUpdateItsFirstReturn() throws Exception {
        JSONObject info = new JSONObject().put("Joinloc", "Mumbai").put("Doj", "01 Mar 2027")
                .put("ReviewText", "Dear A,").put("NotifyText", " notify").put("OfferText", " offer");
        // d carries both parts, so each flag must pick its own: "r" maps Joinloc to description,
        // Doj to summary and the three texts to note, footer and extra, leaving the status null;
        // "U" takes Type and Message of the first of the two return rows, "E" and "first", and
        // leaves summary null.
        JSONObject d = new JSONObject().put("PreBoardToInfo", info)
                .put("PreBoardToRet", ret(new JSONObject().put("Type", "E").put("Message", "first"),
                        new JSONObject().put("Type", "S").put("Message", "second")));

        OfferActionResponse offer = ResponseParser.parsePreBoard(reply(d), "r");
        assertEquals("Mumbai", offer.getDescription());
        assertEquals("01 Mar 2027", offer.getSummary());
        assertEquals("Dear A, notify offer", offer.getNote() + offer.getFooter() + offer.getExtra());
        assertNull(offer.getStatusCode());

        OfferActionResponse update = ResponseParser.parsePreBoard(reply(d), "U");
        assertEquals("E", update.getStatusCode());
        assertEquals("first", update.getMessage());
        assertNull(update.getSummary());
    }

    @Test
    public void anUpdateWithoutReturnRowsLeavesTheStatusUnset() throws Exception {
        // With an empty results array an update leaves both status and message null and does not
        // throw.
        OfferActionResponse update = ResponseParser.parsePreBoard(reply(new JSONObject().put("PreBoardToRet", ret())), "U");
        assertNull(update.getStatusCode());
        assertNull(update.getMessage());
    }

    @Test
    public void theDecisionSendsTheChosenDayAsATimestamp() throws Exception {
        // The checks cover the user id, the acceptance code "01" sent as Offeracpt, the flag "U",
        // and the chosen dd MMM yyyy day sent as a Predoj timestamp that begins with that day in
        // yyyy-MM-dd form followed by T.
        JSONObject body = new JSONObject(RequestBuilder.buildResponseUpdate("a@example.com", "JC1", "1", "7", "6", "01", "", "15 Mar 2027"));
        assertEquals("U", body.getString("Flag"));
        assertEquals("01", body.getString("Offeracpt"));
        assertEquals("JC1", body.getString("UserId"));
        assertTrue(body.getString("Predoj"), body.getString("Predoj").startsWith("2027-03-15T"));
    }
}
