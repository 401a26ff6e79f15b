/*
 * Collects candidate profile input from the UI, packs it into request state objects and sends each
 * save or fetch through the repository on a background thread, reporting back through LiveData.
 * Each public method first checks connectivity; offline, it puts a no-connection text in the title
 * or subtitle and sends nothing. Online, it sets isLoading to true, builds a payload with a
 * private build method and RequestBuilder, and subscribes. The matching handle pair then clears
 * isLoading and either publishes the response or shows an error text. The six save methods share
 * one result holder, candidateProfile, and each build method refills one request object kept in a
 * field, while fetchRecords and createCandidate hand out a fresh holder per call.
 */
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

import androidx.lifecycle.MutableLiveData;

import com.vallelia.jiocandidate.model.State;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import app.data.ApiRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CandidateViewModel extends BaseViewModel {

    /**
     * Set to true just before each request is subscribed and back to false in every response and
     * error handler; the offline branch of every public method except fetchRecords also resets it.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();//to show Progress Loading while processing
    /**
     * Returned by the six save methods, so a successful response from any of them overwrites the
     * value the others set.
     */
    private final MutableLiveData<StatusResponse2> candidateProfile = new MutableLiveData<>();//response of the save requests
    /**
     * The request fields from here down are reused: each build call overwrites their values and
     * returns the same instance, so two requests built one after another share one object.
     */
    private final PersonalInfoState formRequest = new PersonalInfoState();//for personal Information saving
    private final ContactFormState bulkRequest = new ContactFormState();//for Contact Details saving
    private final LiveDataQuad qualificationRequest = new LiveDataQuad();//for Qualification saving
    private final EducationStates recordRequest = new EducationStates();//for Education record saving
    private final ExperienceLiveDataHolder recordDetailRequest = new ExperienceLiveDataHolder();//for experience record saving
    private final ReferenceFormState candidateRequest = new ReferenceFormState();//for reference saving

    /**
     * Starts with no subtitle, no profile result and loading off, so an observer of
     * candidateProfile first sees null until a save succeeds.
     */
    public CandidateViewModel(Application application, ApiRepository dataHelper) {
        super(application, dataHelper);
        setSubtitle(null);
        candidateProfile.setValue(null);
        isLoading.setValue(false);
    }

    /**
     * Fills the shared contact request with the user id and session id, one AddressItem per entry
     * in addressType, and a one-element placeholder header list. Values go into the item fields as
     * wired below: pinCode lands in addressLine1, street1 in addressLine2, street2 in
     * addressPostalCode and cityName in addressState.
     */
    private ContactFormState buildBulkRequest(Set<String> addressType, String pinCode, String street1, String street2, String stateCode,
                                              String cityCode, String cityName, String countryCode) {

        bulkRequest.presentAddress.setValue(getDataHelper().getUserId());
        bulkRequest.permanentAddress.setValue(getDataHelper().getSessionId());

        List<AddressItem> addressItemList = new ArrayList<>();

        // Every item carries the same location values and differs only in addressType. A set of
        // two types gives two items, an empty set gives an empty list, and the order follows the
        // iteration order of the Set passed in.
        for (String add : addressType) {
            AddressItem fullAddress = new AddressItem();
            fullAddress.addressType.setValue(add);
            fullAddress.addressLine1.setValue(pinCode);
            fullAddress.addressLine2.setValue(street1);
            fullAddress.addressCity.setValue(cityCode);
            fullAddress.addressState.setValue(cityName);
            fullAddress.addressPostalCode.setValue(street2);
            fullAddress.addressStateCode.setValue(stateCode);
            fullAddress.addressCountry.setValue(countryCode);
            addressItemList.add(fullAddress);
        }
        bulkRequest.emergencyAddress.setValue(addressItemList);

        // A RequestHeader with an empty value, wrapped in a new one-element list, fills
        // addressValidity on every call.
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.value.setValue("");

        List<RequestHeader> addresses = new ArrayList<>();
        addresses.add(requestHeader);

        bulkRequest.addressValidity.setValue(addresses);

        return bulkRequest;
    }//Contact Information

    /**
     * Builds the education item list from subPartitionType, matched without regard to case. "U"
     * yields two entries: a copy of item's values marked "D", then the new values marked "I". "D"
     * yields one entry built from the parameters and marked "D". Any other code yields one entry
     * from the parameters marked "I". A null subPartitionType throws NullPointerException at the
     * first equalsIgnoreCase, and item is read only in the "U" case.
     */
    private EducationStates buildRecordRequest(EducationEntry item, String orgName, String empId,
                                               String designation, String collate, String skills, String joiningDate,
                                               String workingDate, String details, String subPartitionType) {

        recordRequest.educations.setValue(getDataHelper().getUserId());
        recordRequest.saveStatus.setValue(getDataHelper().getSessionId());

        List<EducationEntry> trackedItems = new ArrayList<>();
        EducationEntry sub;

        // Copies each field of item before the new entry is filled, so the deletion entry holds
        // item's values rather than the new parameters.
        if(subPartitionType.equalsIgnoreCase("U")){
            //Delete old Record
            EducationEntry old = new EducationEntry();
            old.orgName.setValue(item.orgName.getValue());
            old.empId.setValue(item.empId.getValue());
            old.designation.setValue(item.designation.getValue());
            old.collate.setValue(item.collate.getValue());
            old.skills.setValue(item.skills.getValue());
            old.joiningDate.setValue(item.joiningDate.getValue());
            old.workingDate.setValue(item.workingDate.getValue());
            old.details.setValue(item.details.getValue());
            old.operation.setValue("D");//for Deletion
            // The old copy is added first, so an update produces the list [old "D", new "I"].
            trackedItems.add(old);
            //Create  new record
            sub = new EducationEntry();
        }else if(subPartitionType.equalsIgnoreCase("D")) {//for Deletion
            sub = new EducationEntry();
            // String.valueOf turns a null orgName or empId into the text "null"; the other fields
            // are stored as given, null included.
            sub.orgName.setValue(String.valueOf(orgName));
            sub.empId.setValue(String.valueOf(empId));
            sub.designation.setValue(designation);
            sub.collate.setValue(collate);
            sub.skills.setValue(skills);
            sub.joiningDate.setValue(joiningDate);
            sub.workingDate.setValue(workingDate);
            sub.details.setValue(details);
            sub.operation.setValue("D");
        }else{
            //Create  new record
            sub = new EducationEntry();
        }
        // Shared fill for "U" and the default case. The "D" branch has already filled sub, so it
        // is skipped here and keeps its "D" marker.
        if (!subPartitionType.equalsIgnoreCase("D")) {
            sub.orgName.setValue(String.valueOf(orgName));
            sub.empId.setValue(String.valueOf(empId));
            sub.designation.setValue(designation);
            sub.collate.setValue(collate);
            sub.skills.setValue(skills);
            sub.joiningDate.setValue(joiningDate);
            sub.workingDate.setValue(workingDate);
            sub.details.setValue(details);
            sub.operation.setValue("I");//for insertion
        }
        trackedItems.add(sub);



        // The entries travel in deleteStatus, the user and session ids in educations and
        // saveStatus, and the placeholder header list in errorMessage.
        recordRequest.deleteStatus.setValue(trackedItems);

        List<RequestHeader> addresses = new ArrayList<>();
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.value.setValue("");
        addresses.add(requestHeader);

        recordRequest.errorMessage.setValue(addresses);

        return recordRequest;
    }//Education Record Saving

    /**
     * Follows the same three-way logic as buildRecordRequest on the experience request, with
     * duration as an extra field. "U" gives [copy of item marked "D", new values marked "I"], "D"
     * gives one "D" entry from the parameters, and anything else gives one "I" entry. Here
     * designation and duration also pass through String.valueOf, so a null value becomes "null".
     */
    private ExperienceLiveDataHolder buildRecordDetailRequest(Experience item, String orgName, String empId,
                                                              String designation, String collate, String skills, String joiningDate,
                                                              String workingDate, String duration, String details, String subPartitionType) {

        recordDetailRequest.experienceData.setValue(getDataHelper().getUserId());
        recordDetailRequest.educationData.setValue(getDataHelper().getSessionId());

        List<Experience> trackedItems = new ArrayList<>();
        Experience sub;

        // As in the education case, item is read only on this branch and its values are copied
        // before the new entry is built.
        if(subPartitionType.equalsIgnoreCase("U")){
            //Delete old Record
            Experience old = new Experience();
            old.orgName.setValue(item.orgName.getValue());
            old.empId.setValue(item.empId.getValue());
            old.designation.setValue(item.designation.getValue());
            old.collate.setValue(item.collate.getValue());
            old.skills.setValue(item.skills.getValue());
            old.joiningDate.setValue(item.joiningDate.getValue());
            old.workingDate.setValue(item.workingDate.getValue());
            old.duration.setValue(item.duration.getValue());
            old.details.setValue(item.details.getValue());
            old.operation.setValue("D");//for Deletion
            trackedItems.add(old);
            //Create  new record
            sub = new Experience();
        }else if(subPartitionType.equalsIgnoreCase("D")) {//for Deletion
            sub = new Experience();
            sub.orgName.setValue(String.valueOf(orgName));
            sub.empId.setValue(String.valueOf(empId));
            sub.designation.setValue(String.valueOf(designation));
            sub.collate.setValue(collate);
            sub.skills.setValue(skills);
            sub.joiningDate.setValue(joiningDate);
            sub.workingDate.setValue(workingDate);
            sub.duration.setValue(String.valueOf(duration));
            sub.details.setValue(details);
            sub.operation.setValue("D");
        }else{
            //Create  new record
            sub = new Experience();
        }
        // The "D" entry is already complete, so only update and insert are filled here and marked
        // "I".
        if (!subPartitionType.equalsIgnoreCase("D")) {
            sub.orgName.setValue(String.valueOf(orgName));
            sub.empId.setValue(String.valueOf(empId));
            sub.designation.setValue(String.valueOf(designation));
            sub.collate.setValue(collate);
            sub.skills.setValue(skills);
            sub.joiningDate.setValue(joiningDate);
            sub.workingDate.setValue(workingDate);
            sub.duration.setValue(String.valueOf(duration));
            sub.details.setValue(details);
            sub.operation.setValue("I");//for insertion
        }
        trackedItems.add(sub);



        // The entries travel in skillData, the user and session ids in experienceData and
        // educationData, and the placeholder header list in projectData.
        recordDetailRequest.skillData.setValue(trackedItems);

        List<RequestHeader> addresses = new ArrayList<>();
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.value.setValue("");
        addresses.add(requestHeader);

        recordDetailRequest.projectData.setValue(addresses);

        return recordDetailRequest;
    }//Record Detail Saving

    /**
     * Refills the shared personal info request. The user id and session id go into candidateName
     * and candidateEmail, countryName and linkedinUrl are always blank, and the other parameters
     * are copied as given.
     */
    private PersonalInfoState buildFormRequest(String cityName, String stateName, String gender,
                                               String aboutMe, String cv, String facebook, String github,String pinCode,
                                               String mobile) {

        formRequest.candidateName.setValue(getDataHelper().getUserId());  //userId
        formRequest.candidateEmail.setValue(getDataHelper().getSessionId());  //sessionId
        formRequest.stateName.setValue(stateName);
        formRequest.countryName.setValue("");
        formRequest.cityName.setValue(cityName);
        formRequest.genderCode.setValue(gender);
        formRequest.aboutText.setValue(aboutMe);
        formRequest.resumeFile.setValue(cv);
        formRequest.linkedinUrl.setValue("");
        formRequest.facebookUrl.setValue(facebook);

        formRequest.mobileNumber.setValue(mobile);
        formRequest.pincode.setValue(pinCode);
        formRequest.githubUrl.setValue(github);


        // dateOfBirth ends up as the empty string; the RequestHeader only carries that value here
        // and is not attached to the request.
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.value.setValue("");//DOB
        formRequest.dateOfBirth.setValue(requestHeader.value.getValue());
        return formRequest;
    }//PersonalInfo Form Secondary Saving

    /**
     * Puts the user and session ids into the first two slots of the shared quad, a fresh
     * LiveDataBundle into the third and a one-element placeholder header list into the fourth.
     */
    private LiveDataQuad buildQualificationRequest(int qaId, int cxId, String xData4, String xData7, String xData2,
                                                   String xData8, String xData1, String xData6, String xData3, String xData5,
                                                   String yData2, String yData3, String yData4, String yData5, String yData6,
                                                   String yData7, String yData8, String yData9, String yData10) {

        qualificationRequest.first.setValue(getDataHelper().getUserId());//userId
        qualificationRequest.second.setValue(getDataHelper().getSessionId());//sessionId

        // cxId and qaId are stored as decimal text, so cxId 42 becomes "42" in first. The String
        // parameters fill slots in the order written below rather than by their number suffix:
        // xData8 goes to tenth, xData5 to twelfth and yData3 to fifteenth. No value is set for
        // eleventh or fourteenth here.
        LiveDataBundle bundle = new LiveDataBundle();
        bundle.first.setValue(String.valueOf(cxId));//cxId
        bundle.second.setValue(String.valueOf(qaId));//qaId
        bundle.third.setValue(xData4);
        bundle.fourth.setValue(xData7);
        bundle.fifth.setValue(xData2);
        bundle.tenth.setValue(xData8);
        bundle.seventh.setValue(xData1);
        bundle.sixth.setValue(xData6);
        bundle.ninth.setValue(xData3);
        bundle.twelfth.setValue(xData5);
        bundle.thirteenth.setValue(yData2);
        bundle.fifteenth.setValue(yData3);
        bundle.sixteenth.setValue(yData4);
        bundle.seventeenth.setValue(yData5);
        bundle.eighteenth.setValue(yData6);
        bundle.nineteenth.setValue(yData7);
        bundle.twentieth.setValue(yData8);
        bundle.twentyFirst.setValue(yData9);
        bundle.twentySecond.setValue(yData10);

        qualificationRequest.third.setValue(bundle);

        RequestHeader requestHeader = new RequestHeader();
        requestHeader.value.setValue("");
        List<RequestHeader> addresses = new ArrayList<>();
        addresses.add(requestHeader);

        qualificationRequest.fourth.setValue(addresses);

        return qualificationRequest;
    }//Qualification Saving

    /**
     * Copies its eight arguments in order into loading, error, success, empty, message, title,
     * subtitle and action of the shared reference request, puts the manager id in icon, and blanks
     * count and selection.
     */
    private ReferenceFormState buildCandidateRequest( String xData1, String xData2, String xData3,
                                                     String xData3A, String xData3B, String xData3C,
                                                     String xData3D, String xData3E) {

        String managerId = getDataHelper().getManagerId();

        candidateRequest.loading.setValue(xData1);
        candidateRequest.error.setValue(xData2);
        candidateRequest.success.setValue(xData3);
        candidateRequest.empty.setValue(xData3A);
        candidateRequest.message.setValue(xData3B);
        candidateRequest.title.setValue(xData3C);
        candidateRequest.subtitle.setValue(xData3D);
        candidateRequest.action.setValue(xData3E);

        candidateRequest.icon.setValue(managerId);
        candidateRequest.count.setValue("");
        candidateRequest.selection.setValue("");

        return candidateRequest;
    }


    /**
     * Clears the loading flag, then publishes the data as an ArrayList of State when the error
     * text is empty. Otherwise it puts the network error text in the title and leaves the holder
     * without a value. The cast checks only the list type, so an element of another type fails
     * only when it is read.
     */
    private void handleListResponse(MutableLiveData<ArrayList<State>> candidate, ValueHolder result) {
        isLoading.setValue(false);
        if (result.getError().isEmpty()) {
            candidate.setValue((ArrayList<State>) result.getData());
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Any thrown error, whatever its cause, is shown as the same network error text in the title.
     */
    private void handleListError(Throwable error) {
        isLoading.setValue(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * When the error text is empty, casts the data to StatusResponse2 and stores it in
     * candidateProfile. A non-empty error keeps the last value and writes the network error text
     * to the subtitle.
     */
    private void handleProfileResponse(ValueHolder result) {
        isLoading.setValue(false);
        if (result.getError().isEmpty()) {
            candidateProfile.setValue((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Reports any failure of the address save with the fixed network error text in the subtitle.
     */
    private void handleProfileError(Throwable error) {
        isLoading.setValue(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Same flow as handleProfileResponse, used for education saves.
     */
    private void handleUpdateResponse(ValueHolder result) {
        isLoading.setValue(false);
        if (result.getError().isEmpty()) {
            candidateProfile.setValue((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Education save failures get the fixed network error text in the subtitle.
     */
    private void handleUpdateError(Throwable error) {
        isLoading.setValue(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Same flow as handleProfileResponse, used for experience saves.
     */
    private void handleSaveResponse(ValueHolder result) {
        isLoading.setValue(false);
        if (result.getError().isEmpty()) {
            candidateProfile.setValue((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Experience save failures get the fixed network error text in the subtitle.
     */
    private void handleSaveError(Throwable error) {
        isLoading.setValue(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Same flow as handleProfileResponse, used for qualification saves.
     */
    private void handleQualificationResponse(ValueHolder result) {
        isLoading.setValue(false);
        if (result.getError().isEmpty()) {
            candidateProfile.setValue((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Unlike the other save error handlers, this one shows the throwable's own message in the
     * subtitle, and that message may be null.
     */
    private void handleQualificationError(Throwable error) {
        isLoading.setValue(false);
        setSubtitle(error.getMessage());
    }

    /**
     * Same flow as handleProfileResponse, used for the personal info form.
     */
    private void handleBulkResponse(ValueHolder result) {
        isLoading.setValue(false);
        if (result.getError().isEmpty()) {
            candidateProfile.setValue((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Personal info save failures get the fixed network error text in the subtitle.
     */
    private void handleBulkError(Throwable error) {
        isLoading.setValue(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Same flow as handleProfileResponse, used for reference updates.
     */
    private void handleRecordResponse(ValueHolder result) {
        isLoading.setValue(false);
        if (result.getError().isEmpty()) {
            candidateProfile.setValue((StatusResponse2) result.getData());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Reference update failures get the fixed network error text in the subtitle.
     */
    private void handleRecordError(Throwable error) {
        isLoading.setValue(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Publishes the upload result into the per-call holder from createCandidate and reports a
     * failure in the title rather than the subtitle.
     */
    private void handleDetailResponse(MutableLiveData<UploadResponse> candidate, ValueHolder result) {
        isLoading.setValue(false);
        if (result.getError().isEmpty()) {
            candidate.setValue((UploadResponse) result.getData());
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Upload failures go to the title, matching handleDetailResponse.
     */
    private void handleDetailError(Throwable error) {
        isLoading.setValue(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Returns a new holder on every call, and it gets a value only after a successful response, so
     * callers must observe it rather than read it at once. Offline, nothing is sent and isLoading
     * keeps its current value.
     */
    public MutableLiveData<ArrayList<State>> fetchRecords(String start) {
        MutableLiveData<ArrayList<State>> candidate = new MutableLiveData<>();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            // The work runs on the io scheduler and results come back on the Android main thread,
            // where the handlers' setValue calls must run. The subscription is registered with the
            // delegate from the base class, and start is passed unchanged to getListData.
            getDelegate().add(getDataHelper().getListData(getApplication(), getDataHelper().getAuthToken(),
                            getDataHelper().getAuthKey(), start)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            it -> handleListResponse(candidate, it),
                            e -> handleListError(e)
                    )
            );
        } else {
            // Offline here, the no-connection text goes to the title.
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidate;
    }

    /**
     * Sends the contact payload with saveAddress. The result reaches candidateProfile through
     * handleProfileResponse, and candidateProfile is returned at once, before any response.
     */
    public MutableLiveData<StatusResponse2> submitBulk(Set<String> addressType, String pinCode, String street1, String street2, String stateCode,
                                           String cityCode, String cityName, String countryCode) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            // The payload is built on the calling thread when the call is made; only the request
            // itself moves to the io scheduler.
            getDelegate().add(getDataHelper().saveAddress(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(), RequestBuilder.buildAddressSave
                                    (buildBulkRequest(addressType, pinCode, street1, street2,stateCode,
                                    cityCode,cityName,countryCode)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            it -> handleProfileResponse(it),
                            e -> handleProfileError(e)
                    )
            );
        } else {
            // The offline branch of each save method also resets isLoading, so an earlier request
            // still in flight no longer shows as loading.
            isLoading.setValue(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }//Bulk Save

    /**
     * Sends an education change with saveEducation. subPartitionType selects delete, update or
     * insert as described at buildRecordRequest, and results land in candidateProfile through
     * handleUpdateResponse.
     */
    public MutableLiveData<StatusResponse2> saveRecord(EducationEntry item, String orgName, String empId, String designation,
                                           String collate, String skills, String joiningDate, String workingDate,
                                           String details, String subPartitionType) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            getDelegate().add(getDataHelper().saveEducation(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(),
                            RequestBuilder.buildEducationSave(buildRecordRequest
                                    (item,orgName, empId,designation,collate,
                                            skills, joiningDate, workingDate,details,subPartitionType)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            it -> handleUpdateResponse(it),
                            e -> handleUpdateError(e)
                    )
            );
        } else {
            isLoading.setValue(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }//savingRecord

    /**
     * Sends an experience change with saveExperience, using the same "U" and "D" codes as
     * saveRecord plus a duration, and handles the result through handleSaveResponse.
     */
    public MutableLiveData<StatusResponse2> saveRecordDetail(Experience item, String orgName, String empId,
                                                 String designation, String collate, String skills, String joiningDate,
                                                 String workingDate, String duration, String details, String subPartitionType) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            getDelegate().add(getDataHelper().saveExperience(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(),
                            RequestBuilder.buildExperienceSave(buildRecordDetailRequest
                                    (item,orgName, empId,designation,collate,
                                            skills, joiningDate, workingDate,duration,details,subPartitionType)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            it -> handleSaveResponse(it),
                            e -> handleSaveError(e)
                    )
            );
        } else {
            isLoading.setValue(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }//Saving Record Detail

    /**
     * Passes all nineteen values in the same order to buildQualificationRequest, wraps the result
     * with RequestBuilder.buildPreferencesSave and posts it with saveQualification. A thrown error
     * shows its own message instead of the fixed text.
     */
    public MutableLiveData<StatusResponse2> saveQualification(int qaId, int cxId, String xData4, String xData7, String xData2,
                                                  String xData8, String xData1, String xData6, String xData3, String xData5, String yData2,
                                                  String yData3, String yData4, String yData5, String yData6, String yData7, String yData8,
                                                  String yData9, String yData10) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            getDelegate().add(getDataHelper().saveQualification(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(),
                            RequestBuilder.buildPreferencesSave(buildQualificationRequest
                                    ( qaId, cxId, xData4, xData7, xData2,
                                            xData8, xData1, xData6, xData3, xData5,yData2,
                                            yData3,  yData4,  yData5,  yData6,
                                            yData7,  yData8,  yData9,  yData10)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            it -> handleQualificationResponse(it),
                            e -> handleQualificationError(e)
                    )
            );
        } else {
            isLoading.setValue(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }//Qualification Saving

    /**
     * Packs personal details through buildFormRequest and passes the manager id with them to
     * RequestBuilder.buildSocialMediaSave before calling saveSocialMedia. Its results go through
     * the bulk handlers.
     */
    public MutableLiveData<StatusResponse2> saveForm(String cityName, String stateName, String gender, String aboutMe,
                                         String cv, String facebook, String github, String pINCode, String mobile) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            getDelegate().add(getDataHelper().saveSocialMedia(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(),
                            RequestBuilder.buildSocialMediaSave(buildFormRequest(cityName, stateName,
                                    gender, aboutMe, cv, facebook, github,pINCode,mobile), getDataHelper().getManagerId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            it -> handleBulkResponse(it),
                            e -> handleBulkError(e)
                    )
            );
        } else {
            isLoading.setValue(false);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }//Saving Form

    /**
     * Adds the user id and session id in front of its six arguments before buildCandidateRequest.
     * The ids land in loading and error, xData1 in success and xData3C in action.
     */
    public MutableLiveData<StatusResponse2> updateCandidate(String xData1, String xData2, String xData3,
                                                String xData3A, String xData3B, String xData3C) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            getDelegate().add(getDataHelper().saveReferences(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(), RequestBuilder.buildReferencesSave
                                    (buildCandidateRequest(getDataHelper().getUserId(), getDataHelper().getSessionId(),
                                            xData1,xData2,xData3,xData3A,
                                            xData3B,xData3C)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            it -> handleRecordResponse(it),
                            e -> handleRecordError(e)
                    )
            );
        } else {
            isLoading.setValue(false);
            // Offline, this method puts the no-connection text in the subtitle, not the title.
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidateProfile;
    }

    /**
     * Reads the manager, user, session, client and country codes from the repository and turns
     * them, with the four arguments, into one payload string for uploadAttachment. The result
     * arrives in a holder created for this call.
     */
    public MutableLiveData<UploadResponse> createCandidate(String lastName, String middleName,
                                               String palEmpId, String email) {

        MutableLiveData<UploadResponse> candidate = new MutableLiveData<>();
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(true);
            String man = getDataHelper().getManagerId();
            String userId = getDataHelper().getUserId();
            String sessionId = getDataHelper().getSessionId();
            String clientCode = getDataHelper().getClientCode();
            String countryCode = getDataHelper().getCountryCode();
            // A null middleName throws NullPointerException at trim, after isLoading has already
            // been set to true and before any request is sent.
            String data = RequestBuilder.buildAttachmentUpload(userId, sessionId, man, lastName,
                    middleName.trim(), palEmpId, email, clientCode, countryCode);
            // The subscription is held in a local and then registered with the delegate; this has
            // the same effect as the inline add the other methods use.
            Disposable disposable = getDataHelper().uploadAttachment(getApplication(),
                            getDataHelper().getAuthToken(), getDataHelper().getAuthKey(), data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            it -> handleDetailResponse(candidate, it),
                            e -> handleDetailError(e)
                    );
            getDelegate().add(disposable);
        } else {
            isLoading.setValue(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return candidate;
    }

}
