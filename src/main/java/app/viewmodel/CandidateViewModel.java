package app.viewmodel;

import app.candidate.ui.PersonalInfoState;
import app.candidate.ui.RequestHeader;
import app.common.NetworkUtils;
import app.contact.AddressItem;
import app.contact.ContactFormState;
import education.EducationEntry;
import education.EducationStates;
import app.experience.Experience;
import app.experience.ExperienceLiveDataHolder;
import app.json.RequestBuilder;
import app.candidate.profile.LiveDataBundle;
import app.candidate.profile.LiveDataQuad;
import app.references.ui.ReferenceFormState;

import android.app.Application;

import androidx.lifecycle.r_2;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import data.ApiRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oe.b_2;

/**
 * Builds the save requests for each candidate profile section and runs them through the
 * repository. Without a network no request is made, and only an error text is set.
 */
public class CandidateViewModel extends BaseViewModel {

    public r_2<Boolean> isLoading = new r_2<>();//to show Progress Loading while processing
    /**
     * All six save methods return this one holder, so an observer of one save also sees the result
     * of any other save that completes later.
     */
    private final r_2<StatusResponse2> candidateProfile = new r_2<>();//response of the save requests
    /**
     * These request objects are reused. Each build call overwrites the same instance and returns
     * it, so a built request holds its values only until the next build of the same kind.
     */
    private final PersonalInfoState formRequest = new PersonalInfoState();//for personal Information saving
    private final ContactFormState bulkRequest = new ContactFormState();//for Contact Details saving
    private final LiveDataQuad qualificationRequest = new LiveDataQuad();//for Qualification saving
    private final EducationStates recordRequest = new EducationStates();//for Education record saving
    private final ExperienceLiveDataHolder recordDetailRequest = new ExperienceLiveDataHolder();//for experience record saving
    private final ReferenceFormState candidateRequest = new ReferenceFormState();//for reference saving

    /**
     * Starts with no subtitle, a null profile result, and loading set to false.
     */
    public CandidateViewModel(Application application, ApiRepository dataHelper) {
        super(application, dataHelper);
        setSubtitle(null);
        candidateProfile.o(null);
        isLoading.o(false);
    }

    /**
     * One AddressItem is added per entry in addressType, and all entries share the same field
     * values. An empty set gives an empty list, and the entry order follows the Set passed in.
     */
    private ContactFormState buildBulkRequest(Set<String> addressType, String pinCode, String street1, String street2, String stateCode,
                                              String cityCode, String cityName, String countryCode) {

        // The user and session ids are read from the repository on every build, so the current
        // session is always used.
        bulkRequest.presentAddress.o(getDataHelper().getUserId());
        bulkRequest.permanentAddress.o(getDataHelper().getSessionId());

        List<AddressItem> addressItemList = new ArrayList<>();

        for (String add : addressType) {
            AddressItem fullAddress = new AddressItem();
            fullAddress.addressType.o(add);
            fullAddress.addressLine1.o(pinCode);
            fullAddress.addressLine2.o(street1);
            fullAddress.addressCity.o(cityCode);
            fullAddress.addressState.o(cityName);
            fullAddress.addressPostalCode.o(street2);
            fullAddress.addressStateCode.o(stateCode);
            fullAddress.addressCountry.o(countryCode);
            addressItemList.add(fullAddress);
        }
        bulkRequest.emergencyAddress.o(addressItemList);

        // addressValidity always holds exactly one header with an empty value.
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.value.o("");

        List<RequestHeader> addresses = new ArrayList<>();
        addresses.add(requestHeader);

        bulkRequest.addressValidity.o(addresses);

        return bulkRequest;
    }//Contact Information

