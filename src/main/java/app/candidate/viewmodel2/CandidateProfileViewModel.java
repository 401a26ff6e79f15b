package app.candidate.viewmodel2;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.lifecycle.r_2;

import app.candidate.background.BackgroundEducationForm;
import app.candidate.background.BackgroundEmploymentForm;
import background.VerificationDetails;
import app.bankinfo.BankInfoRequest;
import app.bankinfo.IfscRequest;
import app.common.ImageUtils;
import app.common.NetworkUtils;
import app.contact.AddressItem;
import app.contact.ContactFormState;
import criminalrecord.CriminalRecordForm;
import app.declaration.ExStatusInfo;
import app.declaration.LoginCredentials;
import declaration.PriorAssociation;
import education.EducationEntry;
import education.EducationStates;
import app.experience.Experience;
import app.experience.ExperienceLiveDataHolder;
import guest.GuestData;
import guest.GuestDetails;
import app.json.RequestBuilder;
import app.medical.MedicalDetailLiveData;
import app.medical.MedicalSummaryLiveData;
import oe.b_2;
import app.passport.PassportVisaLiveData;
import profile.edit.FormLiveDataHolder;
import galdelix.CandidateProfile;
import galdelix.MemberListState;
import app.candidate.profile.LiveDataBundle;
import app.candidate.profile.LiveDataQuad;
import repository.ApiRepository;
import app.candidate.ui.RequestHeader;
import skills.SkillList;
import summary.CandidateSummary;

import com.vallelia.jiocandidate.model.BankInfoResponse;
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

/**
 * One view model backs many profile screens. Fetches and most saves publish into long-lived fields
 * and return them. The image, upload, attachment and job lookups return a new holder per call. Two
 * loading signals are in use: setLoading for most fetches and isLoading for saves and image work.
 * A screen must watch the one its method sets.
 */
public class CandidateProfileViewModel extends BaseViewModel {

    private final r_2<CandidateSummary> summaryData = new r_2<>();
    private final r_2<SkillList> skillData = new r_2<>();
    private final r_2<Object> reservedData = new r_2<>();
    private final r_2<Object> reservedStatus = new r_2<>();
    /**
     * Every save and submit method returns this same holder. A result from one save reaches
     * observers attached for another. Only savePriorAssociation and saveBackgroundDeclaration
     * clear it before sending. The other saves leave the previous result visible until their own
     * response arrives.
     */
    private final r_2<StatusResponse2> saveResponse = new r_2<>();
    private final r_2<EmployeeStatus> domainLoginStatus = new r_2<>();
    private final r_2<List> companies = new r_2<>();
    private final r_2<List> persons = new r_2<>();
    private final r_2<VerificationDetails> verificationDetails = new r_2<>();
    private final r_2<ArrayList> companyList = new r_2<>();
    private final r_2<PriorAssociation> priorAssociation = new r_2<>();
    private final r_2<Object> reservedList = new r_2<>();
    private final r_2<ExStatusInfo> exStatusInfo = new r_2<>();
    private final ContactFormState contactForm = new ContactFormState();
    private final LiveDataQuad profileRequest = new LiveDataQuad();
    private final CriminalRecordForm criminalRecordForm = new CriminalRecordForm();
    private final PassportVisaLiveData passportVisaRequest = new PassportVisaLiveData();
    private final FormLiveDataHolder personalInfoForm = new FormLiveDataHolder();
    private final EducationStates educationRequest = new EducationStates();
    private final ExperienceLiveDataHolder experienceRequest = new ExperienceLiveDataHolder();
    private final MemberListState familyRequest = new MemberListState();
    private final BackgroundEducationForm backgroundEducationForm = new BackgroundEducationForm();
    private final BackgroundEmploymentForm backgroundEmploymentForm = new BackgroundEmploymentForm();
    private final r_2<GuestDetails> guestDetails = new r_2<>();
    private final r_2<MedicalDetailLiveData> medicalDetails = new r_2<>();
    private final r_2<MedicalSummaryLiveData> medicalSummary = new r_2<>();
    private final r_2<BankListLiveData> bankList = new r_2<>();
    private final r_2<BankInfoResponse> bankInfoResponse = new r_2<>();
    private final r_2<IfscDetails> ifscDetails = new r_2<>();
    /**
     * Set by screens rather than by this class. isLoading is the flag that save and image methods
     * raise and lower.
     */
    public r_2<String> pendingRequest = new r_2<>();
    public r_2<String> pendingUpload = new r_2<>();
    public r_2<Boolean> isLoading = new r_2<>();

    /**
     * Starts with isLoading false, no subtitle, and the listed holders null, so the first
     * observers see no value until a fetch or save publishes one.
     */
    public CandidateProfileViewModel(Application application, ApiRepository repository) {
        super(application, repository);
        setSubtitle(null);
        isLoading.o(Boolean.FALSE);
        summaryData.o(null);
        skillData.o(null);
        reservedData.o(null);
        reservedStatus.o(null);
        saveResponse.o(null);
        companies.o(null);
        persons.o(null);
        verificationDetails.o(null);
        companyList.o(null);
        guestDetails.o(null);
    }

