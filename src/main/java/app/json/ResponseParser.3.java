package app.json;

import com.vallelia.jiocandidate.model.GenericResponse;
import com.vallelia.jiocandidate.model.IfscDetails;
import com.vallelia.jiocandidate.model.ResponseStatus;
import com.vallelia.jiocandidate.model.StatusResponse;
import com.vallelia.jiocandidate.model.TextEntry;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToInstrListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToQuesListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToTipsListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVideoPendingResponse;

import java.util.ArrayList;
import java.util.List;

import app.common.DateDialogs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.discover2.DiscoverContent;

import app.medical.MedicalDetailLiveData;
import app.medical.MedicalSummaryLiveData;

/**
 * Parses JSON response strings into model objects.
 */
public abstract class ResponseParser {

    /**
     * Expects data.d.results as an array and returns one GetVideoPendingResponse per element, in
     * the same order. An empty results array gives an empty list. Any missing key throws
     * JSONException, and no partial list is returned.
     */
    public static List parseVideoPendingList(String vidIntPendIntTolist)
            throws JSONException {

        JSONObject json = new JSONObject(vidIntPendIntTolist);
        JSONArray jsonArray = json.getJSONObject("data").getJSONObject("d").getJSONArray("results");
        List list = new ArrayList();

        for (int i = 0; i < jsonArray.length(); i++) {
            // Every element must carry all four nested objects, each with its own "results" array.
            // One missing object or array fails the whole parse.
            JSONArray vidIntPendIntToList = ((JSONObject) jsonArray.get(i)).getJSONObject("VidIntPendIntToList").getJSONArray("results");
            JSONArray vidIntPendIntToQues = ((JSONObject) jsonArray.get(i)).getJSONObject("VidIntPendIntToQues").getJSONArray("results");
            JSONArray vidIntPendIntToTips = ((JSONObject) jsonArray.get(i)).getJSONObject("VidIntPendIntToTips").getJSONArray("results");
            JSONArray vidIntPendIntToInstr = ((JSONObject) jsonArray.get(i)).getJSONObject("VidIntPendIntToInstr").getJSONArray("results");
            GetVideoPendingResponse getVideoPendingResponse = new GetVideoPendingResponse();

            List<GetVidIntPendIntToListResponse> responsList = new ArrayList<>();
            List<GetVidIntPendIntToQuesListResponse> responsList2 = new ArrayList<>();
            List<GetVidIntPendIntToTipsListResponse> responsList3 = new ArrayList<>();
            List<GetVidIntPendIntToInstrListResponse> responsList4 = new ArrayList<>();

            // All six keys are required on each entry and are stored as strings.
            for (int j = 0; j < vidIntPendIntToList.length(); j++) {

                GetVidIntPendIntToListResponse pendingResponse = new GetVidIntPendIntToListResponse();
                pendingResponse.OTYPE.m(((JSONObject) vidIntPendIntToList.get(j)).getString("OTYPE"));
                pendingResponse.ID.m(((JSONObject) vidIntPendIntToList.get(j)).getString("ID"));
                pendingResponse.JOBID.m(((JSONObject) vidIntPendIntToList.get(j)).getString("JOBID"));
                pendingResponse.STEXT.m(((JSONObject) vidIntPendIntToList.get(j)).getString("STEXT"));
                pendingResponse.PENDING.m(((JSONObject) vidIntPendIntToList.get(j)).getString("PENDING"));
                pendingResponse.TOTAL.m(((JSONObject) vidIntPendIntToList.get(j)).getString("TOTAL"));
                responsList.add(pendingResponse);
            }

            for (int k = 0; k < vidIntPendIntToQues.length(); k++) {

                GetVidIntPendIntToQuesListResponse pendingQuesResponse = new GetVidIntPendIntToQuesListResponse();
                pendingQuesResponse.JOBID.m(((JSONObject) vidIntPendIntToQues.get(k)).getString("JOBID"));
                pendingQuesResponse.VIDEO_SEQNR.m(((JSONObject) vidIntPendIntToQues.get(k)).getString("VIDEO_SEQNR"));
                pendingQuesResponse.QUESTION_ID.m(((JSONObject) vidIntPendIntToQues.get(k)).getString("QUESTION_ID"));
                pendingQuesResponse.QUESTION_TEXT.m(((JSONObject) vidIntPendIntToQues.get(k)).getString("QUESTION_TEXT"));
                pendingQuesResponse.DURATION.m(((JSONObject) vidIntPendIntToQues.get(k)).getString("DURATION"));
                pendingQuesResponse.COMPLETED.m(((JSONObject) vidIntPendIntToQues.get(k)).getString("COMPLETED"));
                responsList2.add(pendingQuesResponse);
            }

            for (int l = 0; l < vidIntPendIntToTips.length(); l++) {

                GetVidIntPendIntToTipsListResponse vidIntPendIntToTipsListResponse = new GetVidIntPendIntToTipsListResponse();
                vidIntPendIntToTipsListResponse.TABLE_LINE1.m(((JSONObject) vidIntPendIntToTips.get(l)).getString("TABLE_LINE1"));
                responsList3.add(vidIntPendIntToTipsListResponse);
            }

            for (int m = 0; m < vidIntPendIntToInstr.length(); m++) {

                GetVidIntPendIntToInstrListResponse vidIntPendIntToInstrToTipsListResponse = new GetVidIntPendIntToInstrListResponse();
                vidIntPendIntToInstrToTipsListResponse.TABLE_LINE1.m(((JSONObject) vidIntPendIntToInstr.get(m)).getString("TABLE_LINE1"));
                responsList4.add(vidIntPendIntToInstrToTipsListResponse);
            }
            // The four lists are always set, even when empty, so callers see an empty list rather
            // than an unset value for a section with no entries.
            getVideoPendingResponse.VidIntPendIntToList.m(responsList);
            getVideoPendingResponse.VidIntPendIntToQues.m(responsList2);
            getVideoPendingResponse.VidIntPendIntToTips.m(responsList3);
            getVideoPendingResponse.VidIntPendIntToInstr.m(responsList4);
            list.add(getVideoPendingResponse);
        }

        return list;
    }