    /**
     * subPartitionType, compared ignoring case, picks the operation. "U" sends a delete of item's
     * current values followed by an insert of the new arguments. "D" sends one delete built from
     * the arguments, and anything else sends one insert. item is read only for "U", and a null
     * subPartitionType throws NullPointerException.
     */
    private EducationStates buildRecordRequest(EducationEntry item, String orgName, String empId,
                                               String designation, String collate, String skills, String joiningDate,
                                               String workingDate, String details, String subPartitionType) {

        recordRequest.educations.o(getDataHelper().getUserId());
        recordRequest.saveStatus.o(getDataHelper().getSessionId());

        List<EducationEntry> trackedItems = new ArrayList<>();
        EducationEntry sub;

        // An update is sent as delete then insert. The delete entry is added first, so the list
        // reads [D, I].
        if(subPartitionType.equalsIgnoreCase("U")){
            //Delete old Record
            EducationEntry old = new EducationEntry();
            // The delete entry takes item's stored values, not the new arguments.
            old.orgName.o(item.orgName.f());
            old.empId.o(item.empId.f());
            old.designation.o(item.designation.f());
            old.collate.o(item.collate.f());
            old.skills.o(item.skills.f());
            old.joiningDate.o(item.joiningDate.f());
            old.workingDate.o(item.workingDate.f());
            old.details.o(item.details.f());
            old.operation.o("D");//for Deletion
            trackedItems.add(old);
            //Create  new record
            sub = new EducationEntry();
        }else if(subPartitionType.equalsIgnoreCase("D")) {//for Deletion
            sub = new EducationEntry();
            // String.valueOf turns a null orgName or empId into the text "null". The other fields
            // keep null as given.
            sub.orgName.o(String.valueOf(orgName));
            sub.empId.o(String.valueOf(empId));
            sub.designation.o(designation);
            sub.collate.o(collate);
            sub.skills.o(skills);
            sub.joiningDate.o(joiningDate);
            sub.workingDate.o(workingDate);
            sub.details.o(details);
            sub.operation.o("D");
        }else{
            //Create  new record
            sub = new EducationEntry();
        }
        // This fills the entry made by the "U" or default branch. The "D" entry is already
        // complete at this point.
        if (!subPartitionType.equalsIgnoreCase("D")) {
            sub.orgName.o(String.valueOf(orgName));
            sub.empId.o(String.valueOf(empId));
            sub.designation.o(designation);
            sub.collate.o(collate);
            sub.skills.o(skills);
            sub.joiningDate.o(joiningDate);
            sub.workingDate.o(workingDate);
            sub.details.o(details);
            sub.operation.o("I");//for insertion
        }
        // For "U" the list ends with two entries, and for every other type with one.
        trackedItems.add(sub);



        recordRequest.deleteStatus.o(trackedItems);

        List<RequestHeader> addresses = new ArrayList<>();
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.value.o("");
        addresses.add(requestHeader);

        recordRequest.errorMessage.o(addresses);

        return recordRequest;
    }//Education Record Saving

    /**
     * Same operation rules as buildRecordRequest, with duration as an extra field.
     */
    private ExperienceLiveDataHolder buildRecordDetailRequest(Experience item, String orgName, String empId,
                                                              String designation, String collate, String skills, String joiningDate,
                                                              String workingDate, String duration, String details, String subPartitionType) {

        recordDetailRequest.experienceData.o(getDataHelper().getUserId());
        recordDetailRequest.educationData.o(getDataHelper().getSessionId());

        List<Experience> trackedItems = new ArrayList<>();
        Experience sub;

        if(subPartitionType.equalsIgnoreCase("U")){
            //Delete old Record
            Experience old = new Experience();
            old.orgName.o(item.orgName.f());
            old.empId.o(item.empId.f());
            old.designation.o(item.designation.f());
            old.collate.o(item.collate.f());
            old.skills.o(item.skills.f());
            old.joiningDate.o(item.joiningDate.f());
            old.workingDate.o(item.workingDate.f());
            old.duration.o(item.duration.f());
            old.details.o(item.details.f());
            old.operation.o("D");//for Deletion
            trackedItems.add(old);
            //Create  new record
            sub = new Experience();
        }else if(subPartitionType.equalsIgnoreCase("D")) {//for Deletion
            sub = new Experience();
            // Unlike the education builder, designation and duration are also wrapped, so a null
            // in them becomes "null" too.
            sub.orgName.o(String.valueOf(orgName));
            sub.empId.o(String.valueOf(empId));
            sub.designation.o(String.valueOf(designation));
            sub.collate.o(collate);
            sub.skills.o(skills);
            sub.joiningDate.o(joiningDate);
            sub.workingDate.o(workingDate);
            sub.duration.o(String.valueOf(duration));
            sub.details.o(details);
            sub.operation.o("D");
        }else{
            //Create  new record
            sub = new Experience();
        }
        if (!subPartitionType.equalsIgnoreCase("D")) {
            sub.orgName.o(String.valueOf(orgName));
            sub.empId.o(String.valueOf(empId));
            sub.designation.o(String.valueOf(designation));
            sub.collate.o(collate);
            sub.skills.o(skills);
            sub.joiningDate.o(joiningDate);
            sub.workingDate.o(workingDate);
            sub.duration.o(String.valueOf(duration));
            sub.details.o(details);
            sub.operation.o("I");//for insertion
        }
        trackedItems.add(sub);



        recordDetailRequest.skillData.o(trackedItems);

        List<RequestHeader> addresses = new ArrayList<>();
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.value.o("");
        addresses.add(requestHeader);

        recordDetailRequest.projectData.o(addresses);

        return recordDetailRequest;
    }//Record Detail Saving

