package app.json;

import com.vallelia.jiocandidate.model.StatusResponse2;
import app.candidate.data2.PreboardHeaderStates;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.docupload.DocumentItem;
import app.docupload.LiveDataHolder;

/**
 * Holds only static parsers for responses wrapped as {"data":{"d":...}}. Being abstract, it cannot
 * be instantiated directly. Every method reads keys with getString/getJSONObject/getJSONArray, so
 * a missing key throws JSONException instead of yielding a default.
 */
public abstract class ResponseParser {

    // Groups the dropdown entries by their "Field" value.
    public static PreboardSectionStates parseDropDowns(String json) throws JSONException {

        // getJSONObject throws JSONException when "data" or "d" is absent or not an object, so a
        // malformed envelope aborts the parse rather than returning empty states.
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");

        // Only the first element of "results" is read; later elements are ignored. An empty
        // "results" array makes get(0) throw JSONException, and a non-object element fails the
        // cast with ClassCastException.
        JSONArray jsonArray = ((JSONObject) jsonObject.getJSONArray("results").get(0))
                .getJSONObject("CandDropDownDet").getJSONArray("results");

        // Each Field code lands in a fixed section field whose name does not follow the code:
        // AADHAR to personalInfo, GENDER to education, STATE to experience, COUNTRY to skills,
        // COURSE to languages, and so on through NOTICEPERIOD to preboardStatus. Readers of the
        // result must go by the setValue after each block, not by the field names.
        PreboardSectionStates dropDowns = new PreboardSectionStates();

        // With an empty array the loop never runs and no section field is assigned here, so the
        // returned object keeps whatever PreboardSectionStates starts with rather than empty
        // lists.
        if (jsonArray.length() > 0) {
            List<PreboardPageStates> aadharList = new ArrayList<>();
            List<PreboardPageStates> genderList = new ArrayList<>();
            List<PreboardPageStates> stateList = new ArrayList<>();
            List<PreboardPageStates> countryList = new ArrayList<>();
            List<PreboardPageStates> courseList = new ArrayList<>();
            List<PreboardPageStates> degreeList = new ArrayList<>();
            List<PreboardPageStates> eduLevelList = new ArrayList<>();
            List<PreboardPageStates> interestGroupList = new ArrayList<>();
            List<PreboardPageStates> relocateList = new ArrayList<>();
            List<PreboardHeaderStates> skillSetList = new ArrayList<>();
            List<PreboardPageStates> travelList = new ArrayList<>();
            List<PreboardPageStates> branchList = new ArrayList<>();
            List<PreboardPageStates> industryList = new ArrayList<>();
            List<PreboardPageStates> jobRoleList = new ArrayList<>();
            List<PreboardPageStates> bgAnswerList = new ArrayList<>();
            List<PreboardPageStates> visaList = new ArrayList<>();
            List<PreboardPageStates> passportList = new ArrayList<>();
            List<PreboardPageStates> titleList = new ArrayList<>();
            List<PreboardPageStates> nationalityList = new ArrayList<>();
            List<PreboardPageStates> religionList = new ArrayList<>();
            List<PreboardPageStates> motherTongueList = new ArrayList<>();
            List<PreboardPageStates> bloodGroupList = new ArrayList<>();
            List<PreboardPageStates> panList = new ArrayList<>();
            List<PreboardPageStates> maritalStatusList = new ArrayList<>();
            List<PreboardPageStates> idMarkList = new ArrayList<>();
            List<PreboardPageStates> idMark1List = new ArrayList<>();
            List<PreboardPageStates> bankList = new ArrayList<>();
            List<PreboardPageStates> noticePeriodList = new ArrayList<>();

            // Worked example: entries with Field GENDER, GENDER, STATE give education a list of
            // two items and experience a list of one, in array order; every other section gets an
            // empty list.
            for (int i = 0; i < jsonArray.length(); i ++) {
                PreboardPageStates item;

                // Matching is exact and case-sensitive. An entry whose Field matches no branch is
                // dropped, and duplicate entries are kept as separate items. Every entry must
                // carry "Field" or the whole parse throws JSONException; "Description" and "Code"
                // are read only for entries that match a branch.
                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("AADHAR")) {
                    // Item layout shared by every group except SKILLSET: personalState holds the
                    // Field code, educationState the Description and experienceState the Code.
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    aadharList.add(item);
                }
                // Every section field is assigned on each pass, whether or not this entry matched,
                // so after the loop each one holds its list, empty when no entry carried that
                // Field. The same list object is passed every time, so later additions go into the
                // list already assigned.
                dropDowns.personalInfo.setValue(aadharList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("GENDER")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    genderList.add(item);
                }
                dropDowns.education.setValue(genderList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("STATE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    stateList.add(item);
                }
                dropDowns.experience.setValue(stateList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("COUNTRY")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    countryList.add(item);
                }
                dropDowns.skills.setValue(countryList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("COURSE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    courseList.add(item);
                }
                dropDowns.languages.setValue(courseList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("DEGREE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    degreeList.add(item);
                }
                dropDowns.certifications.setValue(degreeList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("EDULEVEL")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    eduLevelList.add(item);
                }
                dropDowns.references.setValue(eduLevelList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("INTERESTGRP")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    interestGroupList.add(item);
                }
                dropDowns.projects.setValue(interestGroupList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("WILLTORELOCATE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    relocateList.add(item);
                }
                dropDowns.achievements.setValue(relocateList);

                // SKILLSET entries use PreboardHeaderStates instead: profileState takes Field,
                // aboutState Description, socialState Code, and feedbackState starts as FALSE for
                // every skill.
                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("SKILLSET")) {
                    PreboardHeaderStates skillItem = new PreboardHeaderStates();
                    skillItem.profileState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    skillItem.aboutState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    skillItem.socialState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));
                    skillItem.feedbackState.setValue(Boolean.FALSE);

                    skillSetList.add(skillItem);
                }
                dropDowns.hobbies.setValue(skillSetList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("WILLTOTRAVEL")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    travelList.add(item);
                }
                dropDowns.documents.setValue(travelList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("BRANCHOFSTUDY")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    branchList.add(item);
                }
                dropDowns.addresses.setValue(branchList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("INDUSTRY")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    industryList.add(item);
                }
                dropDowns.contacts.setValue(industryList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("JOBROLE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    jobRoleList.add(item);
                }
                dropDowns.familyDetails.setValue(jobRoleList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("BGANSWER")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    bgAnswerList.add(item);
                }
                dropDowns.emergencyContacts.setValue(bgAnswerList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("VISA")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    visaList.add(item);
                }
                dropDowns.bankDetails.setValue(visaList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("PASSPORT")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    passportList.add(item);
                }
                dropDowns.declarations.setValue(passportList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("TITLE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    titleList.add(item);
                }
                dropDowns.medicalInfo.setValue(titleList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("NATIONALITY")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    nationalityList.add(item);
                }
                dropDowns.passport.setValue(nationalityList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("RELIGION")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    religionList.add(item);
                }
                dropDowns.visa.setValue(religionList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("MOTHERTONGUE")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    motherTongueList.add(item);
                }
                dropDowns.photos.setValue(motherTongueList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("BLDGRP")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    bloodGroupList.add(item);
                }
                dropDowns.signatures.setValue(bloodGroupList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("PAN")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    panList.add(item);
                }
                dropDowns.consents.setValue(panList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("MARSTATUS")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    maritalStatusList.add(item);
                }
                dropDowns.nominees.setValue(maritalStatusList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("IDMARK")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    idMarkList.add(item);
                }
                dropDowns.dependents.setValue(idMarkList);

                // "IDMARK1" forms its own group apart from "IDMARK" because equals compares the
                // whole string, so neither branch picks up the other's entries.
                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("IDMARK1")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    idMark1List.add(item);
                }
                dropDowns.salary.setValue(idMark1List);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("BANK")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    bankList.add(item);
                }
                dropDowns.joiningDate.setValue(bankList);

                if (((JSONObject)jsonArray.get(i)).getString("Field")
                        .equals("NOTICEPERIOD")) {
                    item = new PreboardPageStates();
                    item.personalState.setValue(((JSONObject)jsonArray.get(i)).getString("Field"));
                    item.educationState.setValue(((JSONObject)jsonArray.get(i)).getString("Description"));
                    item.experienceState.setValue(((JSONObject)jsonArray.get(i)).getString("Code"));

                    noticePeriodList.add(item);
                }
                dropDowns.preboardStatus.setValue(noticePeriodList);
            }
        }

        return dropDowns;
    }