    /**
     * Reads Type and Message straight from data.d, not from a results array.
     */
    public static StatusResponse parseStatusResponse2(String vidIntPendIntTolist)
            throws JSONException {

        JSONObject jsonObject = new JSONObject(vidIntPendIntTolist);
        JSONObject json = jsonObject.getJSONObject("data");
        json = json.getJSONObject("d");

        StatusResponse statusResponse = new StatusResponse();

        statusResponse.setType(json.getString("Type"));
        statusResponse.setMessage(json.getString("Message"));
        return statusResponse;
    }

    /**
     * Every key below is required, and each value is trimmed before it is stored.
     */
    private static DiscoverContent.VideoItem parseVideoInfo(JSONObject jsonObject) throws JSONException {
        DiscoverContent.VideoItem videoItem = new DiscoverContent.VideoItem();
        videoItem.setDescription(jsonObject.getString("Duration").trim());
        videoItem.setStreamUrl(jsonObject.getString("Description").trim());
        videoItem.setId(jsonObject.getString("Seqnr").trim());
        videoItem.setThumbnailUrl(jsonObject.getString("Url").trim());
        videoItem.setDuration(jsonObject.getString("Language").trim());
        videoItem.setImageUrl(jsonObject.getString("Prog").trim());
        videoItem.setStatus(jsonObject.getString("Watched").trim());
        videoItem.setVideoId(jsonObject.getString("Thumbnail").trim());
        videoItem.setVideoId(jsonObject.getString("Thumbnail").trim());
        videoItem.setTitle(jsonObject.getString("ThumbnailLock").trim());
        videoItem.setSubtitle(jsonObject.getString("Time").trim());
        // "Datum" holds a value like /Date(millis)/; take the part between the parentheses
        String date = jsonObject.getString("Datum").trim().split("[\\(\\)]")[1];
        // Long.parseLong throws NumberFormatException, not JSONException, if the text between the
        // parentheses is not a plain integer. For example, "/Date(123)/" splits into "/Date",
        // "123" and "/", so element 1 is "123".
        date = date == null ? "" : DateDialogs.formatDateMillis(Long.parseLong(date));
        videoItem.setCategory(date);
        videoItem.setRating(jsonObject.getString("Type").trim());
        videoItem.setLanguage(jsonObject.getString("ContentS").trim());
        videoItem.setGenre(jsonObject.getString("Ptype").trim());
        videoItem.setDirector(jsonObject.getString("Tags").trim());
        videoItem.setReleaseYear(jsonObject.getString("Video").trim());
        videoItem.setQuality(jsonObject.getString("ContentB").trim());
        videoItem.setTag(jsonObject.getString("Enable").trim());
        videoItem.setExpiry(jsonObject.getString("AllMandatory").trim());
        videoItem.setSubtitleUrl(jsonObject.getString("Views").trim());
        videoItem.setTrailerUrl(jsonObject.getString("Name").trim());
        return videoItem;
    }

    /**
     * Same shape as parseStatusResponse2: Type and Message are read directly from data.d.
     */
    public static GenericResponse parseMessageResponse(String sectionResponse)
            throws JSONException {

        JSONObject json = new JSONObject(sectionResponse);
        json = json.getJSONObject("data");
        json = json.getJSONObject("d");

        GenericResponse response = new GenericResponse();

        response.setType(json.getString("Type"));
        response.setMessage(json.getString("Message"));
        return response;
    }

