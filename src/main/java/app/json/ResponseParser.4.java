package app.json;

import profile.Address;
import profile.AdditionalInfo;
import profile.Background;
import profile.BankDetails;
import profile.CandidateProfile;
import profile.Preferences;
import profile.SocialLink;
import profile.VisaDetails;

import education.EducationEntry;
import app.experience.Experience;

import java.util.ArrayList;
import java.util.List;

import app.common.DateDialogs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parsing. Being abstract, it cannot be created with new, and parseProfile keeps
 * no instance state.
 */
public abstract class ResponseParser
{

    /*
     * Reads a candidate profile JSON response and fills the profile data holders.
     * Dates arrive as "/Date(millis)/" and are formatted from the millis between the parentheses.
     */
    public static CandidateProfile parseProfile(String response) throws JSONException {
        // The response must nest the record as {"data":{"d":{...}}}. Any other shape throws
        // JSONException before a profile is built.
        JSONObject mainj=new JSONObject(response);
        JSONObject jsonObject= mainj.getJSONObject("data").getJSONObject("d");
        CandidateProfile profData=new CandidateProfile();
        profData.designation.m(jsonObject.getString("Designation"));
        profData.resumeName.m(jsonObject.getString("ResumeName"));
        profData.stateText.m(jsonObject.getString("StateText"));
        profData.countryText.m(jsonObject.getString("CountryText"));
        profData.fullName.m(jsonObject.getString("Fullname"));
        profData.sex.m(jsonObject.getString("Sex"));
        profData.resumeUrl.m(jsonObject.getString("ResumeUrl"));
        profData.lastName.m(jsonObject.getString("Lastname"));
        profData.city.m(jsonObject.getString("City"));
        String dob_string=jsonObject.getString("Birthdate");
        // Splitting on either parenthesis turns "/Date(1500000000000)/" into ["/Date",
        // "1500000000000", "/"], so index 1 holds the millis. A value with no parentheses gives a
        // one-element array and index 1 throws ArrayIndexOutOfBoundsException. Text between them
        // that is not a whole number makes parseLong throw NumberFormatException.
        String[] output =dob_string.split("[\\(\\)]");
        String date= output[1];
        if(date!=null) {
            profData.birthDate.m(DateDialogs.formatDateMillis(Long.parseLong(date)));
        }
        else{
            profData.birthDate.m("");
        }
        profData.firstName.m(jsonObject.getString("Firstname"));
        profData.sexText.m(jsonObject.getString("SexText"));
        profData.state.m(jsonObject.getString("State"));
        profData.stateText.m(jsonObject.getString("StateText"));
        profData.country.m(jsonObject.getString("Country"));
        profData.profilePic.m(jsonObject.getString("ProfilePic"));
        profData.aboutYourself.m(jsonObject.getString("ExAboutYourself"));
        // These holders reach profData only inside their own section's branch. An absent or empty
        // section leaves the matching profile field as CandidateProfile's default.
        List<Address> addresses=new ArrayList<>();
        BankDetails bankDetails=new BankDetails();
        Preferences preferences=new Preferences();
        Background background=new Background();
        VisaDetails visa=new VisaDetails();
        AdditionalInfo additionalInfo=new AdditionalInfo();
        List<SocialLink> socialLinks=new ArrayList<>();
        List<EducationEntry> educations=new ArrayList<>();
        List<Experience> experiences=new ArrayList<>();

        // The address, preference and bank sections have no "null" check, so each must be present
        // as an object. The address object must also carry a results array.
        JSONArray array=jsonObject.getJSONObject("CandGetProfileToAddr").getJSONArray("results");
        // An empty results array leaves profData.addresses unset rather than setting it to an
        // empty list.
        if(array.length()>0){
            // Each element must be a JSON object; any other element type fails the cast with
            // ClassCastException.
            for(int a=0;a<array.length();a++) {
                Address subClass = new Address();
                subClass.addrNr.m(((JSONObject)array.get(a)).getString("Addrnr"));
                subClass.personNumber.m(((JSONObject)array.get(a)).getString("PersonNumber"));
                subClass.channel.m(((JSONObject)array.get(a)).getString("Channel"));
                subClass.channelTxt.m(((JSONObject)array.get(a)).getString("ChannelTxt"));
                subClass.standardAddress.m(((JSONObject)array.get(a)).getString("Standardaddress"));
                subClass.coName.m(((JSONObject)array.get(a)).getString("COName"));
                subClass.city.m(((JSONObject)array.get(a)).getString("City"));
                subClass.district.m(((JSONObject)array.get(a)).getString("District"));
                subClass.regioGroup.m(((JSONObject)array.get(a)).getString("Regiogroup"));
                subClass.postlCod1.m(((JSONObject)array.get(a)).getString("PostlCod1"));
                subClass.postlCod2.m(((JSONObject)array.get(a)).getString("PostlCod2"));
                subClass.postlCod3.m(((JSONObject)array.get(a)).getString("PostlCod3"));
                subClass.pcode1Ext.m(((JSONObject)array.get(a)).getString("Pcode1Ext"));
                subClass.pcode2Ext.m(((JSONObject)array.get(a)).getString("Pcode2Ext"));
                subClass.pcode3Ext.m(((JSONObject)array.get(a)).getString("Pcode3Ext"));
                subClass.poBox.m(((JSONObject)array.get(a)).getString("PoBox"));
                subClass.poWoNo.m(((JSONObject)array.get(a)).getString("PoWONo"));
                subClass.poBoxCit.m(((JSONObject)array.get(a)).getString("PoBoxCit"));
                subClass.poBoxReg.m(((JSONObject)array.get(a)).getString("PoBoxReg"));
                subClass.poBoxCtry.m(((JSONObject)array.get(a)).getString("PoboxCtry"));
                subClass.poCtryIso.m(((JSONObject)array.get(a)).getString("PoCtryiso"));
                subClass.street.m(((JSONObject)array.get(a)).getString("Street"));
                subClass.strAbbr.m(((JSONObject)array.get(a)).getString("StrAbbr"));
                subClass.houseNo.m(((JSONObject)array.get(a)).getString("HouseNo"));
                subClass.houseNo2.m(((JSONObject)array.get(a)).getString("HouseNo2"));
                subClass.houseNo3.m(((JSONObject)array.get(a)).getString("HouseNo3"));
                subClass.strSuppl1.m(((JSONObject)array.get(a)).getString("StrSuppl1"));
                subClass.strSuppl2.m(((JSONObject)array.get(a)).getString("StrSuppl2"));
                subClass.strSuppl3.m(((JSONObject)array.get(a)).getString("StrSuppl3"));
                subClass.location.m(((JSONObject)array.get(a)).getString("Location"));
                subClass.building.m(((JSONObject)array.get(a)).getString("Building"));
                subClass.floor.m(((JSONObject)array.get(a)).getString("Floor"));
                subClass.roomNo.m(((JSONObject)array.get(a)).getString("RoomNo"));
                subClass.country.m(((JSONObject)array.get(a)).getString("Country"));
                subClass.countryIso.m(((JSONObject)array.get(a)).getString("Countryiso"));
                subClass.region.m(((JSONObject)array.get(a)).getString("Region"));
                subClass.timeZone.m(((JSONObject)array.get(a)).getString("TimeZone"));
                subClass.taxJurCode.m(((JSONObject)array.get(a)).getString("Taxjurcode"));
                subClass.homeCity.m(((JSONObject)array.get(a)).getString("HomeCity"));
                subClass.transpZone.m(((JSONObject)array.get(a)).getString("Transpzone"));
                subClass.langu.m(((JSONObject)array.get(a)).getString("Langu"));
                subClass.languIso.m(((JSONObject)array.get(a)).getString("Languiso"));
                subClass.commType.m(((JSONObject)array.get(a)).getString("CommType"));
                subClass.extAddressNumber.m(((JSONObject)array.get(a)).getString("Extaddressnumber"));
                subClass.dontUseP.m(((JSONObject)array.get(a)).getString("DontUseP"));
                subClass.dontUseS.m(((JSONObject)array.get(a)).getString("DontUseS"));
                subClass.moveAddress.m(((JSONObject)array.get(a)).getString("MoveAddress"));
                // Validfromdate and Validtodate use the same /Date(millis)/ form as Birthdate.
                // They are read without a "null" check, so every address must carry both.
                String dofv_string=((JSONObject)array.get(a)).getString("Validfromdate");
                String[] output2 =dofv_string.split("[\\(\\)]");
                String dofv= output2[1];
                if(dofv!=null) {
                    subClass.validFromDate.m(DateDialogs.formatDateMillis(Long.parseLong(dofv)));
                }
                else{
                    subClass.validFromDate.m("");
                }
                String dotv_string=((JSONObject)array.get(a)).getString("Validtodate");
                String[] output3 =dotv_string.split("[\\(\\)]");
                String dotv= output3[1];
                if(dotv!=null) {
                    subClass.validToDate.m(DateDialogs.formatDateMillis(Long.parseLong(dotv)));
                }
                else{
                    subClass.validToDate.m("");
                }
                subClass.moveAddrGuid.m(((JSONObject)array.get(a)).getString("MoveAddrGuid"));
                subClass.cityNo.m(((JSONObject)array.get(a)).getString("CityNo"));
                // Keys must match the response spelling exactly, as in "DistrctNo" here and
                // "JobTitel" in the experience section.
                subClass.districtNo.m(((JSONObject)array.get(a)).getString("DistrctNo"));
                subClass.chckStatus.m(((JSONObject)array.get(a)).getString("Chckstatus"));
                subClass.pboxCitNo.m(((JSONObject)array.get(a)).getString("PboxcitNo"));
                subClass.streetNo.m(((JSONObject)array.get(a)).getString("StreetNo"));
                subClass.homeCityNo.m(((JSONObject)array.get(a)).getString("Homecityno"));
                subClass.poBoxLobby.m(((JSONObject)array.get(a)).getString("PoBoxLobby"));
                subClass.deliServType.m(((JSONObject)array.get(a)).getString("DeliServType"));
                subClass.deliServNumber.m(((JSONObject)array.get(a)).getString("DeliServNumber"));
                subClass.countryTxt.m(((JSONObject)array.get(a)).getString("CountryTxt"));
                subClass.regionTxt.m(((JSONObject)array.get(a)).getString("RegionTxt"));
                // Addresses keep the order of the results array.
                addresses.add(subClass);
            }
            profData.addresses.m(addresses);
        }

        JSONObject jsonObject2=jsonObject.getJSONObject("CandGetProfileToPref");
        // length() counts keys, so an empty object {} skips the section and leaves
        // profData.preferences unset.
        if(jsonObject2.length()>0){
            preferences.expYears.m(jsonObject2.getString("Expyrs"));
            preferences.expMonths.m(jsonObject2.getString("Expmon"));
            preferences.compAmt.m(jsonObject2.getString("CompAmt"));
            preferences.degreeLevel.m(jsonObject2.getString("DegreeLevel"));
            preferences.degreeLevelText.m(jsonObject2.getString("DegreeLevelText"));
            preferences.travelWilling.m(jsonObject2.getString("Travelwilling"));
            preferences.willToRelocate.m(jsonObject2.getString("WillToRelocate"));
            preferences.willToRelocateTxt.m(jsonObject2.getString("WillToRelocateTxt"));
            preferences.skill.m(jsonObject2.getString("Skill"));
            preferences.functionalArea.m(jsonObject2.getString("FunctionalArea"));
            preferences.functionalAreaText.m(jsonObject2.getString("FunctionalAreaText"));
            preferences.aadharFlag.m(jsonObject2.getString("AadharFlag"));
            preferences.aadharText.m(jsonObject2.getString("AadharText"));
            preferences.aadharNo.m(jsonObject2.getString("AadharNo"));
            preferences.eAadharName.m(jsonObject2.getString("EAdharName"));
            preferences.declFlag.m(jsonObject2.getString("DeclFlag"));
            preferences.nationality.m(jsonObject2.getString("Nationality"));
            preferences.panIssue.m(jsonObject2.getString("Panissue"));
            preferences.pancardNo.m(jsonObject2.getString("PancardNo"));
            preferences.workedBefore.m(jsonObject2.getString("Workedbefore"));
            preferences.workDetail.m(jsonObject2.getString("Workdtl"));
            preferences.noticePeriodCode.m(jsonObject2.getString("Noticepcode"));
            profData.preferences.m(preferences);
        }

        JSONObject jsonObject3=jsonObject.getJSONObject("CandProfToBankDet");
        // As with preferences, an empty object {} leaves profData.bankDetails unset.
        if(jsonObject3.length()>0){
            bankDetails.bankKey.m(jsonObject3.getString("BankKey"));
            bankDetails.ifscCode.m(jsonObject3.getString("Ifsccode"));
            bankDetails.account.m(jsonObject3.getString("Account"));
            bankDetails.payee.m(jsonObject3.getString("Payee"));
            bankDetails.branch.m(jsonObject3.getString("Branch"));
            profData.bankDetails.m(bankDetails);
        }

        // A field whose text is "null" marks the section as absent, and the section is skipped.
        // Any other value must be a JSON object, or getJSONObject throws JSONException.
        if(!jsonObject.getString("CandProfToBackground").equals("null")){
            JSONObject jsonObject4=jsonObject.getJSONObject("CandProfToBackground");
            background.bgQuestion.m(jsonObject4.getString("BgQuestion"));
            background.bgAnswer.m(jsonObject4.getString("BgAnswer"));
            background.bgAnswerText.m(jsonObject4.getString("BgAnswerText"));
            background.fbQuestion.m(jsonObject4.getString("FbQuestion"));
            background.fbAnswer.m(jsonObject4.getString("FbAnswer"));
            profData.background.m(background);
        }

        if(!jsonObject.getString("CandProfToVisa").equals("null")){
            JSONObject jsonObject5=jsonObject.getJSONObject("CandProfToVisa");
            visa.validPass.m(jsonObject5.getString("Validpass"));
            visa.validPassText.m(jsonObject5.getString("ValidpassText"));
            visa.passportNo.m(jsonObject5.getString("PassportNo"));
            // Passport and visa dates may each be "null" on their own. Checking before splitting
            // keeps the text "null", which has no parentheses, from reaching the index 1 lookup.
            if(!jsonObject5.getString("PassIssueDate").equals("null")) {
                String ipd_string = jsonObject5.getString("PassIssueDate");
                String[] output4 = ipd_string.split("[\\(\\)]");
                String ipd = output4[1];
                if (ipd != null) {
                    visa.passIssueDate.m(DateDialogs.formatDateMillis(Long.parseLong(ipd)));
                } else {
                    visa.passIssueDate.m("");
                }
            }
            else{
                visa.passIssueDate.m("");
            }
            if(!jsonObject5.getString("PassExpiryDate").equals("null")) {
                String epd_string = jsonObject5.getString("PassExpiryDate");
                String[] output5 = epd_string.split("[\\(\\)]");
                String epd = output5[1];
                if (epd != null) {
                    visa.passExpiryDate.m(DateDialogs.formatDateMillis(Long.parseLong(epd)));
                } else {
                    visa.passExpiryDate.m("");
                }
            }
            else{
                visa.passExpiryDate.m("");
            }
            visa.indVisa.m(jsonObject5.getString("Indvisa"));
            visa.indVisaText.m(jsonObject5.getString("IndvisaText"));
            visa.visaNo.m(jsonObject5.getString("Visano"));
            if(!jsonObject5.getString("VisaIssueDate").equals("null")) {
                String isd_string = jsonObject5.getString("VisaIssueDate");
                String[] output6 = isd_string.split("[\\(\\)]");
                String isd = output6[1];
                if (isd != null) {
                    visa.visaIssueDate.m(DateDialogs.formatDateMillis(Long.parseLong(isd)));
                } else {
                    visa.visaIssueDate.m("");
                }
            }
            else{
                visa.visaIssueDate.m("");
            }
            if(!jsonObject5.getString("VisaExpiryDate").equals("null")) {
                String eed_string = jsonObject5.getString("VisaExpiryDate");
                String[] output7 = eed_string.split("[\\(\\)]");
                String eed = output7[1];
                if (eed != null) {
                    visa.visaExpiryDate.m(DateDialogs.formatDateMillis(Long.parseLong(eed)));
                } else {
                    visa.visaExpiryDate.m("");
                }
            }
            else{
                visa.visaExpiryDate.m("");
            }
            profData.visa.m(visa);
        }

        // Follows the same "null" rule as the background and visa sections.
        if(!jsonObject.getString("CandProfToAddInfo").equals("null")){
            JSONObject jsonObject6=jsonObject.getJSONObject("CandProfToAddInfo");
            additionalInfo.title.m(jsonObject6.getString("Title"));
            additionalInfo.esic.m(jsonObject6.getString("Esic"));
            additionalInfo.nationality.m(jsonObject6.getString("Nationality"));
            additionalInfo.religion.m(jsonObject6.getString("Religion"));
            additionalInfo.birthCountry.m(jsonObject6.getString("Birthcntry"));
            additionalInfo.birthState.m(jsonObject6.getString("Birthstate"));
            additionalInfo.placeOfBirth.m(jsonObject6.getString("PlaceOfBirth"));
            additionalInfo.identificationMark.m(jsonObject6.getString("IdentificationMark"));
            additionalInfo.idMark.m(jsonObject6.getString("Idmark"));
            additionalInfo.height.m(jsonObject6.getString("Height"));
            additionalInfo.weight.m(jsonObject6.getString("Weight"));
            additionalInfo.motherTongue.m(jsonObject6.getString("MotherTongue"));
            additionalInfo.bloodGroup.m(jsonObject6.getString("BloodGroup"));
            additionalInfo.panIssue.m(jsonObject6.getString("Panissue"));
            additionalInfo.pancardNo.m(jsonObject6.getString("PancardNo"));
            additionalInfo.marStatus.m(jsonObject6.getString("Marstatus"));
            additionalInfo.maritalStatText.m(jsonObject6.getString("MaritialStatText"));
            additionalInfo.titleText.m(jsonObject6.getString("TitleText"));
            additionalInfo.nationalityText.m(jsonObject6.getString("NationalityText"));
            additionalInfo.religionText.m(jsonObject6.getString("ReligionText"));
            additionalInfo.countryText.m(jsonObject6.getString("CountryText"));
            additionalInfo.birthStateText.m(jsonObject6.getString("BirthstateText"));
            additionalInfo.motherTongueText.m(jsonObject6.getString("MothTonText"));
            additionalInfo.markText.m(jsonObject6.getString("MarkText"));
            additionalInfo.areaText.m(jsonObject6.getString("AreaText"));
            // MarrSince may be "null", and then marriedSince gets an empty string, like the other
            // optional dates.
            if(!jsonObject6.getString("MarrSince").equals("null")) {
                String ms_string = jsonObject6.getString("MarrSince");
                String[] output8 = ms_string.split("[\\(\\)]");
                String ms = output8[1];
                if (ms != null) {
                    additionalInfo.marriedSince.m(DateDialogs.formatDateMillis(Long.parseLong(ms)));
                } else {
                    additionalInfo.marriedSince.m("");
                }
            }
            else{
                additionalInfo.marriedSince.m("");
            }
            additionalInfo.spouse.m(jsonObject6.getString("Spouse"));
            additionalInfo.spouseMail.m(jsonObject6.getString("Spousemail"));
            additionalInfo.uanNumber.m(jsonObject6.getString("Uannumber"));
            additionalInfo.previousPfNo.m(jsonObject6.getString("Previouspfno"));
            additionalInfo.idArea.m(jsonObject6.getString("IdArea"));
            additionalInfo.idCardName.m(jsonObject6.getString("IdcardName"));
            additionalInfo.idName1.m(jsonObject6.getString("Idname1"));
            additionalInfo.idName2.m(jsonObject6.getString("Idname2"));
            profData.additionalInfo.m(additionalInfo);
        }

        // Besides the "null" guard, an empty results list also leaves profData.socialLinks unset.
        if(!jsonObject.getString("CandProfToSMLink").equals("null")) {
            JSONArray array2 = jsonObject.getJSONObject("CandProfToSMLink").getJSONArray("results");
            if (array2.length() > 0) {
                for (int aa = 0; aa < array2.length(); aa++) {
                    SocialLink subClass1 = new SocialLink();
                    subClass1.linkType.m(((JSONObject) array2.get(aa)).getString("LinkType"));
                    subClass1.link.m(((JSONObject) array2.get(aa)).getString("Link"));
                    socialLinks.add(subClass1);
                }
                profData.socialLinks.m(socialLinks);
            }
        }


        // An education section whose text is "null", or one with an empty results list, leaves
        // profData.educations unset.
        if(!jsonObject.getString("CandGetProfileToEdu").equals("null")) {
            JSONArray array4 = jsonObject.getJSONObject("CandGetProfileToEdu").getJSONArray("results");
            if (array4.length() > 0) {
                for (int aal = 0; aal < array4.length(); aal++) {
                    EducationEntry subClass2 = new EducationEntry();
                    subClass2.institute.m(((JSONObject) array4.get(aal)).getString("Institute"));
                    subClass2.city.m(((JSONObject) array4.get(aal)).getString("City"));
                    subClass2.fieldOfStudy1.m(((JSONObject) array4.get(aal)).getString("FieldOfStudy1"));
                    subClass2.grade.m(((JSONObject) array4.get(aal)).getString("Grade"));
                    // Education start and end dates have no "null" check, so each entry must carry
                    // both in /Date(millis)/ form.
                    String sd_string = ((JSONObject) array4.get(aal)).getString("StartDate");
                    String[] output10 = sd_string.split("[\\(\\)]");
                    String sd = output10[1];
                    if (sd != null) {
                        subClass2.startDate.m(DateDialogs.formatDateMillis(Long.parseLong(sd)));
                    } else {
                        subClass2.startDate.m("");
                    }
                    String ed_string = ((JSONObject) array4.get(aal)).getString("EndDate");
                    String[] output11 = ed_string.split("[\\(\\)]");
                    String ed = output11[1];
                    if (ed != null) {
                        subClass2.endDate.m(DateDialogs.formatDateMillis(Long.parseLong(ed)));
                    } else {
                        subClass2.endDate.m("");
                    }
                    subClass2.highestDegree.m(((JSONObject) array4.get(aal)).getString("HighestDegree"));
                    subClass2.country.m(((JSONObject) array4.get(aal)).getString("Country"));
                    subClass2.countryTxt.m(((JSONObject) array4.get(aal)).getString("CountryTxt"));
                    subClass2.region.m(((JSONObject) array4.get(aal)).getString("Region"));
                    subClass2.regionTxt.m(((JSONObject) array4.get(aal)).getString("RegionTxt"));
                    subClass2.degreeLevel.m(((JSONObject) array4.get(aal)).getString("DegreeLevel"));
                    subClass2.degreeLevelText.m(((JSONObject) array4.get(aal)).getString("DegreeLevelText"));
                    subClass2.educationType.m(((JSONObject) array4.get(aal)).getString("EducationType"));
                    subClass2.educationTypeText.m(((JSONObject) array4.get(aal)).getString("EducationTypeText"));
                    subClass2.educationField.m(((JSONObject) array4.get(aal)).getString("EducationField"));
                    subClass2.educationFieldText.m(((JSONObject) array4.get(aal)).getString("EducationFieldText"));
                    subClass2.educationDescription.m(((JSONObject) array4.get(aal)).getString("EducationDescription"));
                    subClass2.flg.m(((JSONObject) array4.get(aal)).getString("Flg"));
                    subClass2.university.m(((JSONObject) array4.get(aal)).getString("Zzuniversity"));
                    subClass2.distinction.m(((JSONObject) array4.get(aal)).getString("Zzdistinction"));
                    subClass2.performanceBand.m(((JSONObject) array4.get(aal)).getString("Zzperforband"));
                    subClass2.batchSize.m(((JSONObject) array4.get(aal)).getString("Zzbatchsize"));
                    subClass2.maxMarks.m(((JSONObject) array4.get(aal)).getString("Zzmaxmarks"));
                    subClass2.eduEst.m(((JSONObject) array4.get(aal)).getString("Zzeduest"));
                    subClass2.eduEstTxt.m(((JSONObject) array4.get(aal)).getString("Zzeduesttxt"));
                    subClass2.scoreUnit.m(((JSONObject) array4.get(aal)).getString("Zzscoreunit"));
                    subClass2.scoreUnitTxt.m(((JSONObject) array4.get(aal)).getString("Zzscoreunittxt"));
                    subClass2.courseType.m(((JSONObject) array4.get(aal)).getString("Zzcoursetype"));
                    subClass2.courseTypeTxt.m(((JSONObject) array4.get(aal)).getString("Zzcoursetypetxt"));
                    subClass2.courseDuration.m(((JSONObject) array4.get(aal)).getString("Zzcoursedur"));
                    subClass2.courseDurationTxt.m(((JSONObject) array4.get(aal)).getString("Zzcoursedurtxt"));
                    subClass2.courseDurationUnit.m(((JSONObject) array4.get(aal)).getString("Zzcoursedurunit"));
                    educations.add(subClass2);
                }
                profData.educations.m(educations);
            }
        }

        // An experience section whose text is "null", or one with an empty results list, leaves
        // profData.experiences unset.
        if(!jsonObject.getString("CandGetProfileToExpe").equals("null")) {
            JSONArray array3 = jsonObject.getJSONObject("CandGetProfileToExpe").getJSONArray("results");
            if (array3.length() > 0) {
                for (int aa = 0; aa < array3.length(); aa++) {
                    Experience subClass3 = new Experience();
                    subClass3.flg.m(((JSONObject) array3.get(aa)).getString("Flg"));
                    subClass3.employer.m(((JSONObject) array3.get(aa)).getString("Employer"));
                    subClass3.city.m(((JSONObject) array3.get(aa)).getString("City"));
                    subClass3.region.m(((JSONObject) array3.get(aa)).getString("Region"));
                    subClass3.regionTxt.m(((JSONObject) array3.get(aa)).getString("RegionTxt"));
                    // Experience start and end dates are read without a "null" check, so every
                    // entry must carry both in /Date(millis)/ form.
                    String sdte_string = ((JSONObject) array3.get(aa)).getString("StartDate");
                    String[] output12 = sdte_string.split("[\\(\\)]");
                    String sdte = output12[1];
                    if (sdte != null) {
                        subClass3.startDate.m(DateDialogs.formatDateMillis(Long.parseLong(sdte)));
                    } else {
                        subClass3.startDate.m("");
                    }
                    String edte_string = ((JSONObject) array3.get(aa)).getString("EndDate");
                    String[] output13 = edte_string.split("[\\(\\)]");
                    String edte = output13[1];
                    if (edte != null) {
                        subClass3.endDate.m(DateDialogs.formatDateMillis(Long.parseLong(edte)));
                    } else {
                        subClass3.endDate.m("");
                    }
                    subClass3.workingTime.m(((JSONObject) array3.get(aa)).getString("WorkingTime"));
                    subClass3.contractType.m(((JSONObject) array3.get(aa)).getString("ContractType"));
                    subClass3.contractTxt.m(((JSONObject) array3.get(aa)).getString("ContractTxt"));
                    subClass3.jobTitle.m(((JSONObject) array3.get(aa)).getString("JobTitel"));
                    subClass3.functionalArea.m(((JSONObject) array3.get(aa)).getString("FunctionalArea"));
                    subClass3.functionalAreaTxt.m(((JSONObject) array3.get(aa)).getString("FunctionalAreaTxt"));
                    subClass3.hierarchyLevel.m(((JSONObject) array3.get(aa)).getString("HierarchyLevel"));
                    subClass3.hierarchyTxt.m(((JSONObject) array3.get(aa)).getString("HierarchyTxt"));
                    subClass3.industry.m(((JSONObject) array3.get(aa)).getString("Industry"));
                    subClass3.industryTxt.m(((JSONObject) array3.get(aa)).getString("IndustryTxt"));
                    subClass3.country.m(((JSONObject) array3.get(aa)).getString("Country"));
                    subClass3.countryTxt.m(((JSONObject) array3.get(aa)).getString("CountryTxt"));
                    subClass3.workExperienceDesc.m(((JSONObject) array3.get(aa)).getString("WorkExperienceDesc"));
                    subClass3.currentEmployer.m(((JSONObject) array3.get(aa)).getString("CurrentEmployer"));
                    subClass3.spanOfControl.m(((JSONObject) array3.get(aa)).getString("SpanOfControl"));
                    experiences.add(subClass3);
                }
                profData.experiences.m(experiences);
            }
        }
        // A new profile is built on every call; nothing is kept between calls.
        return profData;
    }

}
