/*
 * Connects the candidate profile screens to the backend: most public methods check connectivity,
 * send a request built from the caller's values and the user, candidate, org and company codes
 * read from getDataHelper(), and return a MutableLiveData that a handler fills later. Requests run
 * on the io scheduler and their results are handled on the Android main thread. There each success
 * handler treats an empty ValueHolder text as success and publishes the value. Most reads signal
 * progress through the base class setLoading, while most saves and the image helpers use the
 * public isLoading holder. Many saves first write into one shared form object per section, and
 * most save results land in the single shared saveResponse holder. Every subscription is handed to
 * getDelegate().
 */
package app.candidate.viewmodel2;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import app.candidate.background.BackgroundEducationForm;
import app.candidate.background.BackgroundEmploymentForm;
import app.candidate.background.PersonalFormFields;
import app.bankinfo.BankInfoRequest;
import app.bankinfo.IfscRequest;
import app.common.ImageUtils;
import app.common.NetworkUtils;
import app.contact.AddressItem;
import app.contact.ContactFormState;
import criminalrecord.CriminalRecordForm;
import app.declaration.ExStatusInfo;
import app.declaration.LoginCredentials;
import app.declaration.AcquaintanceInput;
import education.EducationEntry;
import education.EducationStates;
import app.experience.Experience;
import app.experience.ExperienceLiveDataHolder;
import app.documents.DocumentFormState;
import app.documents.DocumentPickerState;
import app.json.RequestBuilder;
import app.medical.MedicalDetailLiveData;
import app.medical.MedicalSummaryLiveData;
import io.reactivex.disposables.Disposable;
import app.passport.PassportVisaLiveData;
import profile.edit.FormLiveDataHolder;
import galdelix.CandidateProfile;
import galdelix.MemberListState;
import app.candidate.profile.LiveDataBundle;
import app.candidate.profile.LiveDataQuad;
import app.data.ApiRepository;
import app.candidate.ui.RequestHeader;
import app.candidate.data.ScreenStateA;
import app.candidate.data2.PreboardSectionStates;
import galdelix.MemberItem;

import com.vallelia.jiocandidate.model.ResponseStatus;
import com.vallelia.jiocandidate.model.BankListLiveData;
import com.vallelia.jiocandidate.model.EmployeeStatus;
import com.vallelia.jiocandidate.model.IfscDetails;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.jiocandidate.views.base.ValueHolder;
import com.vallelia.velbeno.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Public methods call LiveData.setValue synchronously, and LiveData rejects setValue off the main
 * thread, so callers must invoke them on the main thread; the observeOn(mainThread) in each chain
 * keeps the handlers within the same rule.
 */
public class CandidateProfileViewModel extends BaseViewModel {

    /**
     * Filled only by onSummary. Because it is never cleared, a repeated fetchSummary keeps showing
     * the previous profile until the new one arrives.
     */
    private final MutableLiveData<ScreenStateA> summaryData = new MutableLiveData<>();
    /**
     * Filled by onSkills after fetchSkills; a server-reported failure leaves the earlier value in
     * place.
     */
    private final MutableLiveData<PreboardSectionStates> skillData = new MutableLiveData<>();
    private final MutableLiveData<Object> reservedData = new MutableLiveData<>();
    private final MutableLiveData<Object> reservedStatus = new MutableLiveData<>();
    /**
     * Every save and submit method returns this same holder. A result from one save reaches
     * observers attached for another. Only saveSkills and fetchJobsByQuery
     * clear it before sending. The other saves leave the previous result visible until their own
     * response arrives.
     */
    private final MutableLiveData<StatusResponse2> saveResponse = new MutableLiveData<>();
    /**
     * Cleared by saveDocument before each login request; onDomainLogin then publishes whatever
     * value comes back, without checking the response text.
     */
    private final MutableLiveData<EmployeeStatus> domainLoginStatus = new MutableLiveData<>();
    /**
     * Raw List filled by onCompanies; the element type is whatever the repository put into the
     * ValueHolder.
     */
    private final MutableLiveData<List> companies = new MutableLiveData<>();
    /**
     * Filled by onPersons after fetchEducation; like the other read holders, a refetch does not
     * clear it first.
     */
    private final MutableLiveData<List<MemberItem>> persons = new MutableLiveData<>();
    /**
     * Filled by onVerificationDetails after fetchProfileStatus.
     */
    private final MutableLiveData<PersonalFormFields> verificationDetails = new MutableLiveData<>();
    /**
     * Works as a cache. fetchCompanyList only sends a request while this holds null, so once a
     * list arrives it is reused for the life of the ViewModel.
     */
    private final MutableLiveData<ArrayList> companyList = new MutableLiveData<>();
    /**
     * Not initialised in the constructor, so before fetchPriorAssociation succeeds an observer
     * receives nothing and getPriorAssociation returns null.
     */
    private final MutableLiveData<AcquaintanceInput> priorAssociation = new MutableLiveData<>();
    private final MutableLiveData<Object> reservedList = new MutableLiveData<>();
    /**
     * Filled by onSaveLanguage. saveLanguage never clears it, so a second call shows the first
     * result until its own response replaces it.
     */
    private final MutableLiveData<ExStatusInfo> exStatusInfo = new MutableLiveData<>();
    /**
     * This and the form objects below are single instances, reused by every call of the matching
     * save. Each fill method overwrites fields in place and returns the same object, so any field
     * a call does not write keeps the value from an earlier call.
     */
    private final ContactFormState contactForm = new ContactFormState();
    private final LiveDataQuad profileRequest = new LiveDataQuad();
    /**
     * Filled by fillUserDetails for updateUserDetails.
     */
    private final CriminalRecordForm criminalRecordForm = new CriminalRecordForm();
    /**
     * Filled by fillPassportVisa for saveCareerProfile.
     */
    private final PassportVisaLiveData passportVisaRequest = new PassportVisaLiveData();
    /**
     * Filled by fillCandidateProfile for submitCandidateProfile.
     */
    private final FormLiveDataHolder personalInfoForm = new FormLiveDataHolder();
    /**
     * Filled by fillEducation for saveEducation; its entry list is replaced, not appended, on each
     * call.
     */
    private final EducationStates educationRequest = new EducationStates();
    /**
     * Filled by fillExperience for saveExperience.
     */
    private final ExperienceLiveDataHolder experienceRequest = new ExperienceLiveDataHolder();
    /**
     * Filled by fillFamilyMember for saveProject.
     */
    private final MemberListState familyRequest = new MemberListState();
    /**
     * Filled by fillBackgroundEducation for saveAchievement.
     */
    private final BackgroundEducationForm backgroundEducationForm = new BackgroundEducationForm();
    /**
     * Written in two places: saveCourse sets jobTitle, then fillBackgroundEmployment sets the
     * rest. Both happen only when the device is online.
     */
    private final BackgroundEmploymentForm backgroundEmploymentForm = new BackgroundEmploymentForm();
    /**
     * Filled by onGuestDetails after fetchGuestDetails.
     */
    private final MutableLiveData<MedicalSummaryLiveData> guestDetails = new MutableLiveData<>();
    /**
     * Filled by onMedicalDetails after fetchProjects.
     */
    private final MutableLiveData<DocumentPickerState> medicalDetails = new MutableLiveData<>();
    /**
     * Filled by onMedicalSummary after fetchExperience.
     */
    private final MutableLiveData<MedicalSummaryLiveData> medicalSummary = new MutableLiveData<>();
    /**
     * Cache for fetchCourses, which only requests while this is null.
     */
    private final MutableLiveData<BankListLiveData> bankList = new MutableLiveData<>();
    /**
     * Cleared at the start of each submitJobDetails and then set by onBankInfo with the raw
     * ResponseStatus.
     */
    private final MutableLiveData<ResponseStatus> bankInfoResponse = new MutableLiveData<>();
    /**
     * Cleared at the start of each submitPersonalDetails and set by onIfscDetails.
     */
    private final MutableLiveData<IfscDetails> ifscDetails = new MutableLiveData<>();
    /**
     * Filled by onDocumentTexts; every fetchCertifications call overwrites it.
     */
    private final MutableLiveData<DocumentFormState> documentTexts = new MutableLiveData<>();
    public MutableLiveData<Bitmap> pendingRequest = new MutableLiveData<>();
    public MutableLiveData<Uri> pendingUpload = new MutableLiveData<>();
    /**
     * Starts FALSE. Save, upload and image methods set it TRUE before subscribing, and each of
     * their handlers sets it back to FALSE on success and on error.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    /**
     * Since the body calls setValue, the ViewModel has to be created on the main thread.
     */
    public CandidateProfileViewModel(Application application, ApiRepository repository) {
        super(application, repository);
        // Starts with no subtitle message.
        setSubtitle(null);
        isLoading.setValue(Boolean.FALSE);
        // setValue(null) gives these holders a value, even though it is null, so an observer
        // attached before any fetch gets an immediate null callback instead of waiting for one.
        summaryData.setValue(null);
        skillData.setValue(null);
        reservedData.setValue(null);
        reservedStatus.setValue(null);
        saveResponse.setValue(null);
        companies.setValue(null);
        persons.setValue(null);
        verificationDetails.setValue(null);
        companyList.setValue(null);
        guestDetails.setValue(null);
    }