    /**
     * ExValid is required. The two detail blocks are optional and are read only when their value
     * does not read as the text "null".
     */
    public static IfscDetails parseIfscDetail(String ifscDetails)
            throws JSONException {

        JSONObject json = new JSONObject(ifscDetails);
        json = json.getJSONObject("data");
        json = json.getJSONObject("d");

        IfscDetails response = new IfscDetails();

        response.setExValid(json.getString("ExValid"));
        // A value that reads as "null" skips the block. Any other value must be a JSON object, or
        // getJSONObject throws.
        if (!json.getString("IFSCDetail").equals("null")) {
            JSONObject jObject = json.getJSONObject("IFSCDetail");
            // The bank name is set only when present, so the model keeps whatever it held before.
            // The branch name is always set whenever IFSCDetail is read.
            if(!jObject.getString("IfscBankName").equals("null")) {
                response.setIfscBankName(jObject.getString("IfscBankName"));
            }
            response.setIfscBranchName(jObject.getString("IfscBranchName"));
        }
        if (!json.getString("IFSCDetailToRet").equals("null")) {
            // Only the first entry of results is used. An empty results array throws
            // JSONException.
            response.setType(json.getJSONObject("IFSCDetailToRet").getJSONArray("results").getJSONObject(0).getString("Type"));
            response.setMessage(json.getJSONObject("IFSCDetailToRet").getJSONArray("results").getJSONObject(0).getString("Message"));
        }
        return response;
    }

    /**
     * Returns one TextEntry per element of data.d.results, in order. Each element needs both Stext
     * and Datum.
     */
    public static ArrayList parseStextList(String textResponse)
            throws JSONException {

        JSONObject json = new JSONObject(textResponse);
        JSONObject textJson = json.getJSONObject("data");
        textJson = textJson.getJSONObject("d");
        JSONArray jsonArray = textJson.getJSONArray("results");

        ArrayList textList = new ArrayList();

        for (int i = 0; i < jsonArray.length(); i++) {

            TextEntry entry = new TextEntry();
            entry.setsText(((JSONObject) jsonArray.get(i)).getString("Stext"));
            // Datum must contain a parenthesised number, as in "/Date(123)/". Without parentheses,
            // index 1 is out of range. A non-numeric value fails in Long.parseLong.
            String date = ((JSONObject) jsonArray.get(i)).getString("Datum").split("[\\(\\)]")[1];
            date = date == null ? "" : DateDialogs.formatDateMillis(Long.parseLong(date));
            entry.setDatum(date);
            textList.add(entry);
        }

        return textList;
    }

    /**
     * Type and Message come from the first entry of BankInfoToRet.results only. Any later entries
     * are ignored.
     */
    public static ResponseStatus parseBankInfo(String bankResponse)
            throws JSONException {

        JSONObject json = new JSONObject(bankResponse);
        json = json.getJSONObject("data");
        json = json.getJSONObject("d");

        ResponseStatus status = new ResponseStatus();

        status.setType(json.optJSONObject("BankInfoToRet").getJSONArray("results").getJSONObject(0).getString("Type"));
        status.setMessage(json.optJSONObject("BankInfoToRet").getJSONArray("results").getJSONObject(0).getString("Message"));

        return status;
    }


    /**
     * Only the first element of data.d.results is read. Its Result goes into pendingLiveData, and
     * its attachment list goes into rejectedLiveData.
     */
    public static MedicalSummaryLiveData parseAttachmentResponse(String attachmentResponse)
            throws JSONException {

        JSONObject json = new JSONObject(attachmentResponse);
        JSONArray jsonArray = json.getJSONObject("data")
                .getJSONObject("d").getJSONArray("results");
        MedicalSummaryLiveData summary = new MedicalSummaryLiveData();
        // results must hold at least one element, or getJSONObject(0) throws JSONException.
        summary.pendingLiveData.m(jsonArray.getJSONObject(0).getString("Result"));

        // From here on, jsonArray refers to the attachment array of the first result, not to the
        // outer results.
        jsonArray = jsonArray.getJSONObject(0).getJSONObject("PBMedDocToCandAtt").getJSONArray("results");
        List<MedicalDetailLiveData> list = new ArrayList<>();
        // Each attachment needs all twelve keys, and each value is stored as a string. An empty
        // attachment array still sets rejectedLiveData, to an empty list.
        for (int i = 0; i < jsonArray.length(); i++) {
            MedicalDetailLiveData data = new MedicalDetailLiveData();
            data.titleLiveData.m(((JSONObject) jsonArray.get(i)).getString("AttType"));
            data.dateLiveData.m(((JSONObject) jsonArray.get(i)).getString("Attachment"));
            data.fileNameLiveData.m(((JSONObject) jsonArray.get(i)).getString("AttHeader"));
            data.sizeLiveData.m(((JSONObject) jsonArray.get(i)).getString("RecGuid"));
            data.typeLiveData.m(((JSONObject) jsonArray.get(i)).getString("AttGuid"));
            data.ownerLiveData.m(((JSONObject) jsonArray.get(i)).getString("AttTypeTxt"));
            data.urlLiveData.m(((JSONObject) jsonArray.get(i)).getString("AttUrl"));
            data.idLiveData.m(((JSONObject) jsonArray.get(i)).getString("Lang"));
            data.remarksLiveData.m(((JSONObject) jsonArray.get(i)).getString("Zsubty"));
            data.statusLiveData.m(((JSONObject) jsonArray.get(i)).getString("Status"));
            data.dueDateLiveData.m(((JSONObject) jsonArray.get(i)).getString("RejReason"));
            data.pathLiveData.m(((JSONObject) jsonArray.get(i)).getString("Comments"));
            list.add(data);
        }
        summary.rejectedLiveData.m(list);

        return summary;
    }

}