    private PersonalInfoState buildFormRequest(String cityName, String stateName, String gender,
                                               String aboutMe, String cv, String facebook, String github,String pinCode,
                                               String mobile) {

        formRequest.candidateName.o(getDataHelper().getUserId());  //userId
        formRequest.candidateEmail.o(getDataHelper().getSessionId());  //sessionId
        formRequest.stateName.o(stateName);
        // countryName and linkedinUrl are always sent empty, whatever the form holds.
        formRequest.countryName.o("");
        formRequest.cityName.o(cityName);
        formRequest.genderCode.o(gender);
        formRequest.aboutText.o(aboutMe);
        formRequest.resumeFile.o(cv);
        formRequest.linkedinUrl.o("");
        formRequest.facebookUrl.o(facebook);

        formRequest.mobileNumber.o(mobile);
        formRequest.pincode.o(pinCode);
        formRequest.githubUrl.o(github);


        RequestHeader requestHeader = new RequestHeader();
        requestHeader.value.o("");//DOB
        formRequest.dateOfBirth.o(requestHeader);
        return formRequest;
    }//PersonalInfo Form Secondary Saving

    /**
     * Bundle fields are matched to arguments by name, not by position, so callers must keep this
     * exact argument order: xData4, xData7, xData2, and so on.
     */
    private LiveDataQuad buildQualificationRequest(int qaId, int cxId, String xData4, String xData7, String xData2,
                                                   String xData8, String xData1, String xData6, String xData3, String xData5,
                                                   String yData2, String yData3, String yData4, String yData5, String yData6,
                                                   String yData7, String yData8, String yData9, String yData10) {

        qualificationRequest.first.o(getDataHelper().getUserId());//userId
        qualificationRequest.second.o(getDataHelper().getSessionId());//sessionId

        LiveDataBundle bundle = new LiveDataBundle();
        // The ids are sent as decimal strings, so cxId 42 becomes "42".
        bundle.cxId.o(String.valueOf(cxId));//cxId
        bundle.qaId.o(String.valueOf(qaId));//qaId
        bundle.xData4.o(xData4);
        bundle.xData7.o(xData7);
        bundle.xData2.o(xData2);
        bundle.xData8.o(xData8);
        bundle.xData1.o(xData1);
        bundle.xData6.o(xData6);
        bundle.xData3.o(xData3);
        bundle.xData5.o(xData5);
        bundle.yData2.o(yData2);
        bundle.yData3.o(yData3);
        bundle.yData4.o(yData4);
        bundle.yData5.o(yData5);
        bundle.yData6.o(yData6);
        bundle.yData7.o(yData7);
        bundle.yData8.o(yData8);
        bundle.yData9.o(yData9);
        bundle.yData10.o(yData10);

        qualificationRequest.third.o(bundle);

        RequestHeader requestHeader = new RequestHeader();
        requestHeader.value.o("");
        List<RequestHeader> addresses = new ArrayList<>();
        addresses.add(requestHeader);

        qualificationRequest.fourth.o(addresses);

        return qualificationRequest;
    }//Qualification Saving

    /**
     * The fields are filled in argument order. icon carries the manager id, and count and
     * selection are always empty.
     */
    private ReferenceFormState buildCandidateRequest( String xData1, String xData2, String xData3,
                                                     String xData3A, String xData3B, String xData3C,
                                                     String xData3D, String xData3E) {

        String managerId = getDataHelper().getManagerId();

        candidateRequest.loading.o(xData1);
        candidateRequest.error.o(xData2);
        candidateRequest.success.o(xData3);
        candidateRequest.empty.o(xData3A);
        candidateRequest.message.o(xData3B);
        candidateRequest.title.o(xData3C);
        candidateRequest.subtitle.o(xData3D);
        candidateRequest.action.o(xData3E);

        candidateRequest.icon.o(managerId);
        candidateRequest.count.o("");
        candidateRequest.selection.o("");

        return candidateRequest;
    }