    /**
     * Shared handler pattern. An empty ValueHolder text means success, and the value is cast to
     * the holder's type and published. A non-empty text counts as a server-reported failure: the
     * holder keeps its old value and the subtitle shows the network-issue text.
     */
    private void onPersons(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            persons.setValue((List<MemberItem>) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Errors signalled by the request itself go to the title, while a failure reported in the
     * response text goes to the subtitle in onPersons; both use the same network-issue string.
     */
    private void onPersonsError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Publishes the guest details for fetchGuestDetails, or shows the network-issue subtitle and
     * keeps the previous value.
     */
    private void onGuestDetails(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            guestDetails.setValue((MedicalSummaryLiveData) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Clears the base loading state raised by fetchGuestDetails and reports through the title.
     */
    private void onGuestDetailsError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Success handler for fetchProfileStatus. It clears setLoading first, so the loading state
     * ends even when the response reports a failure.
     */
    private void onVerificationDetails(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            verificationDetails.setValue((PersonalFormFields) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Error counterpart of onVerificationDetails; verificationDetails keeps whatever it held
     * before.
     */
    private void onVerificationDetailsError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Success handler for fetchProjects; the value is cast to DocumentPickerState.
     */
    private void onMedicalDetails(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            medicalDetails.setValue((DocumentPickerState) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Error counterpart of onMedicalDetails; medicalDetails is not cleared.
     */
    private void onMedicalDetailsError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Success handler for fetchCompanies; the raw List is published as received.
     */
    private void onCompanies(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            companies.setValue((List) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Writes each of the 24 arguments into exactly one field of the shared personalInfoForm and
     * returns that form. The pairing is fixed by position here, so reordering parameters must also
     * be done in submitCandidateProfile, which passes them through in the same order. Null
     * arguments are stored as null.
     */
    private FormLiveDataHolder fillCandidateProfile(String nickName, String title, String relationship, String firstName, String lastName, String initials, String dob, String expiry, String visaType, String disabilityCode, String disabilityFlag, String disabilityId, String disabilityDesc, String persStatus, String materialStatus, String spouseEmail, String email, String mobile, String phone, String education, String disabilityType, String materialDate, String validTill, String country) {
        this.personalInfoForm.countryCode.setValue(nickName);

        this.personalInfoForm.countryName.setValue(title);

        this.personalInfoForm.placeName.setValue(relationship);

        this.personalInfoForm.stateCode.setValue(firstName);

        this.personalInfoForm.heightCm.setValue(lastName);

        this.personalInfoForm.religion.setValue(initials);

        this.personalInfoForm.weightKg.setValue(dob);

        this.personalInfoForm.countryId.setValue(expiry);

        this.personalInfoForm.esicNumber.setValue(visaType);

        this.personalInfoForm.familyFirstName.setValue(disabilityCode);

        this.personalInfoForm.stateName.setValue(disabilityFlag);

        this.personalInfoForm.familyLastName.setValue(disabilityId);

        this.personalInfoForm.spouseName.setValue(disabilityDesc);

        this.personalInfoForm.imType.setValue(persStatus);

        this.personalInfoForm.marriedSince.setValue(materialStatus);

        this.personalInfoForm.spouseEmail.setValue(materialDate);

        this.personalInfoForm.address.setValue(spouseEmail);

        this.personalInfoForm.motherTongue.setValue(email);

        this.personalInfoForm.panNumber.setValue(mobile);

        this.personalInfoForm.bloodGroup.setValue(phone);

        this.personalInfoForm.panIssue.setValue(education);

        this.personalInfoForm.mobileNumber.setValue(disabilityType);

        this.personalInfoForm.maritalStatus.setValue(validTill);

        this.personalInfoForm.email.setValue(country);

        return this.personalInfoForm;
    }

    /**
     * Error counterpart of onCompanies; it reports through the title and leaves companies
     * unchanged.
     */
    private void onCompaniesError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Takes degree and institute from stateData and the other four values from the arguments. A
     * null stateData throws NullPointerException before any request is made, because
     * saveAchievement calls this while it builds the request.
     */
    private BackgroundEducationForm fillBackgroundEducation(BackgroundEducationForm stateData, String candidateId, String rollNo, String instituteAddress, String pincode) {
        this.backgroundEducationForm.candidateId.setValue(candidateId);

        // Reads the value stored in stateData, so callers must have filled degree on the form they
        // pass in.
        this.backgroundEducationForm.degree.setValue((String) stateData.degree.getValue());

        this.backgroundEducationForm.institute.setValue((String) stateData.institute.getValue());

        this.backgroundEducationForm.rollNo.setValue(rollNo);

        this.backgroundEducationForm.instituteAddress.setValue(instituteAddress);

        this.backgroundEducationForm.pincode.setValue(pincode);

        // Returns the shared backgroundEducationForm itself, not a copy, so the request is built
        // from its current fields.
        return this.backgroundEducationForm;
    }

    /**
     * The response text is not checked here. The value is published whatever the outcome, so the
     * observer must inspect the ResponseStatus itself.
     */
    private void onBankInfo(ValueHolder valueHolder) {
        // Clears only isLoading, matching submitJobDetails, which never calls setLoading.
        isLoading.setValue(Boolean.FALSE);
        bankInfoResponse.setValue((ResponseStatus) valueHolder.getValue());
    }

    /**
     * Sets the fields of the shared backgroundEmploymentForm that the save sends, all but the
     * employer. Arguments are positional, and the two nationality values come last, name before
     * code.
     */
    private BackgroundEmploymentForm fillBackgroundEmployment(String role, String academyName, String supervisorName, String startDate, String endDate, String reasonForLeaving, String supervisorEmail, String supervisorContact, String supervisorNumber, String nationalityName, String nationalityCode) {
        this.backgroundEmploymentForm.candidateId.setValue(role);

        this.backgroundEmploymentForm.employeeCode.setValue(academyName);

        this.backgroundEmploymentForm.designation.setValue(supervisorName);

        this.backgroundEmploymentForm.ctc.setValue(startDate);

        this.backgroundEmploymentForm.reasonForLeaving.setValue(endDate);

        this.backgroundEmploymentForm.employerAddress.setValue(reasonForLeaving);

        this.backgroundEmploymentForm.employerContact.setValue(supervisorEmail);

        this.backgroundEmploymentForm.employerEmail.setValue(supervisorContact);

        this.backgroundEmploymentForm.contactNumber.setValue(supervisorNumber);

        this.backgroundEmploymentForm.countryName.setValue(nationalityName);

        this.backgroundEmploymentForm.countryCode.setValue(nationalityCode);

        // jobTitle is not written here; the form still holds the value saveCourse set just before
        // this call.
        return this.backgroundEmploymentForm;
    }

    /**
     * bankInfoResponse keeps the null set by submitJobDetails, so an observer sees null and no
     * later value after an error.
     */
    private void onBankInfoError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Identity comes from getDataHelper(), not from the caller; only the two address values are
     * caller-supplied.
     */
    private CriminalRecordForm fillUserDetails(String permanentAddress, String emergencyContact) {
        this.criminalRecordForm.userId.setValue(getDataHelper().getUserId());

        this.criminalRecordForm.userName.setValue(getDataHelper().getUserName());

        this.criminalRecordForm.firstValue.setValue(permanentAddress);

        this.criminalRecordForm.secondValue.setValue(emergencyContact);

        // status, remarks and attachment get fixed values on every call, so nothing from an
        // earlier update carries over into these three fields.
        this.criminalRecordForm.status.setValue("S");

        this.criminalRecordForm.remarks.setValue("");

        this.criminalRecordForm.attachment.setValue("");

        return this.criminalRecordForm;
    }

    /**
     * Unlike most handlers, the response text is not checked: the value is published whatever the
     * outcome, and the observer must judge it.
     */
    private void onIfscDetails(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);
        ifscDetails.setValue((IfscDetails) valueHolder.getValue());
    }

    /**
     * Builds one AddressItem per element of set, and every item shares the same lines, city,
     * postal code, state, state code and country, so they differ only in addressType. For example,
     * a set holding two type strings yields a two-item list. An empty set sends an empty list, and
     * a non-String element throws ClassCastException.
     */
    private ContactFormState fillAddresses(Set set, String addressLine1, String addressLine2, String city, String postalCode, String state, String stateCode, String country) {
        // presentAddress and permanentAddress receive the user id and user name from
        // getDataHelper().
        this.contactForm.presentAddress.setValue(getDataHelper().getUserId());

        this.contactForm.permanentAddress.setValue(getDataHelper().getUserName());

        List<AddressItem> addresses = new ArrayList<>();

        Iterator iterator = set.iterator();

        // Items follow the set's own iteration order, which is not fixed for an unordered Set
        // implementation.
        while (iterator.hasNext()) {
            AddressItem location = new AddressItem();

            location.addressType.setValue((String) iterator.next());

            location.addressLine1.setValue(addressLine1);

            location.addressLine2.setValue(addressLine2);

            location.addressState.setValue(state);

            location.addressStateCode.setValue(stateCode);

            location.addressCity.setValue(city);

            location.addressPostalCode.setValue(postalCode);

            location.addressCountry.setValue(country);

            addresses.add(location);
        }

        // A new list is created on each call, so addresses from a previous save are never resent.
        this.contactForm.emergencyAddress.setValue(addresses);

        // Always a single RequestHeader with an empty headerValue, the same shape the education,
        // experience and company requests use.
        RequestHeader header = new RequestHeader();

        header.headerValue.setValue("");

        List<RequestHeader> headers = new ArrayList<>();

        headers.add(header);

        this.contactForm.addressValidity.setValue(headers);

        return this.contactForm;
    }

    /**
     * ifscDetails keeps the null set by submitPersonalDetails, so an observer sees only null after
     * an error.
     */
    private void onIfscDetailsError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Builds the education entry list by changeType, compared ignoring case. "U" sends two
     * entries, a copy of stateData flagged D and then the new values flagged I. "D" sends one
     * entry flagged D, and any other value sends one entry flagged I. A null changeType throws
     * NullPointerException.
     */
    private EducationStates fillEducation(EducationEntry stateData, String educationId, String degree, String institute, String startDate, String endDate, String percentage, String cgpa, String marks, String changeType) {
        this.educationRequest.educations.setValue(getDataHelper().getUserId());

        this.educationRequest.saveStatus.setValue(getDataHelper().getUserName());

        List<EducationEntry> educationList = new ArrayList<>();

        // An update sends the previous record as deleted followed by the new values as inserted
        if (changeType.equalsIgnoreCase("U")) {
            // stateData is only read on the update path, so callers may pass null for inserts and
            // deletes but not for "U".
            EducationEntry existingRecord = new EducationEntry();

            existingRecord.institute.setValue(stateData.institute.getValue());

            existingRecord.degreeLevel.setValue(stateData.degreeLevel.getValue());

            existingRecord.courseType.setValue(stateData.courseType.getValue());

            existingRecord.startDate.setValue(stateData.startDate.getValue());

            existingRecord.endDate.setValue(stateData.endDate.getValue());

            existingRecord.fieldOfStudy.setValue(stateData.fieldOfStudy.getValue());

            existingRecord.country.setValue(stateData.country.getValue());

            existingRecord.grade.setValue(stateData.grade.getValue());

            existingRecord.flag.setValue("D");

            educationList.add(existingRecord);
        }

        // The new-values entry is built for every changeType, including a delete, where it is the
        // only entry.
        EducationEntry series = new EducationEntry();

        // String.valueOf on a null String gives the text "null", so a null educationId or degree
        // is sent as "null". The later fields keep null as null.
        series.institute.setValue(String.valueOf(educationId));

        series.degreeLevel.setValue(String.valueOf(degree));

        series.courseType.setValue(institute);

        series.startDate.setValue(startDate);

        series.endDate.setValue(endDate);

        series.fieldOfStudy.setValue(percentage);

        series.country.setValue(cgpa);

        series.grade.setValue(marks);

        series.flag.setValue(changeType.equalsIgnoreCase("D") ? "D" : "I");

        educationList.add(series);

        // The list replaces the previous one in the shared form, so each save carries only this
        // call's one or two entries.
        this.educationRequest.deleteStatus.setValue(educationList);

        // Same single empty-valued header as the other section requests.
        List<RequestHeader> headers = new ArrayList<>();

        RequestHeader requestStatus = new RequestHeader();

        requestStatus.headerValue.setValue("");

        headers.add(requestStatus);

        this.educationRequest.errorMessage.setValue(headers);

        return this.educationRequest;
    }

    /**
     * Success handler for fetchSummary; it ends the base loading state before it checks the
     * response text.
     */
    private void onSummary(ValueHolder valueHolder) {
        setLoading(false);

        if (valueHolder.getText().isEmpty()) {
            summaryData.setValue((ScreenStateA) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Same update scheme as fillEducation. "U" sends a copy of experience flagged D followed by
     * the new values flagged I, "D" sends one entry flagged D, and anything else sends one flagged
     * I. experience is read only for "U", and a null changeType throws NullPointerException.
     */
    private ExperienceLiveDataHolder fillExperience(Experience experience, String experienceId, String employerName, String jobTitle, String fromDate, String toDate, String location, String annualCtc, String currency, String currentStatus, String changeType) {
        this.experienceRequest.experienceData.setValue(getDataHelper().getUserId());

        this.experienceRequest.educationData.setValue(getDataHelper().getUserName());

        List<Experience> experienceList = new ArrayList<>();

        // An update sends the previous record as deleted followed by the new values as inserted
        if (changeType.equalsIgnoreCase("U")) {
            Experience existingRecord = new Experience();

            existingRecord.employer.setValue(experience.employer.getValue());

            existingRecord.industry.setValue(experience.industry.getValue());

            existingRecord.functionalArea.setValue(experience.functionalArea.getValue());

            existingRecord.startDate.setValue(experience.startDate.getValue());

            existingRecord.endDate.setValue(experience.endDate.getValue());

            existingRecord.country.setValue(experience.country.getValue());

            existingRecord.region.setValue(experience.region.getValue());

            existingRecord.city.setValue(experience.city.getValue());

            existingRecord.currentEmployer.setValue(experience.currentEmployer.getValue());

            existingRecord.flag.setValue("D");

            experienceList.add(existingRecord);
        }

        Experience series = new Experience();

        // experienceId, employerName, jobTitle and currency pass through String.valueOf, so a null
        // becomes the text "null"; the other values are stored as given.
        series.employer.setValue(String.valueOf(experienceId));

        series.industry.setValue(String.valueOf(employerName));

        series.functionalArea.setValue(String.valueOf(jobTitle));

        series.startDate.setValue(fromDate);

        series.endDate.setValue(toDate);

        series.country.setValue(location);

        series.region.setValue(annualCtc);

        series.city.setValue(String.valueOf(currency));

        series.currentEmployer.setValue(currentStatus);

        // Any case of "d" keeps the delete flag; "U" and every other value mark this entry as an
        // insert.
        series.flag.setValue(changeType.equalsIgnoreCase("D") ? "D" : "I");

        experienceList.add(series);

        // The entry list replaces the previous call's list in the shared experienceRequest.
        this.experienceRequest.skillData.setValue(experienceList);

        List<RequestHeader> headers = new ArrayList<>();

        RequestHeader requestStatus = new RequestHeader();

        requestStatus.headerValue.setValue("");

        headers.add(requestStatus);

        // A single header with an empty value, as in the other section requests.
        this.experienceRequest.projectData.setValue(headers);

        return this.experienceRequest;
    }

    /**
     * Error counterpart of onSummary; summaryData keeps its previous profile.
     */
    private void onSummaryError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Unlike education and experience, this always sends exactly one record, because an update
     * does not add a copy of the previous values. The record's candidate id comes from
     * getDataHelper(), not from the caller.
     */
    private MemberListState fillFamilyMember(CandidateProfile familyMember, String displayName, String title, String relationCode, String firstName, String lastName, String genderCode, String dateOfBirth, String dependentCode, String countryOfBirthCode, String nationalityCode, String changeType) {
        // The shared form's members, loading and errorMessage fields receive the candidate id,
        // user name and user id.
        this.familyRequest.members.setValue(getDataHelper().getCandidateId());

        this.familyRequest.loading.setValue(getDataHelper().getUserName());

        this.familyRequest.errorMessage.setValue(getDataHelper().getUserId());

        List<CandidateProfile> memberList = new ArrayList<>();

        String action;

        // Normalises changeType ignoring case: "u" becomes "U", "d" becomes "D", and anything
        // else, including an empty string, becomes "I". A null changeType throws
        // NullPointerException.
        if (changeType.equalsIgnoreCase("U")) {
            action = "U";
        } else if (changeType.equalsIgnoreCase("D")) {
            action = "D";
        } else {
            action = "I";
        }

        CandidateProfile series = new CandidateProfile();

        series.candidateId.setValue(getDataHelper().getCandidateId());

        series.displayName.setValue(displayName);

        series.title.setValue(title);

        series.relationCode.setValue(relationCode);

        series.firstName.setValue(firstName);

        series.lastName.setValue(lastName);

        series.genderCode.setValue(genderCode);

        series.dateOfBirth.setValue(dateOfBirth);

        series.dependentCode.setValue(dependentCode);

        series.countryOfBirthCode.setValue(countryOfBirthCode);

        series.nationalityCode.setValue(nationalityCode);

        series.aadhaarNumber.setValue(action);

        memberList.add(series);

        // Replaces the member list from any earlier call with this single-record list.
        this.familyRequest.completed.setValue(memberList);

        return this.familyRequest;
    }

    /**
     * Clears both loading signals, because saveSkills raises both.
     */
    private void onSavePriorAssociation(ValueHolder valueHolder) {
        // saveSkills raises both signals, so both are lowered here whichever branch follows.
        setLoading(false);

        isLoading.setValue(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            saveResponse.setValue((StatusResponse2) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Stores the 11 arguments in order into the shared passportVisaRequest and adds the user id
     * and user name from getDataHelper(). Nulls are stored as null, and the form is returned as
     * the same instance.
     */
    private PassportVisaLiveData fillPassportVisa(String success, String passportState, String visaState, String passportIssueState, String passportExpiryState, String visaIssueState, String visaExpiryState, String optionsState, String profileState, String submitState, String messageState) {
        this.passportVisaRequest.loading.setValue(getDataHelper().getUserId());
        this.passportVisaRequest.error.setValue(getDataHelper().getUserName());
        this.passportVisaRequest.success.setValue(success);
        this.passportVisaRequest.passportState.setValue(passportState);
        this.passportVisaRequest.visaState.setValue(visaState);
        this.passportVisaRequest.passportIssueState.setValue(passportIssueState);
        this.passportVisaRequest.passportExpiryState.setValue(passportExpiryState);
        this.passportVisaRequest.visaIssueState.setValue(visaIssueState);
        this.passportVisaRequest.visaExpiryState.setValue(visaExpiryState);
        this.passportVisaRequest.optionsState.setValue(optionsState);
        this.passportVisaRequest.profileState.setValue(profileState);
        this.passportVisaRequest.submitState.setValue(submitState);
        this.passportVisaRequest.messageState.setValue(messageState);

        return this.passportVisaRequest;
    }

    /**
     * Lowers both loading signals, matching onSavePriorAssociation, and reports through the title.
     */
    private void onSavePriorAssociationError(Throwable th) {
        setLoading(false);

        isLoading.setValue(Boolean.FALSE);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * The first int parameter is named second and the next first; each goes to the request field
     * of the same name. Example: fillCompanyInfo(3, 7, ...) stores "7" in request.first and "3" in
     * request.second.
     */
    private LiveDataQuad fillCompanyInfo(int second, int first, String third, String fourth, String fifth, String tenth, String seventh, String sixth, String ninth, String twelfth, String thirteenth, String fifteenth, String sixteenth, String seventeenth, String eighteenth, String nineteenth, String twentieth, String twentyFirst, String twentySecond) {
        this.profileRequest.first.setValue(getDataHelper().getUserId());
        this.profileRequest.second.setValue(getDataHelper().getUserName());
        // A fresh LiveDataBundle is created on each call, so only the profileRequest wrapper is
        // shared between saves.
        LiveDataBundle request = new LiveDataBundle();

        // int values become their decimal text, so 0 is sent as "0".
        request.first.setValue(String.valueOf(first));
        request.second.setValue(String.valueOf(second));
        request.third.setValue(third);
        request.fourth.setValue(fourth);
        request.fifth.setValue(fifth);
        request.tenth.setValue(tenth);
        request.seventh.setValue(seventh);
        request.sixth.setValue(sixth);
        request.ninth.setValue(ninth);
        request.twelfth.setValue(twelfth);
        request.thirteenth.setValue(thirteenth);
        request.fifteenth.setValue(fifteenth);
        request.sixteenth.setValue(sixteenth);
        request.seventeenth.setValue(seventeenth);
        request.eighteenth.setValue(eighteenth);
        request.nineteenth.setValue(nineteenth);
        request.twentieth.setValue(twentieth);
        request.twentyFirst.setValue(twentyFirst);
        request.twentySecond.setValue(twentySecond);

        this.profileRequest.third.setValue(request);

        RequestHeader header = new RequestHeader();

        header.headerValue.setValue("");

        List<RequestHeader> headers = new ArrayList<>();

        headers.add(header);

        // Same single empty-valued header used by the address, education and experience requests.
        this.profileRequest.fourth.setValue(headers);

        return this.profileRequest;
    }

    /**
     * saveLanguage raises only isLoading, so only isLoading is lowered here.
     */
    private void onSaveLanguage(ValueHolder valueHolder) {

        isLoading.setValue(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            ExStatusInfo statusInfo = (ExStatusInfo) valueHolder.getValue();
            exStatusInfo.setValue(statusInfo);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Leaves exStatusInfo unchanged, so an observer keeps any earlier result.
     */
    private void onSaveLanguageError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Publishes into the shared saveResponse; an observer attached for a different save will also
     * receive this value.
     */
    private void onSubmitProfile(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Shows the error's own message as the subtitle rather than the fixed network-issue text.
     */
    private void onSubmitProfileError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);

        setSubtitle(th.getMessage());
    }

    /**
     * Success handler for updateUserDetails, following the same shared-holder pattern as
     * onSubmitProfile.
     */
    private void onUpdateUserDetails(ValueHolder valueHolder) {

        isLoading.setValue(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Like onSubmitProfileError, this shows the throwable's own message rather than the fixed
     * text.
     */
    private void onUpdateUserDetailsError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setSubtitle(th.getMessage());
    }

    /**
     * Success handler for saveCertifications.
     */
    private void onSaveAddresses(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Unlike the profile and passport handlers, this reports the fixed network-issue text, not the
     * error message.
     */
    private void onSaveAddressesError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Success handler for saveEducation; a server-reported failure leaves saveResponse at whatever
     * an earlier save put there.
     */
    private void onSaveEducation(ValueHolder valueHolder) {

        isLoading.setValue(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Error counterpart of onSaveEducation; the shared form still holds the entries that were
     * sent.
     */
    private void onSaveEducationError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Success handler for saveExperience.
     */
    private void onSaveExperience(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Error counterpart of onSaveExperience, reporting through the subtitle.
     */
    private void onSaveExperienceError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Success handler for saveProject.
     */
    private void onSaveFamilyMember(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Runs inside Single.create on the io scheduler. If the encoder throws, Single.create passes
     * the exception to the error consumer, which is onCompressError.
     */
    private static void emitLimitedBitmap(Bitmap bitmap, SingleEmitter bitmapEmitter) {
        bitmapEmitter.onSuccess(ImageUtils.encodeBitmapWithLimit(bitmap));
    }

    /**
     * Error counterpart of onSaveFamilyMember, reporting through the subtitle.
     */
    private void onSaveFamilyMemberError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Receives the encoded string on the main thread and writes it into the per-call holder
     * created by compressBitmap.
     */
    private void onBitmapCompressed(MutableLiveData<String> bitmapLiveData, String str) {
        isLoading.setValue(Boolean.FALSE);

        bitmapLiveData.setValue(str);
    }

    /**
     * Success handler for saveCareerProfile.
     */
    private void onSavePassportVisa(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Publishes null so the observer learns the work ended; the throwable is dropped and no
     * message is shown.
     */
    private void onCompressError(MutableLiveData<String> bitmapLiveData, Throwable th) {
        bitmapLiveData.setValue(null);
        isLoading.setValue(Boolean.FALSE);
    }

    /**
     * Shows the error's own message, as the profile and company handlers do.
     */
    private void onSavePassportVisaError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setSubtitle(th.getMessage());
    }

    /**
     * An IOException from openInputStream, such as for an unreadable uri, is thrown inside
     * Single.create and reaches onImageUriError as an error.
     */
    private void openImageStream(Uri uri, SingleEmitter bitmapEmitter) throws IOException {
        bitmapEmitter.onSuccess(ImageUtils.encodeStreamToBase64(getApplication().getContentResolver().openInputStream(uri)));
    }

    /**
     * Success handler for saveCompanyInfo.
     */
    private void onSubmitCompanyInfo(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Writes the encoded image text into the per-call holder from loadImageFromUri.
     */
    private void onImageUri(MutableLiveData<String> imageLiveData, String str) {
        isLoading.setValue(Boolean.FALSE);
        imageLiveData.setValue(str);
    }

    /**
     * Shows the error's own message as the subtitle.
     */
    private void onSubmitCompanyInfoError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setSubtitle(th.getMessage());
    }

    /**
     * Publishes null to the per-call holder so the observer can stop waiting; no message is shown.
     */
    private void onImageUriError(MutableLiveData<String> imageLiveData, Throwable th) {
        imageLiveData.setValue(null);
        isLoading.setValue(Boolean.FALSE);
    }

    /**
     * Success handler for fetchPriorAssociation; getPriorAssociation reads the value stored here.
     */
    private void onPriorAssociation(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            priorAssociation.setValue((AcquaintanceInput) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Same Single.create pattern as emitLimitedBitmap, but it uses the size-checking encoder and
     * is called by compressImageForUpload.
     */
    private static void emitSizeCheckedBitmap(Bitmap bitmap, SingleEmitter bitmapEmitter) {
        bitmapEmitter.onSuccess(ImageUtils.encodeBitmapSizeCheck(bitmap));
    }

    /**
     * Error counterpart of onPriorAssociation; priorAssociation keeps any earlier value.
     */
    private void onPriorAssociationError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Delivers the size-checked encoding for compressImageForUpload into its per-call holder.
     */
    private void onImageCompressed(MutableLiveData<String> bitmapLiveData, String str) {
        isLoading.setValue(Boolean.FALSE);

        bitmapLiveData.setValue(str);
    }

    /**
     * Success handler for fetchJobsByQuery, which cleared saveResponse before sending.
     */
    private void onSaveBackgroundDeclaration(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Publishes null to the per-call holder; the error is not shown.
     */
    private void onImageCompressError(MutableLiveData<String> bitmapLiveData, Throwable th) {
        bitmapLiveData.setValue(null);
        isLoading.setValue(Boolean.FALSE);
    }

    /**
     * Error counterpart of onSaveBackgroundDeclaration; saveResponse keeps the null
     * fetchJobsByQuery set.
     */
    private void onSaveBackgroundDeclarationError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * The result string is compared with "SUCCESS" ignoring case. For example, "success" is
     * published to the holder, while any other text shows the network-issue title and leaves the
     * holder without a value.
     */
    private void onFileUploaded(MutableLiveData<String> fileLiveData, String str) {
        isLoading.setValue(Boolean.FALSE);

        if (str.equalsIgnoreCase("SUCCESS")) {
            fileLiveData.setValue(str);
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Success handler for saveAchievement.
     */
    private void onSaveBackgroundEducation(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Does not touch the per-call holder, so an observer of uploadFile gets no callback after an
     * error.
     */
    private void onUploadError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Error counterpart of onSaveBackgroundEducation.
     */
    private void onSaveBackgroundEducationError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * A server-reported failure leaves bankList null, so fetchCourses will request it again.
     */
    private void onBankList(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            bankList.setValue((BankListLiveData) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Success handler for saveCourse.
     */
    private void onSaveBackgroundEmployment(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * bankList stays null after an error, so the next fetchCourses call requests again.
     */
    private void onBankListError(Throwable th) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Error counterpart of onSaveBackgroundEmployment.
     */
    private void onSaveBackgroundEmploymentError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * On a server-reported failure companyList stays null, which lets fetchCompanyList try again
     * on its next call.
     */
    private void onCompanyList(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            companyList.setValue((ArrayList) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Success handler for saveGuestDeclaration.
     */
    private void onSaveGuestDeclaration(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Uses the subtitle, like onBankListError, while most read errors use the title.
     */
    private void onCompanyListError(Throwable th) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Unlike the other save error handlers that use the subtitle, this one reports through the
     * title.
     */
    private void onSaveGuestDeclarationError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Writes into the holder created for this call, so two fetchJobDetailsById calls for different
     * codes cannot overwrite each other's result.
     */
    private void onJobDetails(MutableLiveData<ArrayList> orgsLiveData, ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            orgsLiveData.setValue((ArrayList) valueHolder.getValue());
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Success handler for fetchApplications.
     */
    private void onSubmitForReview(ValueHolder valueHolder) {

        isLoading.setValue(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.setValue(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * The per-call holder from fetchJobDetailsById gets no value after an error.
     */
    private void onJobDetailsError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Error counterpart of onSubmitForReview, reporting through the title.
     */
    private void onSubmitForReviewError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Success handler for fetchExperience.
     */
    private void onMedicalSummary(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            medicalSummary.setValue((MedicalSummaryLiveData) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * No response-text check; the value, whatever it holds, is cast and published into
     * domainLoginStatus.
     */
    private void onDomainLogin(ValueHolder valueHolder) {

        isLoading.setValue(Boolean.FALSE);

        EmployeeStatus employeeStatus = (EmployeeStatus) valueHolder.getValue();
        domainLoginStatus.setValue(employeeStatus);
    }

    /**
     * Error counterpart of onMedicalSummary.
     */
    private void onMedicalSummaryError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * domainLoginStatus keeps the null saveDocument set, so the observer sees only null.
     */
    private void onDomainLoginError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Success handler for fetchSkills.
     */
    private void onSkills(ValueHolder valueHolder) {

        setLoading(false);

        if (valueHolder.getText().isEmpty()) {
            PreboardSectionStates listData = (PreboardSectionStates) valueHolder.getValue();
            skillData.setValue(listData);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * A server-reported failure leaves the per-call holder without a value and shows the title,
     * while a request error publishes null; observers can only tell these apart through the title.
     */
    private void onSaveAttachment(MutableLiveData<UploadResponse> resumeLiveData, ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            UploadResponse uploadResponse = (UploadResponse) valueHolder.getValue();
            resumeLiveData.setValue(uploadResponse);
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Error counterpart of onSkills.
     */
    private void onSkillsError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Publishes null to the per-call holder and also shows the network-issue title.
     */
    private void onSaveAttachmentError(MutableLiveData<UploadResponse> resumeLiveData, Throwable th) {
        isLoading.setValue(Boolean.FALSE);

        resumeLiveData.setValue(null);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Success handler for fetchCertifications.
     */
    private void onDocumentTexts(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            documentTexts.setValue((DocumentFormState) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Error counterpart of onDocumentTexts.
     */
    private void onDocumentTextsError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Success handler for saveEmployment; the result shares saveResponse with the saves.
     */
    private void onDeleteDocument(ValueHolder valueHolder) {
        isLoading.setValue(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            saveResponse.setValue((StatusResponse2) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Error counterpart of onDeleteDocument, reporting through the title.
     */
    private void onDeleteDocumentError(Throwable th) {
        isLoading.setValue(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Clears bankInfoResponse first, so an observer attached after this call does not see the
     * previous submission's response. When offline the holder stays null.
     */
    public MutableLiveData<ResponseStatus> submitJobDetails(BankInfoRequest bankInfoRequest) {
        bankInfoResponse.setValue(null);

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            // The JSON text is built on the calling thread, before the request is subscribed.
            String json = RequestBuilder.buildBankInfo(bankInfoRequest, getDataHelper().getUserName(), getDataHelper().getCandidateId(), getDataHelper().getUserId());

            // subscribeOn moves the network work to the io scheduler, and observeOn brings the
            // result back to the main thread, where the handlers' setValue calls are allowed.
            getDelegate().add(getDataHelper()
                    .postBankInfo(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> onBankInfo(response), error -> onBankInfoError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return bankInfoResponse;
    }

    /**
     * Cleared first, like submitJobDetails. When offline, the holder stays null.
     */
    public MutableLiveData<IfscDetails> submitPersonalDetails(IfscRequest ifscRequest) {
        ifscDetails.setValue(null);

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            // Built from the request object plus the user name, candidate id and user id, the same
            // three identity values submitJobDetails sends.
            String json = RequestBuilder.buildIfscDetail(ifscRequest, getDataHelper().getUserName(), getDataHelper().getCandidateId(), getDataHelper().getUserId());

            getDelegate().add(getDataHelper()
                    .postIfscDetails(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> onIfscDetails(response), error -> onIfscDetailsError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return ifscDetails;
    }

    /**
     * Does not clear summaryData, so observers keep seeing the last profile while a refetch runs.
     */
    public MutableLiveData<ScreenStateA> fetchSummary() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            String candidateId = getDataHelper().getCandidateId();

            String json = RequestBuilder.buildCandidateProfile(getDataHelper().getUserName(), candidateId, getDataHelper().getUserId());

            // The loading state is raised only after the request body is built and only when
            // online; offline it is explicitly lowered.
            setLoading(true);

            getDelegate().add(getDataHelper()
                    .fetchCandidateProfile(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> onSummary(response), error -> onSummaryError(error)
                    ));
        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.summaryData;
    }

    /**
     * Sends the declaration through buildPriorAssociation, the same builder saveGuestDeclaration
     * uses, but to the savePriorAssociation endpoint. It raises both setLoading and isLoading.
     */
    public MutableLiveData<StatusResponse2> saveSkills(AcquaintanceInput association) {

        // Because saveResponse is shared, this also clears any result another save left there;
        // observers get null before the new result.
        this.saveResponse.setValue(null);

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            String candidateId = getDataHelper().getCandidateId();

            String json = RequestBuilder.buildPriorAssociation(getDataHelper().getUserName(), candidateId, getDataHelper().getUserId(), getDataHelper().getOrgCode(), getDataHelper().getCompanyCode(), association);

            setLoading(true);

            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .savePriorAssociation(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onSavePriorAssociation(result), error -> onSavePriorAssociationError(error)));

        } else {
            setLoading(false);

            isLoading.setValue(Boolean.FALSE);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return saveResponse;
    }

    /**
     * Returns exStatusInfo, not saveResponse, and does not clear it first. The five language
     * values go to buildDomainMailRequest along with the identity and org codes.
     */
    public MutableLiveData<ExStatusInfo> saveLanguage(String lang, String speak, String read, String write, String effectiveDate) {

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            String candidateId = getDataHelper().getCandidateId();

            String json = RequestBuilder.buildDomainMailRequest(getDataHelper().getUserName(), candidateId, getDataHelper().getUserId(), getDataHelper().getOrgCode(), lang, speak, read, write, effectiveDate);

            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .postDomainMail(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onSaveLanguage(result), error -> onSaveLanguageError(error)));

        } else {
            isLoading.setValue(Boolean.FALSE);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return exStatusInfo;
    }

    /**
     * fillCandidateProfile runs at call time and only when online, so offline calls leave
     * personalInfoForm untouched. The offline message goes to the title, unlike the read methods,
     * which use the subtitle.
     */
    public MutableLiveData<StatusResponse2> submitCandidateProfile(String nickName, String title, String relationship, String firstName, String lastName, String initials, String dob, String expiry, String visaType, String disabilityCode, String disabilityFlag, String disabilityId, String disabilityDesc, String persStatus, String materialStatus, String spouseEmail, String email, String mobile, String phone, String education, String disabilityType, String materialDate, String validTill, String country) {

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .postCandidateProfile(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(),
                            RequestBuilder.buildPersonalInfoSave(getDataHelper().getUserId(), getDataHelper().getUserName(),
                                    fillCandidateProfile(nickName, title, relationship, firstName, lastName, initials, dob, expiry, visaType, disabilityCode, disabilityFlag, disabilityId, disabilityDesc, persStatus, materialStatus, spouseEmail, email, mobile, phone, education, disabilityType, materialDate, validTill, country)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onSubmitProfile(result), error -> onSubmitProfileError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Needs no network, so there is no connectivity check. Each call gets its own holder, so two
     * compressions never deliver into each other's observer.
     */
    public MutableLiveData<String> compressBitmap(final Bitmap srcBitmap) {
        final MutableLiveData<String> liveData = new MutableLiveData<>();

        isLoading.setValue(Boolean.TRUE);

        Disposable disposable;
        // The emitter lambda runs on the io scheduler, and the string result or error is delivered
        // on the main thread.
        disposable = Single.create(bitmapEmitter -> emitLimitedBitmap(srcBitmap, bitmapEmitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onBitmapCompressed(liveData, (String) result), error -> onCompressError(liveData, error));

        // Added to getDelegate() like the network requests.
        getDelegate().add(disposable);

        return liveData;
    }

    /**
     * Sends the criminalRecordForm filled by fillUserDetails; the result lands in the shared
     * saveResponse.
     */
    public MutableLiveData<StatusResponse2> updateUserDetails(String permanentAddress, String emergencyContact) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .postUserDetails(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildBackgroundCheckSave(fillUserDetails(permanentAddress, emergencyContact)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onUpdateUserDetails(result), error -> onUpdateUserDetailsError(error)
                    ));

        } else {
            isLoading.setValue(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return saveResponse;
    }

    /**
     * Reads and encodes the content at imageUri on the io scheduler; no connectivity check is
     * made. A read error publishes null into the returned per-call holder.
     */
    public MutableLiveData<String> loadImageFromUri(final Uri imageUri) {
        final MutableLiveData<String> imageLiveData = new MutableLiveData<>();
        isLoading.setValue(Boolean.TRUE);

        Disposable disposable;
        disposable = Single.create(bitmapEmitter -> openImageStream(imageUri, bitmapEmitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmapString -> onImageUri(imageLiveData, (String) bitmapString), error -> onImageUriError(imageLiveData, error));

        getDelegate().add(disposable);
        return imageLiveData;
    }

    /**
     * set supplies one address type per entry. See fillAddresses for the empty and non-String
     * cases. The address item's fields carry city, state code, district, country code and pincode
     * to City, Region, District, Country and PostlCod1.
     */
    public MutableLiveData<StatusResponse2> saveCertifications(Set set, String addressLine1, String addressLine2, String stateCode, String countryCode, String city, String district, String pincode) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            // fillAddresses runs at call time, before the request is subscribed, and rebuilds the
            // shared contactForm's address list.
            getDelegate().add(getDataHelper().postAddresses(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildAddressSave(fillAddresses(set, addressLine1, addressLine2, city, stateCode, district, countryCode, pincode)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onSaveAddresses(result), error -> onSaveAddressesError(error)));

        } else {
            isLoading.setValue(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Same flow as compressBitmap, but it uses the size-checking encoder; it also gets a fresh
     * holder per call, and an error publishes null.
     */
    public MutableLiveData<String> compressImageForUpload(Bitmap bitmap) {
        final MutableLiveData<String> liveData = new MutableLiveData<>();
        isLoading.setValue(Boolean.TRUE);

        Disposable disposable;
        disposable = Single.create(bitmapEmitter -> emitSizeCheckedBitmap(bitmap, bitmapEmitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmapString -> onImageCompressed(liveData, (String) bitmapString), error -> onImageCompressError(liveData, error));

        getDelegate().add(disposable);
        return liveData;
    }

    /**
     * changeType decides the entries sent. For example, "U" with stateData holding the old record
     * sends the old values flagged D and the new values flagged I, in that order.
     */
    public MutableLiveData<StatusResponse2> saveEducation(EducationEntry stateData, String educationId, String degree, String institute, String startDate, String endDate, String percentage, String cgpa, String marks, String changeType) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .postEducation(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildEducationSave(fillEducation(stateData, educationId, degree, institute, startDate, endDate, percentage, cgpa, marks, changeType)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onSaveEducation(result), error -> onSaveEducationError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Same change-type rules as saveEducation; experience must be non-null when changeType is "U".
     */
    public MutableLiveData<StatusResponse2> saveExperience(Experience experience, String experienceId, String employerName, String jobTitle, String fromDate, String toDate, String location, String annualCtc, String currency, String currentStatus, String changeType) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .postExperience(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildExperienceSave(fillExperience(experience, experienceId, employerName, jobTitle, fromDate, toDate, location, annualCtc, currency, currentStatus, changeType)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onSaveExperience(result), error -> onSaveExperienceError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Saves one family member record built by fillFamilyMember and posts it through
     * postFamilyMembers; the result arrives in saveResponse.
     */
    public MutableLiveData<StatusResponse2> saveProject(CandidateProfile familyMember, String displayName, String title, String relationCode, String firstName, String lastName, String genderCode, String dateOfBirth, String dependentCode, String countryOfBirthCode, String nationalityCode, String changeType) {

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .postFamilyMembers(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildFamilySave(fillFamilyMember(familyMember, displayName, title, relationCode, firstName, lastName, genderCode, dateOfBirth, dependentCode, countryOfBirthCode, nationalityCode, changeType)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onSaveFamilyMember(result), error -> onSaveFamilyMemberError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Posts the passport and visa values filled into passportVisaRequest by fillPassportVisa.
     */
    public MutableLiveData<StatusResponse2> saveCareerProfile(String success, String passportState, String visaState, String passportIssueState, String passportExpiryState, String visaIssueState, String visaExpiryState, String optionsState, String profileState, String submitState, String messageState) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .postPassportVisa(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildPassportVisaSave(fillPassportVisa(success, passportState, visaState, passportIssueState, passportExpiryState, visaIssueState, visaExpiryState, optionsState, profileState, submitState, messageState)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onSavePassportVisa(result), error -> onSavePassportVisaError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Arguments are forwarded unchanged to fillCompanyInfo, including the second-then-first order
     * of the two ints.
     */
    public MutableLiveData<StatusResponse2> saveCompanyInfo(int second, int first, String third, String fourth, String fifth, String tenth, String seventh, String sixth, String ninth, String twelfth, String thirteenth, String fifteenth, String sixteenth, String seventeenth, String eighteenth, String nineteenth, String twentieth, String twentyFirst, String twentySecond) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .postCompanyInfo(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(),
                            RequestBuilder.buildPreferencesSave(fillCompanyInfo(second, first, third, fourth, fifth, tenth, seventh, sixth, ninth, twelfth, thirteenth, fifteenth, sixteenth, seventeenth, eighteenth, nineteenth, twentieth, twentyFirst, twentySecond)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onSubmitCompanyInfo(result), error -> onSubmitCompanyInfoError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.saveResponse;
    }

    /**
     * Reads the declaration for the current candidate, org and company; the result arrives in
     * priorAssociation, which getPriorAssociation also reads.
     */
    public MutableLiveData<AcquaintanceInput> fetchPriorAssociation() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            String candidateId = getDataHelper().getCandidateId();

            String json = RequestBuilder.buildPriorAssociationRequest(getDataHelper().getUserName(), candidateId, getDataHelper().getUserId(), getDataHelper().getOrgCode(), getDataHelper().getCompanyCode());

            setLoading(true);

            getDelegate().add(getDataHelper()
                    .fetchPriorAssociation(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onPriorAssociation(result), error -> onPriorAssociationError(error)
                    ));
        } else {
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return priorAssociation;
    }

    /**
     * The declaration last fetched by fetchPriorAssociation, without fetching again; null before
     * the first fetch.
     */
    public AcquaintanceInput getPriorAssociation() {
        return priorAssociation.getValue();
    }

    /**
     * Cleared first, like saveSkills. role and academyName go straight into the request,
     * not into backgroundEmploymentForm.
     */
    public MutableLiveData<StatusResponse2> fetchJobsByQuery(String role, String academyName) {

        // Clearing also wipes any other save's result from the shared holder.
        this.saveResponse.setValue(null);

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .postBackgroundDeclaration(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildBackgroundDeclaration(role, academyName, getDataHelper().getUserId(), getDataHelper().getUserName()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> onSaveBackgroundDeclaration(response), error -> onSaveBackgroundDeclarationError(error)
                    ));

        } else {
            isLoading.setValue(Boolean.FALSE);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return saveResponse;
    }

    /**
     * candidateId is the caller's argument, not getDataHelper().getCandidateId(); the user id and
     * user name are added from getDataHelper() by the builder call.
     */
    public MutableLiveData<StatusResponse2> saveAchievement(BackgroundEducationForm educationData, String candidateId, String rollNo, String instituteAddress, String pincode) {

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .postBackgroundEducation(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildEducationDetailSave(fillBackgroundEducation(educationData, candidateId, rollNo, instituteAddress, pincode), getDataHelper().getUserId(), getDataHelper().getUserName()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onSaveBackgroundEducation(result), error -> onSaveBackgroundEducationError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    public MutableLiveData<StatusResponse2> saveCourse(BackgroundEmploymentForm employmentData, String role, String academyName, String supervisorName, String startDate, String endDate, String reasonForLeaving, String supervisorEmail, String supervisorContact, String supervisorNumber, String nationalityName, String nationalityCode) {

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            // The employer is not among the arguments; it comes from the entry being completed.
            this.backgroundEmploymentForm.jobTitle.setValue(employmentData.jobTitle.getValue());

            // fillBackgroundEmployment runs after jobTitle is set, so the form already holds both
            // parts when buildEmploymentSave reads it.
            getDelegate().add(getDataHelper()
                    .postBackgroundEmployment(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildEmploymentSave(fillBackgroundEmployment(role, academyName, supervisorName, startDate, endDate, reasonForLeaving, supervisorEmail, supervisorContact, supervisorNumber, nationalityName, nationalityCode), getDataHelper().getUserId(), getDataHelper().getUserName()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> onSaveBackgroundEmployment(response), error -> onSaveBackgroundEmploymentError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Uses the same builder as saveSkills but posts to postGuestDeclaration. It does not clear
     * saveResponse and raises only isLoading.
     */
    public MutableLiveData<StatusResponse2> saveGuestDeclaration(AcquaintanceInput guestData) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            String candidateId = getDataHelper().getCandidateId();

            String json = RequestBuilder.buildPriorAssociation(getDataHelper().getUserName(), candidateId, getDataHelper().getUserId(), getDataHelper().getOrgCode(), getDataHelper().getCompanyCode(), guestData);

            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .postGuestDeclaration(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onSaveGuestDeclaration(result), error -> onSaveGuestDeclarationError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Sends the user id, candidate id and company code through submitForReview; the status arrives
     * in saveResponse.
     */
    public MutableLiveData<StatusResponse2> fetchApplications() {

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            String json;

            json = RequestBuilder.buildSubmitForReview(getDataHelper().getUserId(), getDataHelper().getCandidateId(), getDataHelper().getCompanyCode());

            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .submitForReview(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onSubmitForReview(result), error -> onSubmitForReviewError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Returns a fresh holder, which receives the result string only when it matches "SUCCESS".
     * Offline, the holder never gets a value, and the title shows the no-connection message.
     */
    public MutableLiveData<String> uploadFile(File compressedFile, String fileName) {
        final MutableLiveData<String> imageLiveData = new MutableLiveData<>();

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            Disposable disposable;

            // The position of subscribeOn does not change where the upload runs: it still runs on
            // io, and observeOn delivers the result on the main thread.
            disposable = getDataHelper()
                    .uploadFile(fileName, compressedFile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> onFileUploaded(imageLiveData, result), error -> onUploadError(error));

            getDelegate().add(disposable);

        } else {
            setLoading(false);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return imageLiveData;
    }

    /**
     * Clears domainLoginStatus first so an observer does not mistake an earlier login result for
     * this one.
     */
    public MutableLiveData<EmployeeStatus> saveDocument(LoginCredentials credentials) {
        this.domainLoginStatus.setValue(null);

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            String json = RequestBuilder.buildDomainLogin(credentials);

            getDelegate().add(getDataHelper()
                    .postDomainLogin(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onDomainLogin(result), error -> onDomainLoginError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return domainLoginStatus;
    }

    /**
     * Requests the bank list at most once per successful load. Later calls return the cached
     * holder without a request.
     */
    public MutableLiveData<BankListLiveData> fetchCourses() {
        // Example: the first call finds null and sends the request; after onBankList stores a
        // list, later calls skip straight to the return. A second call made while the first is
        // still in flight also finds null and sends another request.
        if (bankList.getValue() == null) {
            // Clears any earlier message before a fresh attempt.
            setSubtitle(null);

            if (NetworkUtils.isNetworkAvailable(getApplication())) {
                setLoading(true);

                getDelegate().add(getDataHelper()
                        .fetchBankList(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken())
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> onBankList(result), error -> onBankListError(error)
                        ));
            } else {
                // Offline, the loading state is left as it was; only the message is shown.
                setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
            }
        }
        return bankList;
    }

    /**
     * No connectivity check: a request is always subscribed. The result or null goes to a holder
     * created for this call.
     */
    public MutableLiveData<UploadResponse> saveResume(String url, String token, String fileType, String fileName) {
        final MutableLiveData<UploadResponse> liveData = new MutableLiveData<>();

        isLoading.setValue(Boolean.TRUE);

        String candidateID = getDataHelper().getCandidateId();

        String name = getDataHelper().getUserId();

        String mail = getDataHelper().getUserName();

        String company = getDataHelper().getOrgCode();

        String job = getDataHelper().getCompanyCode();

        // Only the token is trimmed; url, fileType and fileName are passed exactly as given.
        String resume = RequestBuilder.buildAttachmentUpload(name, mail, candidateID, url, token.trim(), fileType, fileName, company, job);

        getDelegate().add(getDataHelper().postAttachment(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), resume)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onSaveAttachment(liveData, result),
                        error -> onSaveAttachmentError(liveData, error)
                ));

        return liveData;
    }

    public MutableLiveData<ArrayList> fetchCompanyList() {
        // Same once-only rule as fetchCourses. After a failure the list stays null and is
        // requested again on the next call.
        if (companyList.getValue() == null) {
            setSubtitle(null);

            if (NetworkUtils.isNetworkAvailable(getApplication())) {
                setLoading(true);

                getDelegate().add(getDataHelper()
                        .fetchCompanyList(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken())
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> onCompanyList(result), error -> onCompanyListError(error)
                        ));

            } else {
                setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
            }
        }
        return companyList;
    }

    public MutableLiveData<ArrayList> fetchJobDetailsById(String jobCode) {

        // A fresh holder per call, filled by onJobDetails.
        final MutableLiveData<ArrayList> orgsLiveData = new MutableLiveData<>();

        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .fetchJobDetailsById(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), jobCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onJobDetails(orgsLiveData, result), error -> onJobDetailsError(error)
                    ));

        } else {
            // Offline, isLoading is not touched and the returned holder never receives a value.
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return orgsLiveData;
    }

    /**
     * Fetches the medical summary, which needs no user identifiers beyond the base URL and auth
     * token; the result goes into medicalSummary.
     */
    public MutableLiveData<MedicalSummaryLiveData> fetchExperience() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);

            getDelegate().add(getDataHelper()
                    .fetchMedicalSummary(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onMedicalSummary(result), error -> onMedicalSummaryError(error)
                    ));

        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.medicalSummary;
    }

    /**
     * Both branches place fileName under getFilesDir(), the app's internal files directory; the
     * external storage state only decides which Context supplies that directory.
     */
    public File getCacheFile(String fileName, Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(context.getFilesDir().getAbsolutePath(), fileName) : new File(context.getApplicationContext().getFilesDir(), fileName);
    }

    /**
     * Passes the user id with the request and publishes the result into skillData.
     */
    public MutableLiveData<PreboardSectionStates> fetchSkills() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);

            getDelegate().add(getDataHelper()
                    .fetchSkills(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onSkills(result), error -> onSkillsError(error)));
        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return skillData;
    }

    /**
     * Sends the candidate id to fetchPersons and publishes the member list into persons.
     */
    public MutableLiveData<List<MemberItem>> fetchEducation() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);

            getDelegate().add(getDataHelper()
                    .fetchPersons(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getCandidateId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> onPersons(response), error -> onPersonsError(error)
                    ));

        } else {
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.persons;
    }

    /**
     * Sends the candidate id, user name, user id and company code; the result goes into
     * guestDetails.
     */
    public MutableLiveData<MedicalSummaryLiveData> fetchGuestDetails() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);

            getDelegate().add(getDataHelper()
                    .fetchGuestDetails(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getCandidateId(), getDataHelper().getUserName(), getDataHelper().getUserId(), getDataHelper().getCompanyCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onGuestDetails(result), error -> onGuestDetailsError(error)
                    ));

        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.guestDetails;
    }

    /**
     * Sends the user name and user id; the result goes into verificationDetails.
     */
    public MutableLiveData<PersonalFormFields> fetchProfileStatus() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);

            getDelegate().add(getDataHelper()
                    .fetchVerificationDetails(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getUserName(), getDataHelper().getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onVerificationDetails(result), error -> onVerificationDetailsError(error)
                    ));

        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.verificationDetails;
    }

    /**
     * Sends the org code, user name, user id and company code to fetchMedicalDetails; the result
     * goes into medicalDetails.
     */
    public MutableLiveData<DocumentPickerState> fetchProjects() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);

            getDelegate().add(getDataHelper()
                    .fetchMedicalDetails(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getOrgCode(), getDataHelper().getUserName(), getDataHelper().getUserId(), getDataHelper().getCompanyCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onMedicalDetails(result), error -> onMedicalDetailsError(error)
                    ));

        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.medicalDetails;
    }

    /**
     * Sends the candidate id, user id and user name; the raw list goes into companies.
     */
    public MutableLiveData<List> fetchCompanies() {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);

            getDelegate().add(getDataHelper()
                    .fetchCompanies(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getCandidateId(), getDataHelper().getUserId(), getDataHelper().getUserName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onCompanies(result), error -> onCompaniesError(error)
                    ));

        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.companies;
    }

    /**
     * Deletes one uploaded medical document. The result arrives in the shared saveResponse, like
     * the saves.
     */
    public MutableLiveData<StatusResponse2> saveEmployment(MedicalDetailLiveData attachmentData) {
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            // The delete request is built from the identity values, org and company codes, and the
            // attachment data on the calling thread, before isLoading is raised.
            String json = RequestBuilder.buildMedicalDocDelete(getDataHelper().getUserName(), getDataHelper().getCandidateId(), getDataHelper().getUserId(), getDataHelper().getOrgCode(), getDataHelper().getCompanyCode(), attachmentData);

            isLoading.setValue(Boolean.TRUE);

            getDelegate().add(getDataHelper()
                    .deleteMedicalDocument(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onDeleteDocument(result), error -> onDeleteDocumentError(error)
                    ));
        } else {
            isLoading.setValue(Boolean.FALSE);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.saveResponse;
    }

    /**
     * The texts shown with each pre-boarding document type. Every call refetches and overwrites
     * documentTexts.
     */
    public MutableLiveData<DocumentFormState> fetchCertifications() {
        // Offline, documentTexts keeps any earlier texts and the subtitle shows the no-connection
        // message.
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            setLoading(true);

            getDelegate().add(getDataHelper()
                    .fetchAttachmentText(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> onDocumentTexts(result), error -> onDocumentTextsError(error)
                    ));
        } else {
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.documentTexts;
    }
}
