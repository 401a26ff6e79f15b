package app.json;

import com.vallelia.jiocandidate.model.StatusResponse2;
import app.common.DateDialogs;
import app.viewmodel.LiveDataHolder;
import app.candidate.profile.LiveDataBundle;
import app.documents2.ReferenceProfile;
import app.documents2.OfferDocument;
import app.candidate.data.ScreenStateG;
import app.contact.AddressItem;
import app.experience.Experience;
import app.profile.SearchData;
import app.profile.SummaryData;
import education.EducationEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Parses the JSON responses of the candidate services into model objects.
public abstract class ResponseParser {

    /**
     * Reads a profile response shaped as {"data":{"d":{...}}} into one holder. Every key read with
     * getString or getJSONObject must be present, or the whole parse stops with a JSONException
     * and no holder is returned.
     */
    public static LiveDataHolder parseProfile2(String jsonString) throws JSONException {
        JSONObject object = new JSONObject(jsonString);
        JSONObject mainData = object.getJSONObject("data");
        JSONObject responseData = mainData.getJSONObject("d");
        LiveDataHolder liveDataHolder = new LiveDataHolder();
        liveDataHolder.liveData01.m(responseData.getString("Designation"));
        liveDataHolder.liveData02.m(responseData.getString("ResumeName"));
        liveDataHolder.liveData13.m(responseData.getString("StateText"));
        liveDataHolder.liveData04.m(responseData.getString("CountryText"));
        liveDataHolder.liveData05.m(responseData.getString("Fullname"));
        liveDataHolder.liveData06.m(responseData.getString("Sex"));
        liveDataHolder.liveData07.m(responseData.getString("ResumeUrl"));
        liveDataHolder.liveData08.m(responseData.getString("Lastname"));
        liveDataHolder.liveData09.m(responseData.getString("City"));
        // A birth date without both brackets leaves data empty, and liveData10 gets "" instead of
        // a formatted date.
        String mStr1 = responseData.getString("Birthdate");
        // Dates carry their millisecond value between the brackets.
        String data="";
        if (mStr1 != null && mStr1.contains("(") && mStr1.contains(")")) {
            // Splitting on either bracket isolates the number. For example, "/Date(86400000)/"
            // splits into "/Date", "86400000" and "/", so index 1 holds the milliseconds.
            String str[] = mStr1.split("[\\(\\)]");
            if (str.length > 1) {
                data = str[1];
            }
        }
        // The text between the brackets must be digits, with an optional leading minus. Anything
        // else makes Long.parseLong throw NumberFormatException, which is not a JSONException.
        liveDataHolder.liveData10.m(data != null && !data.isEmpty() ? DateDialogs.formatDate(Long.parseLong(data)) : "");
        liveDataHolder.liveData11.m(responseData.getString("Firstname"));
        liveDataHolder.liveData12.m(responseData.getString("Candid"));
        // This call comes after the StateText one above, so liveData13 ends up holding SexText.
        liveDataHolder.liveData13.m(responseData.getString("SexText"));
        liveDataHolder.liveData14.m(responseData.getString("Alias"));
        liveDataHolder.liveData15.m(responseData.getString("UserId"));
        liveDataHolder.liveData16.m(responseData.getString("State"));
        liveDataHolder.liveData03.m(responseData.getString("StateText"));
        liveDataHolder.liveData17.m(responseData.getString("Country"));
        liveDataHolder.liveData18.m(responseData.getString("ProfilePic"));
        liveDataHolder.liveData19.m(responseData.getString("ExAboutYourself"));
        // Each section below is collected into its own list. The list is published to the holder
        // only when the section has at least one entry, so an empty or null section leaves that
        // holder field as the holder created it.
        List<EducationEntry> educationEntry = new ArrayList<>();
        LiveDataBundle liveDataBundle = new LiveDataBundle();
        List<Experience> experienceEntry = new ArrayList<>();
        List<AddressItem> addressItems = new ArrayList<>();
        List<OfferDocument> offerDocuments = new ArrayList<>();
        ReferenceProfile referenceProfile = new ReferenceProfile();
        List<ScreenStateG> screenStateGS = new ArrayList<>();


        // A section compared equal to the text "null" is treated as absent and skipped. Any other
        // value must be an object holding a "results" array.
        if (!responseData.getString("CandGetProfileToEdu").equals("null")) {
            JSONObject obResultsEdu = responseData.getJSONObject("CandGetProfileToEdu");
            JSONArray results = obResultsEdu.getJSONArray("results");
            if (results.length() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    EducationEntry entry = new EducationEntry();
                    // Every element of "results" must be a JSON object; the cast throws
                    // ClassCastException otherwise.
                    entry.institute.m(((JSONObject) results.get(i)).getString("Institute"));
                    entry.city.m(((JSONObject) results.get(i)).getString("City"));
                    entry.fieldOfStudy.m(((JSONObject) results.get(i)).getString("FieldOfStudy1"));
                    entry.grade.m(((JSONObject) results.get(i)).getString("Grade"));
                    // StartDate and EndDate have no bracket check here. A value without brackets
                    // makes index 1 out of range. The null test on data never fails, since split
                    // never yields null elements.
                    data = ((JSONObject) results.get(i)).getString("StartDate").split("[\\(\\)]")[1];
                    entry.startDate.m(data != null ? DateDialogs.formatDate(Long.parseLong(data)) : "");
                    data = ((JSONObject) results.get(i)).getString("EndDate").split("[\\(\\)]")[1];
                    entry.endDate.m(data != null ? DateDialogs.formatDate(Long.parseLong(data)) : "");
                    entry.highestDegree.m(((JSONObject) results.get(i)).getString("HighestDegree"));
                    entry.country.m(((JSONObject) results.get(i)).getString("Country"));
                    entry.countryText.m(((JSONObject) results.get(i)).getString("CountryTxt"));
                    entry.region.m(((JSONObject) results.get(i)).getString("Region"));
                    entry.regionText.m(((JSONObject) results.get(i)).getString("RegionTxt"));
                    entry.degreeLevel.m(((JSONObject) results.get(i)).getString("DegreeLevel"));
                    entry.degreeLevelText.m(((JSONObject) results.get(i)).getString("DegreeLevelText"));
                    entry.educationType.m(((JSONObject) results.get(i)).getString("EducationType"));
                    entry.educationTypeText.m(((JSONObject) results.get(i)).getString("EducationTypeText"));
                    entry.educationField.m(((JSONObject) results.get(i)).getString("EducationField"));
                    entry.educationFieldText.m(((JSONObject) results.get(i)).getString("EducationFieldText"));
                    entry.educationDescription.m(((JSONObject) results.get(i)).getString("EducationDescription"));
                    entry.flag.m(((JSONObject) results.get(i)).getString("Flg"));
                    entry.university.m(((JSONObject) results.get(i)).getString("Zzuniversity"));
                    entry.distinction.m(((JSONObject) results.get(i)).getString("Zzdistinction"));
                    entry.performanceBand.m(((JSONObject) results.get(i)).getString("Zzperforband"));
                    entry.batchSize.m(((JSONObject) results.get(i)).getString("Zzbatchsize"));
                    entry.maxMarks.m(((JSONObject) results.get(i)).getString("Zzmaxmarks"));
                    entry.eduEst.m(((JSONObject) results.get(i)).getString("Zzeduest"));
                    entry.eduEstText.m(((JSONObject) results.get(i)).getString("Zzeduesttxt"));
                    entry.scoreUnit.m(((JSONObject) results.get(i)).getString("Zzscoreunit"));
                    entry.scoreUnitText.m(((JSONObject) results.get(i)).getString("Zzscoreunittxt"));
                    entry.courseType.m(((JSONObject) results.get(i)).getString("Zzcoursetype"));
                    entry.courseTypeText.m(((JSONObject) results.get(i)).getString("Zzcoursetypetxt"));
                    entry.courseDuration.m(((JSONObject) results.get(i)).getString("Zzcoursedur"));
                    entry.courseDurationText.m(((JSONObject) results.get(i)).getString("Zzcoursedurtxt"));
                    entry.courseDurationUnit.m(((JSONObject) results.get(i)).getString("Zzcoursedurunit"));
                    educationEntry.add(entry);
                }
                liveDataHolder.liveData21.m(educationEntry);

            }
        }
        // The preference section is a single object, not a "results" array. When present but
        // empty, the bundle keeps its initial values and is still published below.
        if (!responseData.getString("CandGetProfileToPref").equals("null")) {
            JSONObject resultsCPP = responseData.getJSONObject("CandGetProfileToPref");
            if (resultsCPP.length() > 0) {
                liveDataBundle.first.m(resultsCPP.getString("Expyrs"));
                liveDataBundle.second.m(resultsCPP.getString("Expmon"));
                liveDataBundle.third.m(resultsCPP.getString("CompAmt"));
                liveDataBundle.fourth.m(resultsCPP.getString("DegreeLevel"));
                liveDataBundle.fifth.m(resultsCPP.getString("DegreeLevelText"));
                liveDataBundle.sixth.m(resultsCPP.getString("Travelwilling"));
                liveDataBundle.seventh.m(resultsCPP.getString("WillToRelocate"));
                liveDataBundle.eighth.m(resultsCPP.getString("WillToRelocateTxt"));
                liveDataBundle.ninth.m(resultsCPP.getString("Skill"));
                liveDataBundle.tenth.m(resultsCPP.getString("FunctionalArea"));
                liveDataBundle.eleventh.m(resultsCPP.getString("FunctionalAreaText"));
                liveDataBundle.twelfth.m(resultsCPP.getString("AadharFlag"));
                liveDataBundle.fourteenth.m(resultsCPP.getString("AadharText"));
                liveDataBundle.thirteenth.m(resultsCPP.getString("AadharNo"));
                liveDataBundle.fifteenth.m(resultsCPP.getString("EAdharName"));
                liveDataBundle.twentySecond.m(resultsCPP.getString("DeclFlag"));
                liveDataBundle.sixteenth.m(resultsCPP.getString("Nationality"));
                liveDataBundle.seventeenth.m(resultsCPP.getString("Panissue"));
                liveDataBundle.eighteenth.m(resultsCPP.getString("PancardNo"));
                liveDataBundle.nineteenth.m(resultsCPP.getString("Workedbefore"));
                liveDataBundle.twentieth.m(resultsCPP.getString("Workdtl"));
                liveDataBundle.twentyFirst.m(resultsCPP.getString("Noticepcode"));

            }
        } else {
            // An absent preference section gets "0" for the numeric fields and "" for the text
            // ones. sixteenth through twentySecond are not set on this path.
            liveDataBundle.first.m("0");
            liveDataBundle.second.m("0");
            liveDataBundle.third.m("0");
            liveDataBundle.fourth.m("0");
            liveDataBundle.fifth.m("");
            liveDataBundle.sixth.m("0");
            liveDataBundle.seventh.m("0");
            liveDataBundle.eighth.m("");
            liveDataBundle.ninth.m("");
            liveDataBundle.tenth.m("0");
            liveDataBundle.eleventh.m("");
            liveDataBundle.twelfth.m("");
            liveDataBundle.fourteenth.m("");
            liveDataBundle.thirteenth.m("");
            liveDataBundle.fifteenth.m("");
        }
        // The bundle is published in every case, unlike the list sections.
        liveDataHolder.liveData22.m(liveDataBundle);
        // Same layout and date rule as the education section.
        if (!responseData.getString("CandGetProfileToExpe").equals("null")) {
            JSONObject obResultsEdu = responseData.getJSONObject("CandGetProfileToExpe");
            JSONArray results = obResultsEdu.getJSONArray("results");
            if (results.length() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    Experience entry = new Experience();
                    entry.flag.m(((JSONObject) results.get(i)).getString("Flg"));
                    entry.employer.m(((JSONObject) results.get(i)).getString("Employer"));
                    entry.city.m(((JSONObject) results.get(i)).getString("City"));
                    entry.region.m(((JSONObject) results.get(i)).getString("Region"));
                    entry.regionText.m(((JSONObject) results.get(i)).getString("RegionTxt"));
                    // The entry dates must hold a bracketed number, as in the education entries.
                    data = ((JSONObject) results.get(i)).getString("StartDate").split("[\\(\\)]")[1];
                    entry.startDate.m(data != null ? DateDialogs.formatDate(Long.parseLong(data)) : "");
                    data = ((JSONObject) results.get(i)).getString("EndDate").split("[\\(\\)]")[1];
                    entry.endDate.m(data != null ? DateDialogs.formatDate(Long.parseLong(data)) : "");
                    entry.workingTime.m(((JSONObject) results.get(i)).getString("WorkingTime"));
                    entry.contractType.m(((JSONObject) results.get(i)).getString("ContractType"));
                    entry.contractText.m(((JSONObject) results.get(i)).getString("ContractTxt"));
                    entry.jobTitle.m(((JSONObject) results.get(i)).getString("JobTitel"));
                    entry.functionalArea.m(((JSONObject) results.get(i)).getString("FunctionalArea"));
                    entry.functionalAreaText.m(((JSONObject) results.get(i)).getString("FunctionalAreaTxt"));
                    entry.hierarchyLevel.m(((JSONObject) results.get(i)).getString("HierarchyLevel"));
                    entry.hierarchyText.m(((JSONObject) results.get(i)).getString("HierarchyTxt"));
                    entry.industry.m(((JSONObject) results.get(i)).getString("Industry"));
                    entry.industryText.m(((JSONObject) results.get(i)).getString("IndustryTxt"));
                    entry.country.m(((JSONObject) results.get(i)).getString("Country"));
                    entry.countryText.m(((JSONObject) results.get(i)).getString("CountryTxt"));
                    entry.workExperienceDesc.m(((JSONObject) results.get(i)).getString("WorkExperienceDesc"));
                    entry.currentEmployer.m(((JSONObject) results.get(i)).getString("CurrentEmployer"));
                    entry.spanOfControl.m(((JSONObject) results.get(i)).getString("SpanOfControl"));
                    experienceEntry.add(entry);

                }
                liveDataHolder.liveData23.m(experienceEntry);
            }
        }
        // Address entries follow the same "results" layout. Only Validfromdate and Validtodate go
        // through date conversion.
        if (!responseData.getString("CandGetProfileToAddr").equals("null")) {
            JSONObject obResultsEdu = responseData.getJSONObject("CandGetProfileToAddr");
            JSONArray results = obResultsEdu.getJSONArray("results");
            if (results.length() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    AddressItem entry = new AddressItem();
                    entry.addressNumber.m(((JSONObject) results.get(i)).getString("Addrnr"));
                    entry.personNumber.m(((JSONObject) results.get(i)).getString("PersonNumber"));
                    entry.channel.m(((JSONObject) results.get(i)).getString("Channel"));
                    entry.channelText.m(((JSONObject) results.get(i)).getString("ChannelTxt"));
                    entry.standardAddress.m(((JSONObject) results.get(i)).getString("Standardaddress"));
                    entry.coName.m(((JSONObject) results.get(i)).getString("COName"));
                    entry.city.m(((JSONObject) results.get(i)).getString("City"));
                    entry.district.m(((JSONObject) results.get(i)).getString("District"));
                    entry.regionGroup.m(((JSONObject) results.get(i)).getString("Regiogroup"));
                    entry.postalCode1.m(((JSONObject) results.get(i)).getString("PostlCod1"));
                    entry.postalCode2.m(((JSONObject) results.get(i)).getString("PostlCod2"));
                    entry.postalCode3.m(((JSONObject) results.get(i)).getString("PostlCod3"));
                    entry.postalCode1Ext.m(((JSONObject) results.get(i)).getString("Pcode1Ext"));
                    entry.postalCode2Ext.m(((JSONObject) results.get(i)).getString("Pcode2Ext"));
                    entry.postalCode3Ext.m(((JSONObject) results.get(i)).getString("Pcode3Ext"));
                    entry.poBox.m(((JSONObject) results.get(i)).getString("PoBox"));
                    entry.poBoxWithoutNumber.m(((JSONObject) results.get(i)).getString("PoWONo"));
                    entry.poBoxCity.m(((JSONObject) results.get(i)).getString("PoBoxCit"));
                    entry.poBoxRegion.m(((JSONObject) results.get(i)).getString("PoBoxReg"));
                    entry.poBoxCountry.m(((JSONObject) results.get(i)).getString("PoboxCtry"));
                    entry.poBoxCountryIso.m(((JSONObject) results.get(i)).getString("PoCtryiso"));
                    entry.street.m(((JSONObject) results.get(i)).getString("Street"));
                    entry.streetAbbr.m(((JSONObject) results.get(i)).getString("StrAbbr"));
                    entry.houseNo.m(((JSONObject) results.get(i)).getString("HouseNo"));
                    entry.houseNo2.m(((JSONObject) results.get(i)).getString("HouseNo2"));
                    entry.houseNo3.m(((JSONObject) results.get(i)).getString("HouseNo3"));
                    entry.streetSupplement1.m(((JSONObject) results.get(i)).getString("StrSuppl1"));
                    entry.streetSupplement2.m(((JSONObject) results.get(i)).getString("StrSuppl2"));
                    entry.streetSupplement3.m(((JSONObject) results.get(i)).getString("StrSuppl3"));
                    entry.location.m(((JSONObject) results.get(i)).getString("Location"));
                    entry.building.m(((JSONObject) results.get(i)).getString("Building"));
                    entry.floor.m(((JSONObject) results.get(i)).getString("Floor"));
                    entry.roomNo.m(((JSONObject) results.get(i)).getString("RoomNo"));
                    entry.country.m(((JSONObject) results.get(i)).getString("Country"));
                    entry.countryIso.m(((JSONObject) results.get(i)).getString("Countryiso"));
                    entry.region.m(((JSONObject) results.get(i)).getString("Region"));
                    entry.timeZone.m(((JSONObject) results.get(i)).getString("TimeZone"));
                    entry.taxJurCode.m(((JSONObject) results.get(i)).getString("Taxjurcode"));
                    entry.homeCity.m(((JSONObject) results.get(i)).getString("HomeCity"));
                    entry.transportZone.m(((JSONObject) results.get(i)).getString("Transpzone"));
                    entry.language.m(((JSONObject) results.get(i)).getString("Langu"));
                    entry.languageIso.m(((JSONObject) results.get(i)).getString("Languiso"));
                    entry.commType.m(((JSONObject) results.get(i)).getString("CommType"));
                    entry.addressExtNumber.m(((JSONObject) results.get(i)).getString("Extaddressnumber"));
                    entry.dontUseP.m(((JSONObject) results.get(i)).getString("DontUseP"));
                    entry.dontUseS.m(((JSONObject) results.get(i)).getString("DontUseS"));
                    entry.moveAddress.m(((JSONObject) results.get(i)).getString("MoveAddress"));
                    // Both validity dates must contain a bracketed number, or this index is out of
                    // range.
                    data = ((JSONObject) results.get(i)).getString("Validfromdate").split("[\\(\\)]")[1];
                    entry.validFromDate.m(data != null ? DateDialogs.formatDate(Long.parseLong(data)) : "");
                    data = ((JSONObject) results.get(i)).getString("Validtodate").split("[\\(\\)]")[1];
                    entry.validToDate.m(data != null ? DateDialogs.formatDate(Long.parseLong(data)) : "");
                    entry.moveAddressGuid.m(((JSONObject) results.get(i)).getString("MoveAddrGuid"));
                    entry.cityNo.m(((JSONObject) results.get(i)).getString("CityNo"));
                    entry.districtNo.m(((JSONObject) results.get(i)).getString("DistrctNo"));
                    entry.checkStatus.m(((JSONObject) results.get(i)).getString("Chckstatus"));
                    entry.poBoxCityNo.m(((JSONObject) results.get(i)).getString("PboxcitNo"));
                    entry.streetNo.m(((JSONObject) results.get(i)).getString("StreetNo"));
                    entry.homeCityNo.m(((JSONObject) results.get(i)).getString("Homecityno"));
                    entry.poBoxLobby.m(((JSONObject) results.get(i)).getString("PoBoxLobby"));
                    entry.deliveryServiceType.m(((JSONObject) results.get(i)).getString("DeliServType"));
                    entry.deliveryServiceNumber.m(((JSONObject) results.get(i)).getString("DeliServNumber"));
                    entry.countryText.m(((JSONObject) results.get(i)).getString("CountryTxt"));
                    entry.regionText.m(((JSONObject) results.get(i)).getString("RegionTxt"));
                    addressItems.add(entry);

                }
                liveDataHolder.liveData24.m(addressItems);
            }
        }

        // Only four fields are copied per document entry. Other keys in the entry are ignored.
        if (!responseData.getString("CandGetProfileToDocDet").equals("null")) {
            JSONObject obResultsDocuments = responseData.getJSONObject("CandGetProfileToDocDet");
            JSONArray results = obResultsDocuments.getJSONArray("results");
            if (results.length() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    OfferDocument entry = new OfferDocument();
                    entry.attachmentType.m(((JSONObject) results.get(i)).getString("AttType"));
                    entry.documentCount.m(((JSONObject) results.get(i)).getString("DocuCount"));
                    entry.documentType.m(((JSONObject) results.get(i)).getString("DocumentType"));
                    entry.documentCountText.m(((JSONObject) results.get(i)).getString("DocuCountTxt"));
                    offerDocuments.add(entry);

                }
                liveDataHolder.liveData25.m(offerDocuments);
            }
        }

        // The reference section is a single object, published only when it has at least one key.
        if (!responseData.getString("CandGetProfileToRef").equals("null")) {
            JSONObject resultsCPP = responseData.getJSONObject("CandGetProfileToRef");
            if (resultsCPP.length() > 0) {
                referenceProfile.ref2Mail.m(resultsCPP.getString("Ref2mail"));
                referenceProfile.ref2Name.m(resultsCPP.getString("Ref2name"));
                referenceProfile.ref1Name.m(resultsCPP.getString("Ref1name"));
                referenceProfile.ref2Phone.m(resultsCPP.getString("Ref2phone"));
                referenceProfile.refCheck.m(resultsCPP.getString("Refchck"));
                referenceProfile.ref1Phone.m(resultsCPP.getString("Ref1phone"));
                referenceProfile.ref1Mail.m(resultsCPP.getString("Ref1mail"));

                liveDataHolder.liveData26.m(referenceProfile);
            }
        }


        // Social link entries go to liveData20, whatever order the other sections were filled in.
        if (!responseData.getString("CandProfToSMLink").equals("null")) {
            JSONObject obResultsDocuments = responseData.getJSONObject("CandProfToSMLink");
            JSONArray results = obResultsDocuments.getJSONArray("results");
            if (results.length() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    ScreenStateG entry = new ScreenStateG();
                    entry.linkType.m(((JSONObject) results.get(i)).getString("LinkType"));
                    entry.link.m(((JSONObject) results.get(i)).getString("Link"));
                    screenStateGS.add(entry);
                }
                liveDataHolder.liveData20.m(screenStateGS);
            }
        }

        return liveDataHolder;
    }


    /**
     * Reads the submit response into a type and message pair. The message list is expected under
     * PBSubmitToFioriMess.results.
     */
    public static StatusResponse2 parseSubmitResult(String jsonString) throws JSONException {
        StatusResponse2 statusResponse = new StatusResponse2();

        JSONObject object = new JSONObject(jsonString);
        JSONObject mainJson = object.getJSONObject("data");
        JSONObject responseJson = mainJson.getJSONObject("d");

        if (responseJson.getString("PBSubmitToFioriMess") != null) {
            JSONObject object1 = responseJson.getJSONObject("PBSubmitToFioriMess");
            JSONArray object1Array = object1.getJSONArray("results");
            // Takes the second entry of "results". Fewer than two entries makes get(1) throw a
            // JSONException, and the first entry is never read.
            JSONObject object2 = (JSONObject) object1Array.get(1);
            statusResponse.setType(object2.getString("Type"));
            statusResponse.setMessage(object2.getString("Message"));
        } else {
            statusResponse.setType("E");
            statusResponse.setMessage("Error");
        }


        return statusResponse;
    }


    /**
     * Reads the save response. PresInfoSaveToRet must be present as an object with Type and
     * Message. There is no fallback here, so a missing or null value throws.
     */
    public static StatusResponse2 parseSaveResult(String jsonString) throws JSONException {
        StatusResponse2 statusResponse = new StatusResponse2();

        JSONObject object = new JSONObject(jsonString);
        JSONObject mainJson = object.getJSONObject("data");
        JSONObject responseJson = mainJson.getJSONObject("d");


        JSONObject metaResponse = responseJson.getJSONObject("PresInfoSaveToRet");

        statusResponse.setType(metaResponse.getString("Type"));
        statusResponse.setMessage(metaResponse.getString("Message"));


        return statusResponse;
    }


    /**
     * Builds the dashboard summary from the flags, the section list and the return message. The
     * list keeps the order of "results".
     */
    public static  SummaryData parseDashboard(String jsonString) throws JSONException {

        JSONObject object = new JSONObject(jsonString);
        JSONObject mainJson = object.getJSONObject("data");
        JSONObject responseJson = mainJson.getJSONObject("d");
        SummaryData data = new SummaryData();

        data.exNoBgv.m(responseJson.getString("ExNoBgv"));
        data.exFlag.m(responseJson.getString("ExFlag"));
        data.readyToSubmit.m(responseJson.getString("ReadyToSubmit"));
        data.percentage.m(responseJson.getString("Perc"));


        // DashboardToPreBoard has no null check, unlike DashboardToRet below. It must always be an
        // object with a "results" array.
        JSONObject obPreboardto = responseJson.getJSONObject("DashboardToPreBoard");
        JSONArray results = obPreboardto.getJSONArray("results");
        List<SearchData> searchDataList = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {

            JSONObject obj = (JSONObject) results.get(i);

            SearchData d = new SearchData();
            // Section codes are matched exactly, including case and the space in "MEDICAL FORMS".
            // Any other code, known or not, is shown as "Employment".
            if (obj.getString("Section").equals("PERSONAL")) {
                d.section.m("My Profile");
            } else if (obj.getString("Section").equals("FAMILY")) {
                d.section.m("Family Details");
            } else if (obj.getString("Section").equals("BACKGROUND")) {
                d.section.m("Background");
            } else if (obj.getString("Section").equals("EDUCATION")) {
                d.section.m("Education/Training");
            } else if (obj.getString("Section").equals("DECLARATION")) {
                d.section.m("Declaration");
            } else if (obj.getString("Section").equals("MEDICAL FORMS")) {
                d.section.m("Medical");
            } else if (obj.getString("Section").equals("DOCUMENTS")) {
                d.section.m("Documents");
            } else {
                d.section.m("Employment");
            }
            d.status.m(obj.getString("Status"));
            d.statusText.m(obj.getString("StatusText"));
            d.message.m(obj.getString("Message"));

            searchDataList.add(d);
        }
        data.sections.m(searchDataList);

        // A null return object yields type "E" and message "Error", so callers always get a type
        // to check.
        if (!responseJson.getString("DashboardToRet").equals("null")) {
            JSONObject resultsRet = responseJson.getJSONObject("DashboardToRet");
            data.type.m(resultsRet.getString("Type"));
            data.message.m(resultsRet.getString("Message"));

        } else {
            data.type.m("E");
            data.message.m("Error");
        }
        return data;
    }


}