    /**
     * Reads Type and Message from the single object PBSaveEduToRet, not from a results array as
     * parseCandEduSaveResult does. Both keys are required.
     */
    public static StatusResponse2 parseEduSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONObject jsonObject2 = jsonObject.getJSONObject("PBSaveEduToRet");


        StatusResponse2 status = new StatusResponse2();

        status.setType(jsonObject2.getString("Type"));
        status.setMessage(jsonObject2.getString("Message"));

        return status;
    }

    /**
     * Builds one DocumentItem per entry of d.results[0].DocumentToList.results, in array order.
     * Unlike parseDropDowns there is no length check, so an empty array still sets an empty list
     * on updates.
     */
    public static LiveDataHolder parseDocumentList2(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        LiveDataHolder topLevelWrapper = new LiveDataHolder();

        JSONArray jsonArray = ((JSONObject) jsonObject.getJSONArray("results").get(0))
                .getJSONObject("DocumentToList").getJSONArray("results");

        List<DocumentItem> tracks = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i ++) {
            DocumentItem httpItem = new DocumentItem();

            // Key-to-field mapping: AttGuid goes to date, Attachment to label, Language to id,
            // RecGuid to size, AttType to attachmentType, AttTypeTxt to documentType, AttHeader to
            // fileName and AttachmentUrl to fileUrl. Read these holder fields by this mapping, not
            // by their names. All of these keys must be present in every entry, or the whole list
            // fails with JSONException.
            httpItem.date.setValue(((JSONObject)jsonArray.get(i)).getString("AttGuid"));
            httpItem.label.setValue(((JSONObject)jsonArray.get(i)).getString("Attachment"));
            httpItem.id.setValue(((JSONObject)jsonArray.get(i)).getString("Language"));
            httpItem.size.setValue(((JSONObject)jsonArray.get(i)).getString("RecGuid"));
            httpItem.attachmentType.setValue(((JSONObject)jsonArray.get(i)).getString("AttType"));
            httpItem.documentType.setValue(((JSONObject)jsonArray.get(i)).getString("AttTypeTxt"));
            httpItem.label.setValue(((JSONObject)jsonArray.get(i)).getString("Attachment"));
            httpItem.fileName.setValue(((JSONObject)jsonArray.get(i)).getString("AttHeader"));
            httpItem.fileUrl.setValue(((JSONObject)jsonArray.get(i)).getString("AttachmentUrl"));

            tracks.add(httpItem);
        }

        // The list is handed over once, after all entries parsed, so a failure part way through
        // leaves updates untouched.
        topLevelWrapper.updates.setValue(tracks);
        return topLevelWrapper;
    }

    /**
     * Same shape as parseEduSaveResult: one object, here under PBEmpSaveToRet, with required Type
     * and Message.
     */
    public static StatusResponse2 parseEmpSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONObject jsonObject2 = jsonObject.getJSONObject("PBEmpSaveToRet");


        StatusResponse2 status = new StatusResponse2();

        status.setType(jsonObject2.getString("Type"));
        status.setMessage(jsonObject2.getString("Message"));

        return status;
    }

    /**
     * The address save answer is a results array. Only its first entry is read, and the message
     * comes from "MessageV1" rather than "Message". An empty array throws JSONException from
     * get(0).
     */
    public static StatusResponse2 parseAddrSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONArray jsonArray = jsonObject.getJSONObject("CandAddrSaveToRet").getJSONArray("results");


        StatusResponse2 status = new StatusResponse2();

        status.setType(((JSONObject) jsonArray.get(0)).getString("Type"));
        status.setMessage(((JSONObject) jsonArray.get(0)).getString("MessageV1"));

        return status;
    }

    /**
     * The delete answer is a single object under MedDocDelToRet with required Type and Message; no
     * results array is involved.
     */
    public static StatusResponse2 parseMedDocDeleteResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONObject jsonObject2 = jsonObject.getJSONObject("MedDocDelToRet");


        StatusResponse2 status = new StatusResponse2();

        status.setType(jsonObject2.getString("Type"));
        status.setMessage(jsonObject2.getString("Message"));

        return status;
    }

    /**
     * CandEduSaveToRet wraps a results array. Only entry 0 supplies Type and Message, so any
     * further entries are ignored, and an empty array throws JSONException.
     */
    public static StatusResponse2 parseCandEduSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONArray jsonArray = jsonObject.getJSONObject("CandEduSaveToRet").getJSONArray("results");

        StatusResponse2 status = new StatusResponse2();

        status.setType(((JSONObject) jsonArray.get(0)).getString("Type"));
        status.setMessage(((JSONObject) jsonArray.get(0)).getString("Message"));

        return status;
    }

    /**
     * PBAddInfoToRet wraps a results array. Type and Message come from entry 0 alone; an empty
     * array throws JSONException, and a non-object entry throws ClassCastException at the cast.
     */
    public static StatusResponse2 parseAddInfoResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONObject jsonObject1 = jsonObject.getJSONObject("PBAddInfoToRet");
        JSONArray jsonArray = jsonObject1.getJSONArray("results");

        StatusResponse2 status = new StatusResponse2();

        JSONObject jsonObject2 = (JSONObject) jsonArray.get(0);

        status.setType(jsonObject2.getString("Type"));
        status.setMessage(jsonObject2.getString("Message"));

        return status;
    }

    /**
     * CandExpSaveToRet wraps a results array read the same way as the education save: first entry
     * only, with both Type and Message required.
     */
    public static StatusResponse2 parseExpSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONArray jsonArray = jsonObject.getJSONObject("CandExpSaveToRet").getJSONArray("results");


        StatusResponse2 status = new StatusResponse2();

        status.setType(((JSONObject) jsonArray.get(0)).getString("Type"));
        status.setMessage(((JSONObject) jsonArray.get(0)).getString("Message"));

        return status;
    }

    /**
     * PBBGSaveToRet wraps a results array. Only entry 0 is read, so its Type and Message stand for
     * the whole save answer.
     */
    public static StatusResponse2 parseBgSaveResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json).getJSONObject("data").getJSONObject("d");
        JSONObject jsonObject1 = jsonObject.getJSONObject("PBBGSaveToRet");
        JSONArray jsonArray = jsonObject1.getJSONArray("results");

        StatusResponse2 status = new StatusResponse2();

        JSONObject jsonObject2 = (JSONObject) jsonArray.get(0);

        status.setType(jsonObject2.getString("Type"));
        status.setMessage(jsonObject2.getString("Message"));

        return status;
    }

}