    /**
     * Handlers share one rule. Empty text means success, and the value is published. Non-empty
     * text means the server reported a failure: the generic network message goes to the subtitle
     * and the holder keeps its earlier value.
     */
    private void onPersons(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            persons.o((List) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Transport failures go to the title, while server-reported failures in onPersons go to the
     * subtitle.
     */
    private void onPersonsError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onGuestDetails(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            guestDetails.o((GuestDetails) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onGuestDetailsError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onVerificationDetails(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            verificationDetails.o((VerificationDetails) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onVerificationDetailsError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onMedicalDetails(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            medicalDetails.o((MedicalDetailLiveData) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onMedicalDetailsError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onCompanies(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            companies.o((List) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Copies each argument into the same-named field of the shared personalInfoForm. The previous
     * call's values are replaced, so the form reflects only the latest submission. Arguments are
     * positional and must follow submitCandidateProfile's order, where materialDate comes after
     * disabilityType.
     */
    private FormLiveDataHolder fillCandidateProfile(String nickName, String title, String relationship, String firstName, String lastName, String initials, String dob, String expiry, String visaType, String disabilityCode, String disabilityFlag, String disabilityId, String disabilityDesc, String persStatus, String materialStatus, String spouseEmail, String email, String mobile, String phone, String education, String disabilityType, String materialDate, String validTill, String country) {
        this.personalInfoForm.nickName.o(nickName);

        this.personalInfoForm.title.o(title);

        this.personalInfoForm.relationship.o(relationship);

        this.personalInfoForm.firstName.o(firstName);

        this.personalInfoForm.lastName.o(lastName);

        this.personalInfoForm.initials.o(initials);

        this.personalInfoForm.dob.o(dob);

        this.personalInfoForm.expiry.o(expiry);

        this.personalInfoForm.visaType.o(visaType);

        this.personalInfoForm.disabilityCode.o(disabilityCode);

        this.personalInfoForm.disabilityFlag.o(disabilityFlag);

        this.personalInfoForm.disabilityId.o(disabilityId);

        this.personalInfoForm.disabilityDesc.o(disabilityDesc);

        this.personalInfoForm.persStatus.o(persStatus);

        this.personalInfoForm.materialStatus.o(materialStatus);

        this.personalInfoForm.materialDate.o(materialDate);

        this.personalInfoForm.spouseEmail.o(spouseEmail);

        this.personalInfoForm.email.o(email);

        this.personalInfoForm.mobile.o(mobile);

        this.personalInfoForm.phone.o(phone);

        this.personalInfoForm.education.o(education);

        this.personalInfoForm.disabilityType.o(disabilityType);

        this.personalInfoForm.validTill.o(validTill);

        this.personalInfoForm.country.o(country);

        return this.personalInfoForm;
    }

    private void onCompaniesError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * degree and institute are copied from stateData, so stateData must not be null. The remaining
     * fields come from the arguments. The shared backgroundEducationForm is overwritten on every
     * call.
     */
    private BackgroundEducationForm fillBackgroundEducation(BackgroundEducationForm stateData, String candidateId, String rollNo, String instituteAddress, String pincode) {
        this.backgroundEducationForm.candidateId.o(candidateId);

        this.backgroundEducationForm.degree.o((String) stateData.degree.f());

        this.backgroundEducationForm.institute.o((String) stateData.institute.f());

        this.backgroundEducationForm.rollNo.o(rollNo);

        this.backgroundEducationForm.instituteAddress.o(instituteAddress);

        this.backgroundEducationForm.pincode.o(pincode);

        return this.backgroundEducationForm;
    }

    /**
     * The response text is not checked here. The value is published whatever the outcome, so the
     * observer must inspect the BankInfoResponse itself.
     */
    private void onBankInfo(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);
        bankInfoResponse.o((BankInfoResponse) valueHolder.getValue());
    }

    /**
     * Overwrites every field of the shared backgroundEmploymentForm. Arguments are positional, and
     * the two nationality values come last, name before code.
     */
    private BackgroundEmploymentForm fillBackgroundEmployment(String role, String academyName, String supervisorName, String startDate, String endDate, String reasonForLeaving, String supervisorEmail, String supervisorContact, String supervisorNumber, String nationalityName, String nationalityCode) {
        this.backgroundEmploymentForm.role.o(role);

        this.backgroundEmploymentForm.academyName.o(academyName);

        this.backgroundEmploymentForm.supervisorName.o(supervisorName);

        this.backgroundEmploymentForm.startDate.o(startDate);

        this.backgroundEmploymentForm.endDate.o(endDate);

        this.backgroundEmploymentForm.reasonForLeaving.o(reasonForLeaving);

        this.backgroundEmploymentForm.supervisorEmail.o(supervisorEmail);

        this.backgroundEmploymentForm.supervisorContact.o(supervisorContact);

        this.backgroundEmploymentForm.supervisorNumber.o(supervisorNumber);

        this.backgroundEmploymentForm.nationalityName.o(nationalityName);

        this.backgroundEmploymentForm.nationalityCode.o(nationalityCode);

        return this.backgroundEmploymentForm;
    }

    private void onBankInfoError(Throwable th) {
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * status is always "S", and remarks and attachment are always empty. The user id and name come
     * from the data helper, not from the caller. The two arguments land in firstValue and
     * secondValue in that order.
     */
    private CriminalRecordForm fillUserDetails(String permanentAddress, String emergencyContact) {
        this.criminalRecordForm.userId.o(getDataHelper().getUserId());

        this.criminalRecordForm.userName.o(getDataHelper().getUserName());

        this.criminalRecordForm.firstValue.o(permanentAddress);

        this.criminalRecordForm.secondValue.o(emergencyContact);

        this.criminalRecordForm.status.o("S");

        this.criminalRecordForm.remarks.o("");

        this.criminalRecordForm.attachment.o("");

        return this.criminalRecordForm;
    }

    /**
     * The text is not checked. The IfscDetails value is published as received.
     */
    private void onIfscDetails(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);
        ifscDetails.o((IfscDetails) valueHolder.getValue());
    }

    /**
     * Builds one AddressItem per element of set. Every item gets the same lines, city, state,
     * postal code and country, with the element as its type. For example, {"A", "B"} gives two
     * items that differ only in addressType. The elements must be Strings or the cast fails. An
     * empty set sends an empty address list. Item order follows the set's iteration order.
     */
    private ContactFormState fillAddresses(Set set, String addressLine1, String addressLine2, String city, String postalCode, String state, String stateCode, String country) {
        this.contactForm.userId.o(getDataHelper().getUserId());

        this.contactForm.userName.o(getDataHelper().getUserName());

        List<AddressItem> addresses = new ArrayList<>();

        Iterator iterator = set.iterator();

        while (iterator.hasNext()) {
            AddressItem location = new AddressItem();

            location.addressType.o((String) iterator.next());

            location.addressLine1.o(addressLine1);

            location.addressLine2.o(addressLine2);

            location.addressState.o(state);

            location.addressStateCode.o(stateCode);

            location.addressCity.o(city);

            location.addressPostalCode.o(postalCode);

            location.addressCountry.o(country);

            addresses.add(location);
        }

        this.contactForm.addresses.o(addresses);

        // The request always carries exactly one header entry, with an empty value. Education,
        // experience and company info requests are built the same way.
        RequestHeader header = new RequestHeader();

        header.headerValue.o("");

        List<RequestHeader> headers = new ArrayList<>();

        headers.add(header);

        this.contactForm.headers.o(headers);

        return this.contactForm;
    }

    private void onIfscDetailsError(Throwable th) {
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Fills the shared educationRequest, replacing its previous user, list and header values.
     * changeType must not be null and is compared ignoring case. stateData is read only for "U",
     * and must then hold the stored record. With "U" the list is [stored values marked "D", new
     * values marked "I"]. With "D" it is one entry built from the passed values and marked "D".
     * With any other value, including "I" and "", it is one entry marked "I".
     */
    private EducationStates fillEducation(EducationEntry stateData, String educationId, String degree, String institute, String startDate, String endDate, String percentage, String cgpa, String marks, String changeType) {
        this.educationRequest.userId.o(getDataHelper().getUserId());

        this.educationRequest.userName.o(getDataHelper().getUserName());

        List<EducationEntry> educationList = new ArrayList<>();

        // An update sends the previous record as deleted followed by the new values as inserted
        if (changeType.equalsIgnoreCase("U")) {
            EducationEntry existingRecord = new EducationEntry();

            existingRecord.educationId.o((String) stateData.educationId.f());

            existingRecord.degree.o((String) stateData.degree.f());

            existingRecord.institute.o((String) stateData.institute.f());

            existingRecord.startDate.o((String) stateData.startDate.f());

            existingRecord.endDate.o((String) stateData.endDate.f());

            existingRecord.percentage.o((String) stateData.percentage.f());

            existingRecord.cgpa.o((String) stateData.cgpa.f());

            existingRecord.marks.o((String) stateData.marks.f());

            existingRecord.action.o("D");

            educationList.add(existingRecord);
        }

        EducationEntry series = new EducationEntry();

        // String.valueOf on a null String gives the text "null". A missing id or degree is
        // therefore sent as "null", while a missing institute, date or score stays null.
        series.educationId.o(String.valueOf(educationId));

        series.degree.o(String.valueOf(degree));

        series.institute.o(institute);

        series.startDate.o(startDate);

        series.endDate.o(endDate);

        series.percentage.o(percentage);

        series.cgpa.o(cgpa);

        series.marks.o(marks);

        // Only "D" keeps its own code here. "U" becomes "I" because the stored version was already
        // queued above as "D", so the server sees a delete followed by an insert.
        series.action.o(changeType.equalsIgnoreCase("D") ? "D" : "I");

        educationList.add(series);

        this.educationRequest.educationList.o(educationList);

        List<RequestHeader> headers = new ArrayList<>();

        RequestHeader requestStatus = new RequestHeader();

        requestStatus.headerValue.o("");

        headers.add(requestStatus);

        this.educationRequest.headers.o(headers);

        return this.educationRequest;
    }

    private void onSummary(ValueHolder valueHolder) {
        setLoading(false);

        if (valueHolder.getText().isEmpty()) {
            summaryData.o((CandidateSummary) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Fills the shared experienceRequest the same way fillEducation fills educationRequest. For
     * "U" the list is [stored values marked "D", new values marked "I"]. For "D" it is one entry
     * from the passed values marked "D". Any other changeType gives one entry marked "I".
     * changeType must not be null. experience is read only for "U".
     */
    private ExperienceLiveDataHolder fillExperience(Experience experience, String experienceId, String employerName, String jobTitle, String fromDate, String toDate, String location, String annualCtc, String currency, String currentStatus, String changeType) {
        this.experienceRequest.userId.o(getDataHelper().getUserId());

        this.experienceRequest.userName.o(getDataHelper().getUserName());

        List<Experience> experienceList = new ArrayList<>();

        // An update sends the previous record as deleted followed by the new values as inserted
        if (changeType.equalsIgnoreCase("U")) {
            Experience existingRecord = new Experience();

            existingRecord.experienceId.o((String) experience.experienceId.f());

            existingRecord.employerName.o((String) experience.employerName.f());

            existingRecord.jobTitle.o((String) experience.jobTitle.f());

            existingRecord.fromDate.o((String) experience.fromDate.f());

            existingRecord.toDate.o((String) experience.toDate.f());

            existingRecord.location.o((String) experience.location.f());

            existingRecord.annualCtc.o((String) experience.annualCtc.f());

            existingRecord.currency.o((String) experience.currency.f());

            existingRecord.currentStatus.o((String) experience.currentStatus.f());

            existingRecord.action.o("D");

            experienceList.add(existingRecord);
        }

        Experience series = new Experience();

        // experienceId, employerName, jobTitle and currency pass through String.valueOf, so a null
        // one is sent as the text "null". fromDate, toDate, location, annualCtc and currentStatus
        // stay null.
        series.experienceId.o(String.valueOf(experienceId));

        series.employerName.o(String.valueOf(employerName));

        series.jobTitle.o(String.valueOf(jobTitle));

        series.fromDate.o(fromDate);

        series.toDate.o(toDate);

        series.location.o(location);

        series.annualCtc.o(annualCtc);

        series.currency.o(String.valueOf(currency));

        series.currentStatus.o(currentStatus);

        // "U" maps to "I" because the previous record was already added above with "D".
        series.action.o(changeType.equalsIgnoreCase("D") ? "D" : "I");

        experienceList.add(series);

        this.experienceRequest.experienceList.o(experienceList);

        List<RequestHeader> headers = new ArrayList<>();

        RequestHeader requestStatus = new RequestHeader();

        requestStatus.headerValue.o("");

        headers.add(requestStatus);

        this.experienceRequest.headers.o(headers);

        return this.experienceRequest;
    }

    private void onSummaryError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Unlike education and experience, an update is sent as a single entry carrying "U", with no
     * copy of the stored record. The entry is rebuilt from the passed fields. The candidate id
     * always comes from the data helper, never from the caller.
     */
    private MemberListState fillFamilyMember(CandidateProfile familyMember, String displayName, String title, String relationCode, String firstName, String lastName, String genderCode, String dateOfBirth, String dependentCode, String countryOfBirthCode, String nationalityCode, String changeType) {
        this.familyRequest.candidateId.o(getDataHelper().getCandidateId());

        this.familyRequest.userName.o(getDataHelper().getUserName());

        this.familyRequest.userId.o(getDataHelper().getUserId());

        List<CandidateProfile> memberList = new ArrayList<>();

        String action;

        // changeType must not be null. "u"/"U" gives "U", "d"/"D" gives "D", and every other
        // value, including "", gives "I".
        if (changeType.equalsIgnoreCase("U")) {
            action = "U";
        } else if (changeType.equalsIgnoreCase("D")) {
            action = "D";
        } else {
            action = "I";
        }

        CandidateProfile series = new CandidateProfile();

        series.candidateId.o(getDataHelper().getCandidateId());

        series.displayName.o(displayName);

        series.title.o(title);

        series.relationCode.o(relationCode);

        series.firstName.o(firstName);

        series.lastName.o(lastName);

        series.genderCode.o(genderCode);

        series.dateOfBirth.o(dateOfBirth);

        series.dependentCode.o(dependentCode);

        series.countryOfBirthCode.o(countryOfBirthCode);

        series.nationalityCode.o(nationalityCode);

        series.action.o(action);

        memberList.add(series);

        this.familyRequest.members.o(memberList);

        return this.familyRequest;
    }

    /**
     * Clears both loading signals, because savePriorAssociation raises both.
     */
    private void onSavePriorAssociation(ValueHolder valueHolder) {
        setLoading(false);

        isLoading.o(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            saveResponse.o((StatusResponse2) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * userId and userName are taken from the data helper. The eleven state arguments are stored in
     * the fields of the same name on the shared passportVisaRequest.
     */
    private PassportVisaLiveData fillPassportVisa(String success, String passportState, String visaState, String passportIssueState, String passportExpiryState, String visaIssueState, String visaExpiryState, String optionsState, String profileState, String submitState, String messageState) {
        this.passportVisaRequest.userId.o(getDataHelper().getUserId());
        this.passportVisaRequest.userName.o(getDataHelper().getUserName());
        this.passportVisaRequest.success.o(success);
        this.passportVisaRequest.passportState.o(passportState);
        this.passportVisaRequest.visaState.o(visaState);
        this.passportVisaRequest.passportIssueState.o(passportIssueState);
        this.passportVisaRequest.passportExpiryState.o(passportExpiryState);
        this.passportVisaRequest.visaIssueState.o(visaIssueState);
        this.passportVisaRequest.visaExpiryState.o(visaExpiryState);
        this.passportVisaRequest.optionsState.o(optionsState);
        this.passportVisaRequest.profileState.o(profileState);
        this.passportVisaRequest.submitState.o(submitState);
        this.passportVisaRequest.messageState.o(messageState);

        return this.passportVisaRequest;
    }

    /**
     * Same as the success path: both signals are lowered, because both were raised.
     */
    private void onSavePriorAssociationError(Throwable th) {
        setLoading(false);

        isLoading.o(Boolean.FALSE);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * first and second arrive as ints and are stored as decimal strings. Note that the parameter
     * order puts second before first: fillCompanyInfo(2, 1, ...) stores first = "1" and second =
     * "2". Each call gets a new bundle, but profileRequest itself is shared, and its details and
     * headers are replaced.
     */
    private LiveDataQuad fillCompanyInfo(int second, int first, String third, String fourth, String fifth, String tenth, String seventh, String sixth, String ninth, String twelfth, String thirteenth, String fifteenth, String sixteenth, String seventeenth, String eighteenth, String nineteenth, String twentieth, String twentyFirst, String twentySecond) {
        this.profileRequest.userId.o(getDataHelper().getUserId());
        this.profileRequest.userName.o(getDataHelper().getUserName());
        LiveDataBundle request = new LiveDataBundle();

        request.first.o(String.valueOf(first));
        request.second.o(String.valueOf(second));
        request.third.o(third);
        request.fourth.o(fourth);
        request.fifth.o(fifth);
        request.tenth.o(tenth);
        request.seventh.o(seventh);
        request.sixth.o(sixth);
        request.ninth.o(ninth);
        request.twelfth.o(twelfth);
        request.thirteenth.o(thirteenth);
        request.fifteenth.o(fifteenth);
        request.sixteenth.o(sixteenth);
        request.seventeenth.o(seventeenth);
        request.eighteenth.o(eighteenth);
        request.nineteenth.o(nineteenth);
        request.twentieth.o(twentieth);
        request.twentyFirst.o(twentyFirst);
        request.twentySecond.o(twentySecond);

        this.profileRequest.details.o(request);

        RequestHeader header = new RequestHeader();

        header.headerValue.o("");

        List<RequestHeader> headers = new ArrayList<>();

        headers.add(header);

        this.profileRequest.headers.o(headers);

        return this.profileRequest;
    }

    private void onSaveLanguage(ValueHolder valueHolder) {

        isLoading.o(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            ExStatusInfo statusInfo = (ExStatusInfo) valueHolder.getValue();
            exStatusInfo.o(statusInfo);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSaveLanguageError(Throwable th) {
        isLoading.o(Boolean.FALSE);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onSubmitProfile(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Shows the throwable's own message instead of the generic string. Throwable.getMessage can be
     * null, in which case a null subtitle is set.
     */
    private void onSubmitProfileError(Throwable th) {
        isLoading.o(Boolean.FALSE);

        setSubtitle(th.getMessage());
    }

    private void onUpdateUserDetails(ValueHolder valueHolder) {

        isLoading.o(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onUpdateUserDetailsError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setSubtitle(th.getMessage());
    }

    private void onSaveAddresses(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSaveAddressesError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onSaveEducation(ValueHolder valueHolder) {

        isLoading.o(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSaveEducationError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onSaveExperience(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSaveExperienceError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onSaveFamilyMember(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private static void emitLimitedBitmap(Bitmap bitmap, le.h_2 bitmapEmitter) {
        bitmapEmitter.a(ImageUtils.encodeBitmapWithLimit(bitmap));
    }

    private void onSaveFamilyMemberError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onBitmapCompressed(r_2<String> bitmapLiveData, String str) {
        isLoading.o(Boolean.FALSE);

        bitmapLiveData.o(str);
    }

    private void onSavePassportVisa(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * null marks the failure for the caller's holder. isLoading is lowered so the spinner does not
     * stay up.
     */
    private void onCompressError(r_2<String> bitmapLiveData, Throwable th) {
        bitmapLiveData.o(null);
        isLoading.o(Boolean.FALSE);
    }

    private void onSavePassportVisaError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setSubtitle(th.getMessage());
    }

    private void openImageStream(Uri uri, le.h_2 bitmapEmitter) throws IOException {
        bitmapEmitter.a(ImageUtils.encodeStreamToBase64(getApplication().getContentResolver().openInputStream(uri)));
    }

    private void onSubmitCompanyInfo(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onImageUri(r_2<String> imageLiveData, String str) {
        isLoading.o(Boolean.FALSE);
        imageLiveData.o(str);
    }

    private void onSubmitCompanyInfoError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setSubtitle(th.getMessage());
    }

    private void onImageUriError(r_2<String> imageLiveData, Throwable th) {
        imageLiveData.o(null);
        isLoading.o(Boolean.FALSE);
    }

    private void onPriorAssociation(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            priorAssociation.o((PriorAssociation) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private static void emitSizeCheckedBitmap(Bitmap bitmap, le.h_2 bitmapEmitter) {
        bitmapEmitter.a(ImageUtils.encodeBitmapSizeCheck(bitmap));
    }

    private void onPriorAssociationError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onImageCompressed(r_2<String> bitmapLiveData, String str) {
        isLoading.o(Boolean.FALSE);

        bitmapLiveData.o(str);
    }

    private void onSaveBackgroundDeclaration(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onImageCompressError(r_2<String> bitmapLiveData, Throwable th) {
        bitmapLiveData.o(null);
        isLoading.o(Boolean.FALSE);
    }

    private void onSaveBackgroundDeclarationError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Success is read from the returned text. Only "SUCCESS", in any case, is published. Any other
     * text shows the error title and leaves the holder without a value.
     */
    private void onFileUploaded(r_2<String> fileLiveData, String str) {
        isLoading.o(Boolean.FALSE);

        if (str.equalsIgnoreCase("SUCCESS")) {
            fileLiveData.o(str);
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSaveBackgroundEducation(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onUploadError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onSaveBackgroundEducationError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * A server-reported failure leaves bankList null, so fetchBankList will request it again.
     */
    private void onBankList(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            bankList.o((BankListLiveData) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSaveBackgroundEmployment(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * Uses the subtitle, unlike most fetch errors, which use the title.
     */
    private void onBankListError(Throwable th) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onSaveBackgroundEmploymentError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * A server-reported failure leaves companyList null, so fetchCompanyList will request it
     * again.
     */
    private void onCompanyList(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            companyList.o((ArrayList) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSaveGuestDeclaration(ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);
        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onCompanyListError(Throwable th) {
        setLoading(false);
        setSubtitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onSaveGuestDeclarationError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * The result goes to the per-call holder passed in, not to a field. A server-reported failure
     * shows the title and leaves the holder empty.
     */
    private void onJobDetails(r_2<ArrayList> orgsLiveData, ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            orgsLiveData.o((ArrayList) valueHolder.getValue());
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSubmitForReview(ValueHolder valueHolder) {

        isLoading.o(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            StatusResponse2 statusResponse;
            statusResponse = (StatusResponse2) valueHolder.getValue();
            saveResponse.o(statusResponse);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onJobDetailsError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onSubmitForReviewError(Throwable th) {
        isLoading.o(Boolean.FALSE);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onMedicalSummary(ValueHolder valueHolder) {
        setLoading(false);
        if (valueHolder.getText().isEmpty()) {
            medicalSummary.o((MedicalSummaryLiveData) valueHolder.getValue());
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * As with bank info, the text is not checked. The EmployeeStatus value is published as
     * received.
     */
    private void onDomainLogin(ValueHolder valueHolder) {

        isLoading.o(Boolean.FALSE);

        EmployeeStatus employeeStatus = (EmployeeStatus) valueHolder.getValue();
        domainLoginStatus.o(employeeStatus);
    }

    private void onMedicalSummaryError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onDomainLoginError(Throwable th) {
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onSkills(ValueHolder valueHolder) {

        setLoading(false);

        if (valueHolder.getText().isEmpty()) {
            SkillList listData = (SkillList) valueHolder.getValue();
            skillData.o(listData);
        } else {
            setSubtitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    /**
     * A server-reported failure leaves the holder without a value. A transport failure, in
     * onSaveAttachmentError, publishes null instead.
     */
    private void onSaveAttachment(r_2<UploadResponse> resumeLiveData, ValueHolder valueHolder) {
        isLoading.o(Boolean.FALSE);

        if (valueHolder.getText().isEmpty()) {
            UploadResponse uploadResponse = (UploadResponse) valueHolder.getValue();
            resumeLiveData.o(uploadResponse);
        } else {
            setTitle(getApplication().getString(R.string.error_network_issue));
        }
    }

    private void onSkillsError(Throwable th) {
        setLoading(false);
        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    private void onSaveAttachmentError(r_2<UploadResponse> resumeLiveData, Throwable th) {
        isLoading.o(Boolean.FALSE);

        resumeLiveData.o(null);

        setTitle(getApplication().getString(R.string.error_network_issue));
    }

    /**
     * Cleared first so the observer sees only this request's result. When offline, the returned
     * holder stays null and only the subtitle reports it.
     */
    public r_2<BankInfoResponse> saveBankInfo(BankInfoRequest bankInfoRequest) {
        bankInfoResponse.o(null);

        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            String json = RequestBuilder.buildBankInfo(bankInfoRequest, getDataHelper().getUserName(), getDataHelper().getCandidateId(), getDataHelper().getUserId());

            getDelegate().a(getDataHelper()
                    .postBankInfo(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            response -> onBankInfo((ValueHolder) response), error -> onBankInfoError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return bankInfoResponse;
    }

    /**
     * Cleared first, like saveBankInfo. When offline, the holder stays null.
     */
    public r_2<IfscDetails> fetchIfscDetails(IfscRequest ifscRequest) {
        ifscDetails.o(null);

        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            String json = RequestBuilder.buildIfscDetail(ifscRequest, getDataHelper().getUserName(), getDataHelper().getCandidateId(), getDataHelper().getUserId());

            getDelegate().a(getDataHelper()
                    .postIfscDetails(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            response -> onIfscDetails((ValueHolder) response), error -> onIfscDetailsError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return ifscDetails;
    }

    /**
     * Not cached: every call sends a new request and overwrites summaryData. The candidate id is
     * read once and used for both the request body and nothing else.
     */
    public r_2<CandidateSummary> fetchSummary() {
        if (NetworkUtils.isConnected(getApplication())) {
            String candidateId = getDataHelper().getCandidateId();

            String json = RequestBuilder.buildCandidateProfile(getDataHelper().getUserName(), candidateId, getDataHelper().getUserId());

            setLoading(true);

            getDelegate().a(getDataHelper()
                    .fetchCandidateProfile(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            response -> onSummary((ValueHolder) response), error -> onSummaryError((Throwable) error)
                    ));
        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.summaryData;
    }

    /**
     * Clears saveResponse first, then raises both setLoading and isLoading. Both handlers lower
     * both signals. The org and company codes from the data helper go into the request alongside
     * the association.
     */
    public r_2<StatusResponse2> savePriorAssociation(PriorAssociation association) {

        this.saveResponse.o(null);

        if (NetworkUtils.isConnected(getApplication())) {
            String candidateId = getDataHelper().getCandidateId();

            String json = RequestBuilder.buildPriorAssociation(getDataHelper().getUserName(), candidateId, getDataHelper().getUserId(), getDataHelper().getOrgCode(), getDataHelper().getCompanyCode(), association);

            setLoading(true);

            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .savePriorAssociation(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(result -> onSavePriorAssociation((ValueHolder) result), error -> onSavePriorAssociationError((Throwable) error)));

        } else {
            setLoading(false);

            isLoading.o(Boolean.FALSE);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return saveResponse;
    }

    /**
     * The response goes to exStatusInfo, not saveResponse, so this save does not reach observers
     * of the other saves. The holder is not cleared first, so a previous result stays visible
     * until the new one arrives.
     */
    public r_2<ExStatusInfo> saveLanguage(String lang, String speak, String read, String write, String effectiveDate) {

        if (NetworkUtils.isConnected(getApplication())) {
            String candidateId = getDataHelper().getCandidateId();

            String json = RequestBuilder.buildDomainMailRequest(getDataHelper().getUserName(), candidateId, getDataHelper().getUserId(), getDataHelper().getOrgCode(), lang, speak, read, write, effectiveDate);

            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postDomainMail(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(result -> onSaveLanguage((ValueHolder) result), error -> onSaveLanguageError((Throwable) error)));

        } else {
            isLoading.o(Boolean.FALSE);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return exStatusInfo;
    }

    /**
     * The form is filled while the request is being built, so it is filled only when online. When
     * offline, personalInfoForm keeps its previous values.
     */
    public r_2<StatusResponse2> submitCandidateProfile(String nickName, String title, String relationship, String firstName, String lastName, String initials, String dob, String expiry, String visaType, String disabilityCode, String disabilityFlag, String disabilityId, String disabilityDesc, String persStatus, String materialStatus, String spouseEmail, String email, String mobile, String phone, String education, String disabilityType, String materialDate, String validTill, String country) {

        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postCandidateProfile(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(),
                            RequestBuilder.buildPersonalInfoSave(getDataHelper().getUserId(), getDataHelper().getUserName(),
                                    fillCandidateProfile(nickName, title, relationship, firstName, lastName, initials, dob, expiry, visaType, disabilityCode, disabilityFlag, disabilityId, disabilityDesc, persStatus, materialStatus, spouseEmail, email, mobile, phone, education, disabilityType, materialDate, validTill, country)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onSubmitProfile((ValueHolder) result), error -> onSubmitProfileError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * No connectivity check, since encoding is local. Each call returns a new holder. On failure
     * the holder receives null, so an observer always gets a value and can leave its loading
     * state.
     */
    public r_2<String> compressBitmap(final Bitmap srcBitmap) {
        final r_2<String> liveData = new r_2<>();

        isLoading.o(Boolean.TRUE);

        b_2 disposable;
        disposable = le.g_2.b(bitmapEmitter -> emitLimitedBitmap(srcBitmap, bitmapEmitter))
                .f(ef.a_2.b())
                .c(ne.a_2.a())
                .d(result -> onBitmapCompressed(liveData, (String) result), error -> onCompressError(liveData, (Throwable) error));

        // The disposable is handed to the delegate with the others, not kept locally.
        getDelegate().a(disposable);

        return liveData;
    }

    public r_2<StatusResponse2> updateUserDetails(String permanentAddress, String emergencyContact) {
        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postUserDetails(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildBackgroundCheckSave(fillUserDetails(permanentAddress, emergencyContact)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onUpdateUserDetails((ValueHolder) result), error -> onUpdateUserDetailsError((Throwable) error)
                    ));

        } else {
            isLoading.o(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return saveResponse;
    }

    /**
     * Opening the stream can throw an IOException, such as FileNotFoundException for content that
     * no longer exists. That goes to onImageUriError, which publishes null.
     */
    public r_2<String> loadImageFromUri(final Uri imageUri) {
        final r_2<String> imageLiveData = new r_2<>();
        isLoading.o(Boolean.TRUE);

        b_2 disposable;
        disposable = le.g_2.b(bitmapEmitter -> openImageStream(imageUri, bitmapEmitter))
                .f(ef.a_2.b())
                .c(ne.a_2.a())
                .d(bitmapString -> onImageUri(imageLiveData, (String) bitmapString), error -> onImageUriError(imageLiveData, (Throwable) error));

        getDelegate().a(disposable);
        return imageLiveData;
    }

    /**
     * set supplies one address type per entry. See fillAddresses for the empty and non-String
     * cases.
     */
    public r_2<StatusResponse2> saveAddresses(Set set, String addressLine1, String addressLine2, String city, String postalCode, String state, String stateCode, String country) {
        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper().postAddresses(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildAddressSave(fillAddresses(set, addressLine1, addressLine2, city, postalCode, state, stateCode, country)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(result -> onSaveAddresses((ValueHolder) result), error -> onSaveAddressesError((Throwable) error)));

        } else {
            isLoading.o(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Same shape as compressBitmap, but it uses encodeBitmapSizeCheck. A new holder per call. null
     * is published on failure.
     */
    public r_2<String> compressImageForUpload(Bitmap bitmap) {
        final r_2<String> liveData = new r_2<>();
        isLoading.o(Boolean.TRUE);

        b_2 disposable;
        disposable = le.g_2.b(bitmapEmitter -> emitSizeCheckedBitmap(bitmap, bitmapEmitter))
                .f(ef.a_2.b())
                .c(ne.a_2.a())
                .d(bitmapString -> onImageCompressed(liveData, (String) bitmapString), error -> onImageCompressError(liveData, (Throwable) error));

        getDelegate().a(disposable);
        return liveData;
    }

    /**
     * The changeType and stateData rules of fillEducation apply. For "U", stateData must carry the
     * stored record.
     */
    public r_2<StatusResponse2> saveEducation(EducationEntry stateData, String educationId, String degree, String institute, String startDate, String endDate, String percentage, String cgpa, String marks, String changeType) {
        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postEducation(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildEducationSave(fillEducation(stateData, educationId, degree, institute, startDate, endDate, percentage, cgpa, marks, changeType)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onSaveEducation((ValueHolder) result), error -> onSaveEducationError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * The changeType and experience rules of fillExperience apply.
     */
    public r_2<StatusResponse2> saveExperience(Experience experience, String experienceId, String employerName, String jobTitle, String fromDate, String toDate, String location, String annualCtc, String currency, String currentStatus, String changeType) {
        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postExperience(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildExperienceSave(fillExperience(experience, experienceId, employerName, jobTitle, fromDate, toDate, location, annualCtc, currency, currentStatus, changeType)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onSaveExperience((ValueHolder) result), error -> onSaveExperienceError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * The changeType mapping of fillFamilyMember applies. The member is rebuilt from the string
     * arguments.
     */
    public r_2<StatusResponse2> saveFamilyMember(CandidateProfile familyMember, String displayName, String title, String relationCode, String firstName, String lastName, String genderCode, String dateOfBirth, String dependentCode, String countryOfBirthCode, String nationalityCode, String changeType) {

        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postFamilyMembers(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildFamilySave(fillFamilyMember(familyMember, displayName, title, relationCode, firstName, lastName, genderCode, dateOfBirth, dependentCode, countryOfBirthCode, nationalityCode, changeType)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onSaveFamilyMember((ValueHolder) result), error -> onSaveFamilyMemberError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    public r_2<StatusResponse2> savePassportVisa(String success, String passportState, String visaState, String passportIssueState, String passportExpiryState, String visaIssueState, String visaExpiryState, String optionsState, String profileState, String submitState, String messageState) {
        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postPassportVisa(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildPassportVisaSave(fillPassportVisa(success, passportState, visaState, passportIssueState, passportExpiryState, visaIssueState, visaExpiryState, optionsState, profileState, submitState, messageState)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onSavePassportVisa((ValueHolder) result), error -> onSavePassportVisaError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Keeps fillCompanyInfo's order: second comes before first.
     */
    public r_2<StatusResponse2> submitCompanyInfo(int second, int first, String third, String fourth, String fifth, String tenth, String seventh, String sixth, String ninth, String twelfth, String thirteenth, String fifteenth, String sixteenth, String seventeenth, String eighteenth, String nineteenth, String twentieth, String twentyFirst, String twentySecond) {
        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postCompanyInfo(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(),
                            RequestBuilder.buildPreferencesSave(fillCompanyInfo(second, first, third, fourth, fifth, tenth, seventh, sixth, ninth, twelfth, thirteenth, fifteenth, sixteenth, seventeenth, eighteenth, nineteenth, twentieth, twentyFirst, twentySecond)))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onSubmitCompanyInfo((ValueHolder) result), error -> onSubmitCompanyInfoError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.saveResponse;
    }

    /**
     * Not cached. Every call refetches and overwrites priorAssociation. When offline, both
     * setLoading and the subtitle are updated.
     */
    public r_2<PriorAssociation> fetchPriorAssociation() {
        if (NetworkUtils.isConnected(getApplication())) {
            String candidateId = getDataHelper().getCandidateId();

            String json = RequestBuilder.buildPriorAssociationRequest(getDataHelper().getUserName(), candidateId, getDataHelper().getUserId(), getDataHelper().getOrgCode(), getDataHelper().getCompanyCode());

            setLoading(true);

            getDelegate().a(getDataHelper()
                    .fetchPriorAssociation(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onPriorAssociation((ValueHolder) result), error -> onPriorAssociationError((Throwable) error)
                    ));
        } else {
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return priorAssociation;
    }

    /**
     * Cleared first, like savePriorAssociation. role and academyName go straight into the request,
     * not into backgroundEmploymentForm.
     */
    public r_2<StatusResponse2> saveBackgroundDeclaration(String role, String academyName) {

        this.saveResponse.o(null);

        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postBackgroundDeclaration(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildBackgroundDeclaration(role, academyName, getDataHelper().getUserId(), getDataHelper().getUserName()))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            response -> onSaveBackgroundDeclaration((ValueHolder) response), error -> onSaveBackgroundDeclarationError((Throwable) error)
                    ));

        } else {
            isLoading.o(Boolean.FALSE);
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return saveResponse;
    }

    /**
     * educationData supplies degree and institute and must not be null. candidateId is taken from
     * the caller here, not from the data helper.
     */
    public r_2<StatusResponse2> saveBackgroundEducation(BackgroundEducationForm educationData, String candidateId, String rollNo, String instituteAddress, String pincode) {

        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postBackgroundEducation(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildEducationDetailSave(fillBackgroundEducation(educationData, candidateId, rollNo, instituteAddress, pincode), getDataHelper().getUserId(), getDataHelper().getUserName()))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onSaveBackgroundEducation((ValueHolder) result), error -> onSaveBackgroundEducationError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * The shared backgroundEmploymentForm is filled from the string arguments in
     * fillBackgroundEmployment's order. The user id and name are added from the data helper.
     */
    public r_2<StatusResponse2> saveBackgroundEmployment(BackgroundEmploymentForm employmentData, String role, String academyName, String supervisorName, String startDate, String endDate, String reasonForLeaving, String supervisorEmail, String supervisorContact, String supervisorNumber, String nationalityName, String nationalityCode) {

        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postBackgroundEmployment(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), RequestBuilder.buildEmploymentSave(fillBackgroundEmployment(role, academyName, supervisorName, startDate, endDate, reasonForLeaving, supervisorEmail, supervisorContact, supervisorNumber, nationalityName, nationalityCode), getDataHelper().getUserId(), getDataHelper().getUserName()))
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            response -> onSaveBackgroundEmployment((ValueHolder) response), error -> onSaveBackgroundEmploymentError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * The request carries the org and company codes with the guest data. When offline, the error
     * goes to the subtitle, unlike most saves, which use the title.
     */
    public r_2<StatusResponse2> saveGuestDeclaration(GuestData guestData) {
        if (NetworkUtils.isConnected(getApplication())) {
            String candidateId = getDataHelper().getCandidateId();

            String json = RequestBuilder.buildGuestDeclaration(getDataHelper().getUserName(), candidateId, getDataHelper().getUserId(), getDataHelper().getOrgCode(), getDataHelper().getCompanyCode(), guestData);

            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .postGuestDeclaration(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onSaveGuestDeclaration((ValueHolder) result), error -> onSaveGuestDeclarationError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * Sends only the user id, candidate id and company code. The result arrives in the shared
     * saveResponse.
     */
    public r_2<StatusResponse2> submitForReview() {

        if (NetworkUtils.isConnected(getApplication())) {
            String json;

            json = RequestBuilder.buildSubmitForReview(getDataHelper().getUserId(), getDataHelper().getCandidateId(), getDataHelper().getCompanyCode());

            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .submitForReview(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onSubmitForReview((ValueHolder) result), error -> onSubmitForReviewError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.saveResponse;
    }

    /**
     * A new holder per call, so two uploads do not overwrite each other's result. When offline,
     * the holder never receives a value and only the title is set. On a transport error the holder
     * also stays empty, because onUploadError does not touch it.
     */
    public r_2<String> uploadFile(File compressedFile, String fileName) {
        final r_2<String> imageLiveData = new r_2<>();

        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            b_2 disposable;

            disposable = getDataHelper()
                    .uploadFile(fileName, compressedFile)
                    .c(ne.a_2.a())
                    .f(ef.a_2.b())
                    .d(result -> onFileUploaded(imageLiveData, (String) result), error -> onUploadError((Throwable) error));

            getDelegate().a(disposable);

        } else {
            // When offline, this path lowers setLoading, although a connected upload raises
            // isLoading instead.
            setLoading(false);

            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return imageLiveData;
    }

    /**
     * Cleared first so only this login's status is delivered. When offline, the holder stays null.
     */
    public r_2<EmployeeStatus> submitDomainLogin(LoginCredentials credentials) {
        this.domainLoginStatus.o(null);

        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            String json = RequestBuilder.buildDomainLogin(credentials);

            getDelegate().a(getDataHelper()
                    .postDomainLogin(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), json)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onDomainLogin((ValueHolder) result), error -> onDomainLoginError((Throwable) error)
                    ));
        } else {
            isLoading.o(Boolean.FALSE);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return domainLoginStatus;
    }

    public r_2<BankListLiveData> fetchBankList() {
        // Fetched at most once per view model. Once the holder has a list, later calls return it
        // with no request. An offline attempt, a transport error or a server-reported error leaves
        // it null, so the next call tries again.
        if (bankList.f() == null) {
            setSubtitle(null);

            if (NetworkUtils.isConnected(getApplication())) {
                setLoading(true);

                getDelegate().a(getDataHelper()
                        .fetchBankList(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken())
                        .g()
                        .i(ef.a_2.b())
                        .c(ne.a_2.a())
                        .e(
                                result -> onBankList((ValueHolder) result), error -> onBankListError((Throwable) error)
                        ));
            } else {
                setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
            }
        }
        return bankList;
    }

    /**
     * Unlike the other requests, there is no connectivity check. An offline failure arrives
     * through the error handler, which publishes null and sets the title. The token is trimmed of
     * surrounding whitespace before it goes into the request.
     */
    public r_2<UploadResponse> saveAttachment(String url, String token, String fileType, String fileName) {
        final r_2<UploadResponse> liveData = new r_2<>();

        isLoading.o(Boolean.TRUE);

        String candidateID = getDataHelper().getCandidateId();

        String name = getDataHelper().getUserId();

        String mail = getDataHelper().getUserName();

        String company = getDataHelper().getOrgCode();

        String job = getDataHelper().getCompanyCode();

        String resume = RequestBuilder.buildAttachmentUpload(name, mail, candidateID, url, token.trim(), fileType, fileName, company, job);

        getDelegate().a(getDataHelper().postAttachment(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), resume)
                .f(ef.a_2.b())
                .c(ne.a_2.a())
                .d(
                        result -> onSaveAttachment(liveData, (ValueHolder) result),
                        error -> onSaveAttachmentError(liveData, (Throwable) error)
                ));

        return liveData;
    }

    public r_2<ArrayList> fetchCompanyList() {
        // Same once-only rule as fetchBankList. After a failure the list stays null and is
        // requested again on the next call.
        if (companyList.f() == null) {
            setSubtitle(null);

            if (NetworkUtils.isConnected(getApplication())) {
                setLoading(true);

                getDelegate().a(getDataHelper()
                        .fetchCompanyList(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken())
                        .g()
                        .i(ef.a_2.b())
                        .c(ne.a_2.a())
                        .e(
                                result -> onCompanyList((ValueHolder) result), error -> onCompanyListError((Throwable) error)
                        ));

            } else {
                setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
            }
        }
        return companyList;
    }

    /**
     * A new holder per call. When offline, only the title is set. isLoading is not changed, and
     * the holder never receives a value.
     */
    public r_2<ArrayList> fetchJobDetailsById(String jobCode) {

        final r_2<ArrayList> orgsLiveData = new r_2<>();

        if (NetworkUtils.isConnected(getApplication())) {
            isLoading.o(Boolean.TRUE);

            getDelegate().a(getDataHelper()
                    .fetchJobDetailsById(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), jobCode)
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onJobDetails(orgsLiveData, (ValueHolder) result), error -> onJobDetailsError((Throwable) error)
                    ));

        } else {
            setTitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return orgsLiveData;
    }

    /**
     * Only the token identifies the caller. No user or candidate ids are passed.
     */
    public r_2<MedicalSummaryLiveData> fetchMedicalSummary() {
        if (NetworkUtils.isConnected(getApplication())) {
            setLoading(true);

            getDelegate().a(getDataHelper()
                    .fetchMedicalSummary(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken())
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onMedicalSummary((ValueHolder) result), error -> onMedicalSummaryError((Throwable) error)
                    ));

        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.medicalSummary;
    }

    /**
     * Both branches return a file in the app's internal files directory. The external storage
     * state only picks which Context supplies the path, not where the file lives.
     */
    public File getCacheFile(String fileName, Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(context.getFilesDir().getAbsolutePath(), fileName) : new File(context.getApplicationContext().getFilesDir(), fileName);
    }

    /**
     * Only the user id is sent. Every call refetches and overwrites skillData.
     */
    public r_2<SkillList> fetchSkills() {
        if (NetworkUtils.isConnected(getApplication())) {
            setLoading(true);

            getDelegate().a(getDataHelper()
                    .fetchSkills(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getUserId())
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(result -> onSkills((ValueHolder) result), error -> onSkillsError((Throwable) error)));
        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return skillData;
    }

    /**
     * Keyed by the candidate id. Every call refetches and overwrites persons.
     */
    public r_2<List> fetchPersons() {
        if (NetworkUtils.isConnected(getApplication())) {
            setLoading(true);

            getDelegate().a(getDataHelper()
                    .fetchPersons(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getCandidateId())
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            response -> onPersons((ValueHolder) response), error -> onPersonsError((Throwable) error)
                    ));

        } else {
            setLoading(false);
            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }

        return this.persons;
    }

    /**
     * Sends the candidate id, user name, user id and company code, in that order.
     */
    public r_2<GuestDetails> fetchGuestDetails() {
        if (NetworkUtils.isConnected(getApplication())) {
            setLoading(true);

            getDelegate().a(getDataHelper()
                    .fetchGuestDetails(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getCandidateId(), getDataHelper().getUserName(), getDataHelper().getUserId(), getDataHelper().getCompanyCode())
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onGuestDetails((ValueHolder) result), error -> onGuestDetailsError((Throwable) error)
                    ));

        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.guestDetails;
    }

    /**
     * Sends only the user name and user id.
     */
    public r_2<VerificationDetails> fetchVerificationDetails() {
        if (NetworkUtils.isConnected(getApplication())) {
            setLoading(true);

            getDelegate().a(getDataHelper()
                    .fetchVerificationDetails(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getUserName(), getDataHelper().getUserId())
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onVerificationDetails((ValueHolder) result), error -> onVerificationDetailsError((Throwable) error)
                    ));

        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.verificationDetails;
    }

    /**
     * Sends the org code, user name, user id and company code, in that order.
     */
    public r_2<MedicalDetailLiveData> fetchMedicalDetails() {
        if (NetworkUtils.isConnected(getApplication())) {
            setLoading(true);

            getDelegate().a(getDataHelper()
                    .fetchMedicalDetails(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getOrgCode(), getDataHelper().getUserName(), getDataHelper().getUserId(), getDataHelper().getCompanyCode())
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onMedicalDetails((ValueHolder) result), error -> onMedicalDetailsError((Throwable) error)
                    ));

        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.medicalDetails;
    }

    /**
     * Sends the candidate id, user id and user name, in that order. Every call overwrites
     * companies.
     */
    public r_2<List> fetchCompanies() {
        if (NetworkUtils.isConnected(getApplication())) {
            setLoading(true);

            getDelegate().a(getDataHelper()
                    .fetchCompanies(getApplication(), getDataHelper().getBaseUrl(), getDataHelper().getAuthToken(), getDataHelper().getCandidateId(), getDataHelper().getUserId(), getDataHelper().getUserName())
                    .f(ef.a_2.b())
                    .c(ne.a_2.a())
                    .d(
                            result -> onCompanies((ValueHolder) result), error -> onCompaniesError((Throwable) error)
                    ));

        } else {
            setLoading(false);

            setSubtitle(getApplication().getString(R.string.error_internet_not_connected));
        }
        return this.companies;
    }
}
