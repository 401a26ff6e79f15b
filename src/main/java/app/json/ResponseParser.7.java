package app.json;

import app.candidate.data.ScreenStateG;
import app.candidate.profile.LiveDataBundle;
import app.common.DateDialogs;
import app.contact.AddressItem;
import app.documents2.OfferDocument;
import app.documents2.ReferenceProfile;
import app.experience.Experience;
import app.viewmodel.LiveDataHolder;
import com.vallelia.jiocandidate.model.StatusResponse2;
import education.EducationEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Parsers that turn JSON responses into model objects: the candidate profile and the visa save result.
public abstract class ResponseParser {
    /**
     * Parses the candidate profile response at data.d.results into a new holder. Every key read
     * with getString must be present, or a JSONException ends the whole parse and no holder is
     * returned. Each section sets its holder field only when it has content. The preference bundle
     * is the exception: it is always set.
     */
    public static LiveDataHolder parseCandidateProfile(String jsonResponse) throws JSONException {
        JSONObject profileData = new JSONObject(jsonResponse);
        // Both "data" and "d" must be JSON objects. A missing key or a value of another type
        // throws JSONException before the holder is created.
        JSONObject d = profileData.getJSONObject("data").getJSONObject("d");
        LiveDataHolder holder = new LiveDataHolder();
        JSONObject singleData = null;

        // Only the last entry of the results is used
        JSONArray results = d.getJSONArray("results");
        // The loop overwrites singleData on every pass, so only the last entry is kept. An empty
        // results array leaves singleData null, and the first getString below then throws a
        // NullPointerException.
        for (int i = 0; i < results.length(); i++) {
            singleData = results.getJSONObject(i);
        }

        holder.liveData01.m(singleData.getString("Designation"));
        holder.liveData02.m(singleData.getString("ResumeName"));
        holder.liveData13.m(singleData.getString("StateText"));
        holder.liveData04.m(singleData.getString(("CountryText")));

        holder.liveData05.m(singleData.getString("Fullname"));
        holder.liveData06.m(singleData.getString("Sex"));
        holder.liveData07.m(singleData.getString("ResumeUrl"));
        holder.liveData08.m(singleData.getString("Lastname"));
        holder.liveData09.m(singleData.getString("City"));
        // Dates arrive as "/Date(millis)/"; the millis sit between the parentheses
        String dob = singleData.getString("Birthdate")
                .split("[\\(\\)]") [1];
        holder.liveData10.m(dob != null ? DateDialogs.formatDateMillis(Long.parseLong(dob)) : "");
        holder.liveData11.m(singleData.getString("Firstname"));
        holder.liveData12.m(singleData.getString("Candid"));
        holder.liveData13.m(singleData.getString("SexText"));
        holder.liveData14.m(singleData.getString("Alias"));
        holder.liveData15.m(singleData.getString("UserId"));
        holder.liveData16.m(singleData.getString("State"));
        holder.liveData03.m(singleData.getString("StateText"));
        holder.liveData17.m(singleData.getString("Country"));
        holder.liveData18.m(singleData.getString("ProfilePic"));
        holder.liveData19.m(singleData.getString("ExAboutYourself"));

        // Every call builds fresh lists and bundles, so holders from separate calls never share a
        // collection.
        List<EducationEntry> educationList = new ArrayList<>();
        LiveDataBundle liveDataBundle = new LiveDataBundle();
        List<Experience> experienceList = new ArrayList<>();
        List<AddressItem> addressList = new ArrayList<>();
        List<OfferDocument> dataList = new ArrayList<>();
        ReferenceProfile referenceProfile = new ReferenceProfile();
        List<ScreenStateG> screeningList= new ArrayList<>();

        // A section is read only when the field does not read as "null". A null section skips all
        // of its work, and liveData21 keeps whatever it held before.
        if (!singleData.getString("CandGetProfileToEdu").equals("null")) {
            results = singleData.getJSONObject("CandGetProfileToEdu").getJSONArray("results");
            int count1 = results.length();
            // An empty results array also leaves liveData21 unset, so callers cannot tell "no
            // entries" apart from "section was null".
            if (count1 > 0) {
                for (int j = 0; j < count1; j++) {

                    EducationEntry educationItem = new EducationEntry();

                    // Each element is cast to JSONObject. An element of another type throws
                    // ClassCastException instead of JSONException.
                    educationItem.institute.m(((JSONObject) results.get(j)).getString("Institute"));
                    educationItem.city.m(((JSONObject) results.get(j)).getString("City"));
                    educationItem.fieldOfStudy.m(((JSONObject) results.get(j)).getString("FieldOfStudy1"));
                    educationItem.grade.m(((JSONObject) results.get(j)).getString("Grade"));

                    // This uses the same "/Date(millis)/" split as the birth date. One start date
                    // without parentheses aborts the whole profile parse, not just this education
                    // entry.
                    String startDate = ((JSONObject) results.get(j)).getString("StartDate")
                            .split("[\\(\\)]")[1];
                    educationItem.startDate.m(startDate != null ? DateDialogs.formatDateMillis(Long.parseLong(startDate)) : "");

                    // The end date follows the same rule as the start date, so every entry needs
                    // both dates in "/Date(millis)/" form.
                    String endDate = ((JSONObject) results.get(j)).getString("EndDate")
                            .split("[\\(\\)]")[1];
                    educationItem.endDate.m(endDate != null ? DateDialogs.formatDateMillis(Long.parseLong(endDate)) : "");

                    educationItem.highestDegree.m(((JSONObject) results.get(j)).getString("HighestDegree"));
                    educationItem.country.m(((JSONObject) results.get(j)).getString("Country"));
                    educationItem.countryText.m(((JSONObject) results.get(j)).getString("CountryTxt"));
                    educationItem.region.m(((JSONObject) results.get(j)).getString("Region"));
                    educationItem.regionText.m(((JSONObject) results.get(j)).getString("RegionTxt"));
                    educationItem.degreeLevel.m(((JSONObject) results.get(j)).getString("DegreeLevel"));
                    educationItem.degreeLevelText.m(((JSONObject) results.get(j)).getString("DegreeLevelText"));
                    educationItem.educationType.m(((JSONObject) results.get(j)).getString("EducationType"));
                    educationItem.educationTypeText.m(((JSONObject) results.get(j)).getString("EducationTypeText"));
                    educationItem.educationField.m(((JSONObject) results.get(j)).getString("EducationField"));
                    educationItem.educationFieldText.m(((JSONObject) results.get(j)).getString("EducationFieldText"));
                    educationItem.educationDescription.m(((JSONObject) results.get(j)).getString("EducationDescription"));
                    educationItem.flag.m(((JSONObject) results.get(j)).getString("Flg"));

                    educationItem.university.m(((JSONObject) results.get(j)).getString("Zzuniversity"));
                    educationItem.distinction.m(((JSONObject) results.get(j)).getString("Zzdistinction"));
                    educationItem.performanceBand.m(((JSONObject) results.get(j)).getString("Zzperforband"));
                    educationItem.batchSize.m(((JSONObject) results.get(j)).getString("Zzbatchsize"));
                    educationItem.maxMarks.m(((JSONObject) results.get(j)).getString("Zzmaxmarks"));
                    educationItem.eduEst.m(((JSONObject) results.get(j)).getString("Zzeduest"));
                    educationItem.eduEstText.m(((JSONObject) results.get(j)).getString("Zzeduesttxt"));
                    educationItem.scoreUnit.m(((JSONObject) results.get(j)).getString("Zzscoreunit"));
                    educationItem.scoreUnitText.m(((JSONObject) results.get(j)).getString("Zzscoreunittxt"));
                    educationItem.courseType.m(((JSONObject) results.get(j)).getString("Zzcoursetype"));
                    educationItem.courseTypeText.m(((JSONObject) results.get(j)).getString("Zzcoursetypetxt"));
                    educationItem.courseDuration.m(((JSONObject) results.get(j)).getString("Zzcoursedur"));
                    educationItem.courseDurationText.m(((JSONObject) results.get(j)).getString("Zzcoursedurtxt"));
                    educationItem.courseDurationUnit.m(((JSONObject) results.get(j)).getString("Zzcoursedurunit"));

                    // Entries are added in response order, and the list is published only after
                    // every entry has parsed.
                    educationList.add(educationItem);

                }
                holder.liveData21.m(educationList);
            }
        }

        // Preferences arrive as a single object rather than a results array, so there is no loop
        // here.
        if (!singleData.getString("CandGetProfileToPref").equals("null")) {
            JSONObject preference = singleData.getJSONObject("CandGetProfileToPref");
            int count1 = preference.length();
            // An empty preference object sets none of the bundle fields. The bundle is still
            // published at the end of this section with whatever values its fields start with.
            if (count1 > 0) {
                liveDataBundle.first.m(preference.getString("Expyrs"));
                liveDataBundle.second.m(preference.getString("Expmon"));
                liveDataBundle.third.m(preference.getString("CompAmt"));
                liveDataBundle.fourth.m(preference.getString("DegreeLevel"));
                liveDataBundle.fifth.m(preference.getString("DegreeLevelText"));
                liveDataBundle.sixth.m(preference.getString("Travelwilling"));
                liveDataBundle.seventh.m(preference.getString("WillToRelocate"));
                liveDataBundle.eighth.m(preference.getString("WillToRelocateTxt"));
                liveDataBundle.ninth.m(preference.getString("Skill"));
                liveDataBundle.tenth.m(preference.getString("FunctionalArea"));
                liveDataBundle.eleventh.m(preference.getString("FunctionalAreaText"));
                liveDataBundle.twelfth.m(preference.getString("AadharFlag"));
                liveDataBundle.fourteenth.m(preference.getString("AadharText"));
                liveDataBundle.thirteenth.m(preference.getString("AadharNo"));

                liveDataBundle.fifteenth.m(preference.getString("EAdharName"));
                liveDataBundle.twentySecond.m(preference.getString("DeclFlag"));
                liveDataBundle.sixteenth.m(preference.getString("Nationality"));
                liveDataBundle.seventeenth.m(preference.getString("Panissue"));
                liveDataBundle.eighteenth.m(preference.getString("PancardNo"));
                liveDataBundle.nineteenth.m(preference.getString("Workedbefore"));
                liveDataBundle.twentieth.m(preference.getString("Workdtl"));
                liveDataBundle.twentyFirst.m(preference.getString("Noticepcode"));
            }
        } else {
            // When the preference section is null, every field gets a value: "00" for the first,
            // second and fourth, "0" for the seventh and tenth, and "" for the rest. This way
            // observers of liveData22 see a fully filled bundle even though the response carried
            // no preferences.
            liveDataBundle.first.m("00");
            liveDataBundle.second.m("00");
            liveDataBundle.third.m("");
            liveDataBundle.fourth.m("00");
            liveDataBundle.fifth.m("");
            liveDataBundle.sixth.m("");
            liveDataBundle.seventh.m("0");
            liveDataBundle.eighth.m("");
            liveDataBundle.ninth.m("");
            liveDataBundle.tenth.m("0");
            liveDataBundle.eleventh.m("");
            liveDataBundle.twelfth.m("");

            liveDataBundle.fourteenth.m("");
            liveDataBundle.thirteenth.m("");
            liveDataBundle.fifteenth.m("");
            liveDataBundle.twentySecond.m("");
            liveDataBundle.sixteenth.m("");
            liveDataBundle.seventeenth.m("");
            liveDataBundle.eighteenth.m("");
            liveDataBundle.nineteenth.m("");
            liveDataBundle.twentieth.m("");
            liveDataBundle.twentyFirst.m("");
        }

        // This is set on every successful parse, whichever preference branch ran. It happens
        // before the experience, address, document, reference and link sections, so a later
        // exception still leaves nothing returned.
        holder.liveData22.m(liveDataBundle);

        // Experience entries follow the education pattern: the section is skipped when null, and
        // liveData23 is set only when there is at least one entry.
        if (!singleData.getString("CandGetProfileToExpe").equals("null")) {
            results = singleData.getJSONObject("CandGetProfileToExpe").getJSONArray("results");
            int count1 = results.length();
            if (count1 > 0) {
                for (int j = 0; j < count1; j++) {

                    Experience experienceItem = new Experience();

                    experienceItem.flag.m(((JSONObject) results.get(j)).getString("Flg"));
                    experienceItem.employer.m(((JSONObject) results.get(j)).getString("Employer"));
                    experienceItem.city.m(((JSONObject) results.get(j)).getString("City"));
                    experienceItem.region.m(((JSONObject) results.get(j)).getString("Region"));
                    experienceItem.regionText.m(((JSONObject) results.get(j)).getString("RegionTxt"));
                    // One malformed StartDate or EndDate here ends the whole profile parse.
                    String startDate = ((JSONObject) results.get(j)).getString("StartDate")
                            .split("[\\(\\)]")[1];
                    experienceItem.startDate.m(startDate != null ? DateDialogs.formatDateMillis(Long.parseLong(startDate)) : "");

                    String endDate = ((JSONObject) results.get(j)).getString("EndDate")
                            .split("[\\(\\)]")[1];
                    experienceItem.endDate.m(endDate != null ? DateDialogs.formatDateMillis(Long.parseLong(endDate)) : "");

                    experienceItem.workingTime.m(((JSONObject) results.get(j)).getString("WorkingTime"));
                    experienceItem.contractType.m(((JSONObject) results.get(j)).getString("ContractType"));
                    experienceItem.contractText.m(((JSONObject) results.get(j)).getString("ContractTxt"));
                    experienceItem.jobTitle.m(((JSONObject) results.get(j)).getString("JobTitel"));
                    experienceItem.functionalArea.m(((JSONObject) results.get(j)).getString("FunctionalArea"));
                    experienceItem.functionalAreaText.m(((JSONObject) results.get(j)).getString("FunctionalAreaTxt"));
                    experienceItem.hierarchyLevel.m(((JSONObject) results.get(j)).getString("HierarchyLevel"));
                    experienceItem.hierarchyText.m(((JSONObject) results.get(j)).getString("HierarchyTxt"));
                    experienceItem.industry.m(((JSONObject) results.get(j)).getString("Industry"));
                    experienceItem.industryText.m(((JSONObject) results.get(j)).getString("IndustryTxt"));
                    experienceItem.country.m(((JSONObject) results.get(j)).getString("Country"));
                    experienceItem.countryText.m(((JSONObject) results.get(j)).getString("CountryTxt"));
                    experienceItem.workExperienceDesc.m(((JSONObject) results.get(j)).getString("WorkExperienceDesc"));
                    experienceItem.currentEmployer.m(((JSONObject) results.get(j)).getString("CurrentEmployer"));
                    experienceItem.spanOfControl.m(((JSONObject) results.get(j)).getString("SpanOfControl"));

                    experienceList.add(experienceItem);

                }
                holder.liveData23.m(experienceList);
            }
        }

        // Address entries are published to liveData24 only when results is non-empty. Every key
        // listed below must exist on every entry.
        if (!singleData.getString("CandGetProfileToAddr").equals("null")) {

            results = singleData.getJSONObject("CandGetProfileToAddr").getJSONArray("results");
            int count1 = results.length();
            if (count1 > 0) {
                for (int j = 0; j < count1; j++) {

                    AddressItem addressItem = new AddressItem();

                    addressItem.addressId.m(((JSONObject) results.get(j)).getString("Addrnr"));
                    addressItem.addressCreatedAt.m(((JSONObject) results.get(j)).getString("PersonNumber"));
                    addressItem.addressType.m(((JSONObject) results.get(j)).getString("Channel"));
                    addressItem.addressUpdatedAt.m(((JSONObject) results.get(j)).getString("ChannelTxt"));
                    addressItem.addressStatus.m(((JSONObject) results.get(j)).getString("Standardaddress"));
                    addressItem.addressSource.m(((JSONObject) results.get(j)).getString("COName"));
                    addressItem.addressCity.m(((JSONObject) results.get(j)).getString("City"));
                    addressItem.addressState.m(((JSONObject) results.get(j)).getString("District"));
                    addressItem.addressRemark.m(((JSONObject) results.get(j)).getString("Regiogroup"));
                    addressItem.addressCountry.m(((JSONObject) results.get(j)).getString("PostlCod1"));
                    addressItem.addressFlagA.m(((JSONObject) results.get(j)).getString("PostlCod2"));
                    addressItem.addressFlagB.m(((JSONObject) results.get(j)).getString("PostlCod3"));
                    addressItem.addressFlagC.m(((JSONObject) results.get(j)).getString("Pcode1Ext"));
                    addressItem.addressFlagD.m(((JSONObject) results.get(j)).getString("Pcode2Ext"));
                    addressItem.addressFlagE.m(((JSONObject) results.get(j)).getString("Pcode3Ext"));
                    addressItem.addressFlagF.m(((JSONObject) results.get(j)).getString("PoBox"));
                    addressItem.addressFlagG.m(((JSONObject) results.get(j)).getString("PoWONo"));
                    addressItem.addressFlagH.m(((JSONObject) results.get(j)).getString("PoBoxCit"));
                    addressItem.addressFlagI.m(((JSONObject) results.get(j)).getString("PoBoxReg"));
                    addressItem.addressFlagJ.m(((JSONObject) results.get(j)).getString("PoboxCtry"));
                    addressItem.addressFlagK.m(((JSONObject) results.get(j)).getString("PoCtryiso"));
                    addressItem.addressLine1.m(((JSONObject) results.get(j)).getString("Street"));
                    addressItem.addressFlagL.m(((JSONObject) results.get(j)).getString("StrAbbr"));
                    addressItem.addressFlagM.m(((JSONObject) results.get(j)).getString("HouseNo"));
                    addressItem.addressFlagN.m(((JSONObject) results.get(j)).getString("HouseNo2"));
                    addressItem.addressFlagO.m(((JSONObject) results.get(j)).getString("HouseNo3"));
                    addressItem.addressFlagP.m(((JSONObject) results.get(j)).getString("StrSuppl1"));
                    addressItem.addressFlagQ.m(((JSONObject) results.get(j)).getString("StrSuppl2"));
                    addressItem.addressLine2.m(((JSONObject) results.get(j)).getString("StrSuppl3"));
                    addressItem.addressFlagR.m(((JSONObject) results.get(j)).getString("Location"));
                    addressItem.addressFlagS.m(((JSONObject) results.get(j)).getString("Building"));
                    addressItem.addressFlagT.m(((JSONObject) results.get(j)).getString("Floor"));
                    addressItem.addressFlagU.m(((JSONObject) results.get(j)).getString("RoomNo"));
                    addressItem.addressStateCode.m(((JSONObject) results.get(j)).getString("Country"));
                    addressItem.addressFlagV.m(((JSONObject) results.get(j)).getString("Countryiso"));
                    addressItem.addressPostalCode.m(((JSONObject) results.get(j)).getString("Region"));

                    addressItem.addressFlagW.m(((JSONObject) results.get(j)).getString("TimeZone"));
                    addressItem.addressFlagX.m(((JSONObject) results.get(j)).getString("Taxjurcode"));
                    addressItem.addressFlagY.m(((JSONObject) results.get(j)).getString("HomeCity"));
                    addressItem.addressFlagZ.m(((JSONObject) results.get(j)).getString("Transpzone"));
                    addressItem.addressFlagAa.m(((JSONObject) results.get(j)).getString("Langu"));
                    addressItem.addressFlagAb.m(((JSONObject) results.get(j)).getString("Languiso"));
                    addressItem.addressFlagAc.m(((JSONObject) results.get(j)).getString("CommType"));
                    addressItem.addressExtNumber.m(((JSONObject) results.get(j)).getString("Extaddressnumber"));
                    addressItem.addressFlagAe.m(((JSONObject) results.get(j)).getString("DontUseP"));
                    addressItem.addressFlagAf.m(((JSONObject) results.get(j)).getString("DontUseS"));
                    addressItem.addressFlagAg.m(((JSONObject) results.get(j)).getString("MoveAddress"));

                    // Validfromdate and Validtodate use the same "/Date(millis)/" form and have
                    // the same failure on values without parentheses.
                    String fromDate = ((JSONObject) results.get(j)).getString("Validfromdate")
                            .split("[\\(\\)]")[1];
                    addressItem.addressFlagAh.m(fromDate != null ? DateDialogs.formatDateMillis(Long.parseLong(fromDate)) : "");

                    String toDate = ((JSONObject) results.get(j)).getString("Validtodate")
                            .split("[\\(\\)]")[1];
                    addressItem.addressFlagAi.m(toDate != null ? DateDialogs.formatDateMillis(Long.parseLong(toDate)) : "");

                    addressItem.addressFlagAj.m(((JSONObject) results.get(j)).getString("MoveAddrGuid"));
                    addressItem.addressFlagAk.m(((JSONObject) results.get(j)).getString("CityNo"));
                    addressItem.addressFlagAl.m(((JSONObject) results.get(j)).getString("DistrctNo"));
                    addressItem.addressFlagAm.m(((JSONObject) results.get(j)).getString("Chckstatus"));
                    addressItem.addressFlagAn.m(((JSONObject) results.get(j)).getString("PboxcitNo"));
                    addressItem.addressFlagAo.m(((JSONObject) results.get(j)).getString("StreetNo"));
                    addressItem.addressFlagAp.m(((JSONObject) results.get(j)).getString("Homecityno"));
                    addressItem.addressFlagAq.m(((JSONObject) results.get(j)).getString("PoBoxLobby"));
                    addressItem.addressFlagAr.m(((JSONObject) results.get(j)).getString("DeliServType"));
                    addressItem.addressFlagAs.m(((JSONObject) results.get(j)).getString("DeliServNumber"));
                    addressItem.addressLandmark.m(((JSONObject) results.get(j)).getString("CountryTxt"));
                    addressItem.addressDistrict.m(((JSONObject) results.get(j)).getString("RegionTxt"));

                    addressList.add(addressItem);

                }
                holder.liveData24.m(addressList);
            }
        }

        // Each document entry contributes five string fields. The list goes to liveData25 only
        // when there is at least one entry.
        if (!singleData.getString("CandGetProfileToDocDet").equals("null")) {
            results = singleData.getJSONObject("CandGetProfileToDocDet").getJSONArray("results");
            int count1 = results.length();
            if (count1 > 0) {
                for (int j = 0; j < count1; j++) {

                    OfferDocument item = new OfferDocument();

                    item.subtitle.m(((JSONObject) results.get(j)).getString("AttType"));
                    item.count.m(((JSONObject) results.get(j)).getString("DocuCount"));
                    item.title.m(((JSONObject) results.get(j)).getString("DocumentType"));
                    item.detail.m(((JSONObject) results.get(j)).getString("DocuCountTxt"));
                    item.note.m(((JSONObject) results.get(j)).getString("Doclimit"));

                    dataList.add(item);

                }
                holder.liveData25.m(dataList);
            }
        }

        // References come as one object. liveData26 is set only when the object has at least one
        // key, and then all seven keys must be present.
        if (!singleData.getString("CandGetProfileToRef").equals("null")) {
            JSONObject profile = singleData.getJSONObject("CandGetProfileToRef");
            int count1 = profile.length();
            if (count1 > 0) {
                referenceProfile.relationship2.m(profile.getString("Ref2mail"));
                referenceProfile.address2.m(profile.getString("Ref2name"));
                referenceProfile.address1.m(profile.getString("Ref1name"));
                referenceProfile.contactNumber2.m(profile.getString("Ref2phone"));
                referenceProfile.alternateContact.m(profile.getString("Refchck"));
                referenceProfile.contactNumber1.m(profile.getString("Ref1phone"));
                referenceProfile.relationship1.m(profile.getString("Ref1mail"));
                holder.liveData26.m(referenceProfile);
            }
        }

        // Link entries feed liveData20, which is set last and only when there is at least one
        // entry.
        if (!singleData.getString("CandProfToSMLink").equals("null")) {
            results = singleData.getJSONObject("CandProfToSMLink").getJSONArray("results");
            int count1 = results.length();
            if (count1 > 0) {
                for (int j = 0; j < count1; j++) {

                    ScreenStateG item = new ScreenStateG();

                    item.slot1.m(((JSONObject) results.get(j)).getString("LinkType"));
                    item.slot2.m(((JSONObject) results.get(j)).getString("Link"));

                    screeningList.add(item);

                }
                holder.liveData20.m(screeningList);
            }
        }

        // Holder fields for sections that were null or empty are left as the holder was
        // constructed.
        return holder;
    }

    /**
     * Parses the visa save reply into a StatusResponse2 holding only the Type and Message of the
     * first returned entry.
     */
    public static StatusResponse2 parseVisaSaveResult(String jsonResponse) throws JSONException {
        JSONObject mainJsonObject = new JSONObject(jsonResponse);
        JSONObject d = mainJsonObject.getJSONObject("data").getJSONObject("d");

        StatusResponse2 status = new StatusResponse2();

        // The "PBPassVisaSaveToRet" key must hold an object with a results array, or a
        // JSONException is thrown.
        JSONArray jsonArray = d.getJSONObject("PBPassVisaSaveToRet").getJSONArray("results");

        // Only index 0 is read, and any further entries are ignored. An empty results array makes
        // get(0) throw JSONException. A non-object element throws ClassCastException.
        JSONObject item = (JSONObject) jsonArray.get(0);
        // Type and Message must both be present on that first entry. They are copied as strings
        // with no further checks.
        status.setType(item.getString("Type"));
        status.setMessage(item.getString("Message"));

        return status;
    }

}