    /**
     * An empty error means success, and the data is cast to a list without checking its elements.
     * Any other error shows the network-issue text as the title and leaves the holder as it was.
     */
    private void handleListResponse(r_2<ArrayList<?>> candidate, ValueHolder result) {
        isLoading.o(false);
        if (result.getError().isEmpty()) {
            candidate.o((ArrayList<?>) result.getData());
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleListError(Throwable error) {
        isLoading.o(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Every handler clears the loading flag first. Save failures report through the subtitle and
     * leave candidateProfile with its previous value.
     */
    private void handleProfileResponse(ValueHolder result) {
        isLoading.o(false);
        if (result.getError().isEmpty()) {
            candidateProfile.o((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleProfileError(Throwable error) {
        isLoading.o(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void handleUpdateResponse(ValueHolder result) {
        isLoading.o(false);
        if (result.getError().isEmpty()) {
            candidateProfile.o((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleUpdateError(Throwable error) {
        isLoading.o(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void handleSaveResponse(ValueHolder result) {
        isLoading.o(false);
        if (result.getError().isEmpty()) {
            candidateProfile.o((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleSaveError(Throwable error) {
        isLoading.o(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void handleQualificationResponse(ValueHolder result) {
        isLoading.o(false);
        if (result.getError().isEmpty()) {
            candidateProfile.o((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Unlike the other error handlers, this shows the throwable's own message, which can be null,
     * instead of the network-issue string.
     */
    private void handleQualificationError(Throwable error) {
        isLoading.o(false);
        setSubtitle(error.getMessage());
    }

    private void handleBulkResponse(ValueHolder result) {
        isLoading.o(false);
        if (result.getError().isEmpty()) {
            candidateProfile.o((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleBulkError(Throwable error) {
        isLoading.o(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void handleRecordResponse(ValueHolder result) {
        isLoading.o(false);
        if (result.getError().isEmpty()) {
            candidateProfile.o((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleRecordError(Throwable error) {
        isLoading.o(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Upload results go to the caller's own holder, and failures use the title rather than the
     * subtitle.
     */
    private void handleDetailResponse(r_2<UploadResponse> candidate, ValueHolder result) {
        isLoading.o(false);
        if (result.getError().isEmpty()) {
            candidate.o((UploadResponse) result.getData());
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void handleDetailError(Throwable error) {
        isLoading.o(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Returns a new holder on each call, filled later by the list handler. Offline, the holder
     * stays empty and the title shows the no-internet text.
     */
    public r_2<ArrayList<?>> fetchRecords(String start) {
        r_2<ArrayList<?>> candidate = new r_2<>();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.o(true);
            getDelegate().a(getDataHelper().getListData(getApplication(), getDataHelper().getAuthToken(),
                            getDataHelper().getAuthKey(), start)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            it -> handleListResponse(candidate, (ValueHolder) it),
                            e -> handleListError((Throwable) e)
                    )
            );
        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidate;
    }

    /**
     * Returns the shared candidateProfile, so until this request answers it may still hold an
     * earlier save's result.
     */
    public r_2<StatusResponse2> submitBulk(Set<String> addressType, String pinCode, String street1, String street2, String stateCode,
                                           String cityCode, String cityName, String countryCode) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.o(true);
            getDelegate().a(getDataHelper().saveAddress(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(), RequestBuilder.buildAddressSave
                                    (buildBulkRequest(addressType, pinCode, street1, street2,stateCode,
                                    cityCode,cityName,countryCode)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            it -> handleProfileResponse((ValueHolder) it),
                            e -> handleProfileError((Throwable) e)
                    )
            );
        } else {
            // Offline, loading is forced off and the no-internet text goes to the title.
            isLoading.o(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }//Bulk Save

    public r_2<StatusResponse2> saveRecord(EducationEntry item, String orgName, String empId, String designation,
                                           String collate, String skills, String joiningDate, String workingDate,
                                           String details, String subPartitionType) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.o(true);
            getDelegate().a(getDataHelper().saveEducation(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(),
                            RequestBuilder.buildEducationSave(buildRecordRequest
                                    (item,orgName, empId,designation,collate,
                                            skills, joiningDate, workingDate,details,subPartitionType)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            it -> handleUpdateResponse((ValueHolder) it),
                            e -> handleUpdateError((Throwable) e)
                    )
            );
        } else {
            isLoading.o(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }//savingRecord

    public r_2<StatusResponse2> saveRecordDetail(Experience item, String orgName, String empId,
                                                 String designation, String collate, String skills, String joiningDate,
                                                 String workingDate, String duration, String details, String subPartitionType) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.o(true);
            getDelegate().a(getDataHelper().saveExperience(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(),
                            RequestBuilder.buildExperienceSave(buildRecordDetailRequest
                                    (item,orgName, empId,designation,collate,
                                            skills, joiningDate, workingDate,duration,details,subPartitionType)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            it -> handleSaveResponse((ValueHolder) it),
                            e -> handleSaveError((Throwable) e)
                    )
            );
        } else {
            isLoading.o(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }//Saving Record Detail

    public r_2<StatusResponse2> saveQualification(int qaId, int cxId, String xData4, String xData7, String xData2,
                                                  String xData8, String xData1, String xData6, String xData3, String xData5, String yData2,
                                                  String yData3, String yData4, String yData5, String yData6, String yData7, String yData8,
                                                  String yData9, String yData10) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.o(true);
            getDelegate().a(getDataHelper().saveQualification(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(),
                            RequestBuilder.buildQualificationRequestSave(buildQualificationRequest
                                    ( qaId, cxId, xData4, xData7, xData2,
                                            xData8, xData1, xData6, xData3, xData5,yData2,
                                            yData3,  yData4,  yData5,  yData6,
                                            yData7,  yData8,  yData9,  yData10)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            it -> handleQualificationResponse((ValueHolder) it),
                            e -> handleQualificationError((Throwable) e)
                    )
            );
        } else {
            isLoading.o(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }//Qualification Saving

    /**
     * The manager id is passed to the request builder alongside the built form, not inside it.
     */
    public r_2<StatusResponse2> saveForm(String cityName, String stateName, String gender, String aboutMe,
                                         String cv, String facebook, String github, String pINCode, String mobile) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.o(true);
            getDelegate().a(getDataHelper().saveSocialMedia(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(),
                            RequestBuilder.buildSocialMediaSave(buildFormRequest(cityName, stateName,
                                    gender, aboutMe, cv, facebook, github,pINCode,mobile), getDataHelper().getManagerId()))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            it -> handleBulkResponse((ValueHolder) it),
                            e -> handleBulkError((Throwable) e)
                    )
            );
        } else {
            isLoading.o(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }//Saving Form

    /**
     * userId and sessionId fill the first two parameter slots of buildCandidateRequest, so the six
     * values given here land in its third to eighth slots. Offline, the no-internet text goes to
     * the subtitle, not the title.
     */
    public r_2<StatusResponse2> updateCandidate(String xData1, String xData2, String xData3,
                                                String xData3A, String xData3B, String xData3C) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.o(true);
            getDelegate().a(getDataHelper().saveReferences(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(), RequestBuilder.buildReferencesSave
                                    (buildCandidateRequest(getDataHelper().getUserId(), getDataHelper().getSessionId(),
                                            xData1,xData2,xData3,xData3A,
                                            xData3B,xData3C)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            it -> handleRecordResponse((ValueHolder) it),
                            e -> handleRecordError((Throwable) e)
                    )
            );
        } else {
            isLoading.o(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }

    /**
     * Returns a new holder on each call. Only middleName is trimmed, and a null middleName throws
     * NullPointerException.
     */
    public r_2<UploadResponse> createCandidate(String lastName, String middleName,
                                               String palEmpId, String email) {

        r_2<UploadResponse> candidate = new r_2<>();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.o(true);
            String man = getDataHelper().getManagerId();
            String userId = getDataHelper().getUserId();
            String sessionId = getDataHelper().getSessionId();
            String clientCode = getDataHelper().getClientCode();
            String countryCode = getDataHelper().getCountryCode();
            // The repository values are read at call time and combined with the caller's values
            // into one request string.
            String data = RequestBuilder.buildAttachmentUpload(userId, sessionId, man, lastName,
                    middleName.trim(), palEmpId, email, clientCode, countryCode);
            b_2 disposable = getDataHelper().uploadAttachment(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(), data)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            it -> handleDetailResponse(candidate, (ValueHolder) it),
                            e -> handleDetailError((Throwable) e)
                    );
            getDelegate().a(disposable);
        } else {
            isLoading.o(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidate;
    }

}
