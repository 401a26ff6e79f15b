package app.json;

import com.vallelia.jiocandidate.model.CandidateSession;
import com.vallelia.jiocandidate.model.ScreeningDetails;
import com.vallelia.jiocandidate.model.ScreeningQuestionsResponse;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.model.ScreeningInstructions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.common.DateDialogs;
import app.declaration.AcquaintanceInput;
import app.declaration.AssociationItem;
import app.declaration.DomainDeclaration;
import app.declaration.ExStatusInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that turn server response text into model objects. Apart from
 * parseCandidateStatus, each expects the payload under "data" then "d", and throws JSONException
 * when a required key or object is missing.
 */
public abstract class ResponseParser {

	// Parse the JSON received as response to the status request

	public static com.vallelia.jiocandidate.model.CandidateStatus parseCandidateStatus(
			String strParsingCandidate) throws JSONException {

		// Builds the candidate's status flags from the status reply. All values are kept as the
		// server's strings.
		com.vallelia.jiocandidate.model.CandidateStatus objStatusDetails = new com.vallelia.jiocandidate.model.CandidateStatus();

		JSONObject jsonStatus = new JSONObject(strParsingCandidate);
		// Unlike the other parsers, this response is read from a top-level "d" with no "data"
		// wrapper. Every field below uses optString, so a missing key gives "" instead of
		// throwing.
		jsonStatus = jsonStatus.getJSONObject("d");

		// Get Candidate Authenticated Status and get value
		objStatusDetails.setAuthenticated(jsonStatus.optString("Authenticated"));

		// Get Candidate Message and get value
		objStatusDetails.setMessage(jsonStatus.optString("Message"));

		// Get Candidate ID and get value
		objStatusDetails.setCandId(jsonStatus.optString("CandId"));

		// Get UserID and get value
		objStatusDetails.setUserId(jsonStatus.optString("UserId"));

		// Get Candidate name and get value
		objStatusDetails.setCandName(jsonStatus.optString("CandName"));

		// Get Candidacy ID and get value
		objStatusDetails.setCandidacyID(jsonStatus.optString("CdcyId"));

		// Get Requisition ID and get value
		objStatusDetails.setRequisitionId(jsonStatus.optString("ReqId"));

		// Get Temp flag and get value
		objStatusDetails.setTemp(jsonStatus.optString("Temp"));

		// Get Discover flag and get value
		objStatusDetails.setDiscoverJio(jsonStatus.optString("DiscoverJio"));

		// Get Candidate Profile Exist and status get value
		objStatusDetails.setCandProfile(jsonStatus.optString("CandProfile"));

		// Get Pre Boarding status flag and get value
		objStatusDetails.setGaldelix(jsonStatus.optString("Galdelix"));

		// Get Cand Survey flag and get value
		objStatusDetails.setCesSurvey(jsonStatus.optString("CesSurvey"));

		// Get Join Experience flag and get value
		objStatusDetails.setJoinExp(jsonStatus.optString("JoinExp"));

		// Get Pre Boarding Submit flag and get value
		objStatusDetails
				.setPreboardSubmit(jsonStatus.optString("PreboardSubmit"));

		// Get Join Flag and get value
		objStatusDetails.setJoinFlag(jsonStatus.optString("JoinFlag"));

		// Get Video Interview flag and set it
		objStatusDetails.setVideoInt(jsonStatus.optString("VideoInt"));

		// Get Exemption Flag and set it
		objStatusDetails.setExEnableOnb(jsonStatus.optString("ExEnableOnb"));

		// Get Ex Enable EC status and set it
		objStatusDetails.setExEnableEc(jsonStatus.optString("ExEnableEc"));

		// Get Candidate Empno and set it
		objStatusDetails.setCandEmpno(jsonStatus.optString("CandEmpno"));

		// Get Video Seen Flag and set it
		objStatusDetails.setVideoSeenFlag(jsonStatus.optString("VideoSeenFlag"));

		// Get PreboardStage2 Flag and set it
		objStatusDetails.setPreboardStage2(jsonStatus
				.optString("PreboardStage2"));

		// Get DjExempt Flag and set it
		objStatusDetails.setDjExempt(jsonStatus
				.optString("DjExempt"));

		// Get MedicalExempt Flag and set it
		objStatusDetails.setMedicalExempt(jsonStatus
				.optString("MedicalExempt"));

		return objStatusDetails;
	}

	// parsePriorAssociateResponse
	public static StatusResponse2 parsePriorAssociateResponse(
			String strParsePriorAssociate) throws JSONException {

		JSONObject jsonPriorAssoToRet = new JSONObject(strParsePriorAssociate);
		JSONObject jsonAssoToRet = jsonPriorAssoToRet.getJSONObject("data")
				.getJSONObject("d");

		// The result's Type and Message come from the nested "PBPriorAssoToRet" object, not from
		// "d" itself.
		StatusResponse2 parsedPriorAssociateResponse = new StatusResponse2();

		jsonAssoToRet = jsonAssoToRet.getJSONObject("PBPriorAssoToRet");
		parsedPriorAssociateResponse.setType(jsonAssoToRet.getString("Type"));
		parsedPriorAssociateResponse.setMessage(jsonAssoToRet
				.getString("Message"));

		return parsedPriorAssociateResponse;

	}

	public static com.vallelia.jiocandidate.model.InstructionsResponse parseInstructions(String data)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(data).getJSONObject("data")
				.getJSONObject("d");

		com.vallelia.jiocandidate.model.InstructionsResponse instructionResponse = new com.vallelia.jiocandidate.model.InstructionsResponse();
		com.vallelia.jiocandidate.model.InstructionsResponse.InstructionLine instructionLine = null;

		// Type and Message are required alongside the instruction list; any missing one aborts the
		// parse.
		instructionResponse.setType(jsonObject.getString("Type"));
		instructionResponse.setMessage(jsonObject.getString("Message"));

		jsonObject = jsonObject.getJSONObject("GetInstructionTextToList");
		JSONArray jsonArrInstructionList = jsonObject.getJSONArray("results");

		ArrayList<com.vallelia.jiocandidate.model.InstructionsResponse.InstructionLine> listOfInstructions = new ArrayList<>();

		for (int i = 0; i < jsonArrInstructionList.length(); i++) {
			// InstructionLine is an inner class, so each line must be created through the outer
			// response instance.
			instructionLine = instructionResponse.new InstructionLine();

			instructionLine.setInstructionText(((JSONObject) jsonArrInstructionList
					.get(i)).getString("Text"));

			// The line number stays as the server's string. The list keeps array order and is not
			// sorted by it.
			instructionLine.setInstructionLineNo(((JSONObject) jsonArrInstructionList
					.get(i)).getString("LineNo"));

			listOfInstructions.add(instructionLine);
		}

		instructionResponse.setListInstructions(listOfInstructions);

		return instructionResponse;
	}

	// parseExStatus

	public static ExStatusInfo parseExStatus(String strParseExStatus)
			throws JSONException {

		JSONObject jsonPBDomRetToFiori = new JSONObject(strParseExStatus);
		JSONObject jParseExStatus = jsonPBDomRetToFiori.getJSONObject("data")
				.getJSONObject("d");

		ExStatusInfo parsedExStatus = new ExStatusInfo();

		// A null-valued field is recognised by its string form "null" and skipped, which leaves
		// the message unset. The key itself must exist, or getString throws before the check.
		if (!jParseExStatus.getString("PBDomRetToFioriMess").equals("null")) {
			JSONObject jsonPBDomRetMessage = jParseExStatus
					.getJSONObject("PBDomRetToFioriMess");
			parsedExStatus.setMessage(jsonPBDomRetMessage.getString("Message"));
		}

		parsedExStatus.setExCount(jParseExStatus.getString("ExCnt"));
		parsedExStatus.setExStatus(jParseExStatus.getString("ExStatus"));

		return parsedExStatus;

	}

	// Function to parse the Job Search Detail Response

	public static ScreeningDetails parseJobSearchDetail(String jobResponse)
			throws JSONException {
		JSONObject jsonJobSearchDetail = new JSONObject(jobResponse);

		JSONArray jSearchDetailResults = jsonJobSearchDetail
				.getJSONObject("data").getJSONObject("d")
				.getJSONArray("results");

		// Only the first result is used. An empty results array makes get(0) throw JSONException.
		JSONObject jSearchDetailData = (JSONObject) jSearchDetailResults.get(0);

		ScreeningDetails parsedScreeningDetails = new ScreeningDetails();
		parsedScreeningDetails.setAlias(jSearchDetailData.getString("alias"));
		parsedScreeningDetails.setCount(jSearchDetailData.getString("count"));
		parsedScreeningDetails.setFlag(jSearchDetailData.getString("Flag"));
		parsedScreeningDetails.setFunction(jSearchDetailData.getString("Description"));
		parsedScreeningDetails
				.setLocation(jSearchDetailData.getString("Location"));
		parsedScreeningDetails.setIFreetext(jSearchDetailData
				.getString("IFreetext"));
		parsedScreeningDetails.setJobid(jSearchDetailData.getString("Jobid"));
		parsedScreeningDetails.setELocation(jSearchDetailData
				.getString("ELocation"));
		parsedScreeningDetails.setEJd(jSearchDetailData.getString("EJd"));
		parsedScreeningDetails.setEEdu(jSearchDetailData.getString("EEdu"));
		parsedScreeningDetails.setEExp(jSearchDetailData.getString("EExp"));
		parsedScreeningDetails
				.setESkills(jSearchDetailData.getString("ESkills"));
		parsedScreeningDetails.setAlreadyApplied(jSearchDetailData
				.getString("AlreadyApplied"));
		// Timing and NoQuestions come as strings and must hold decimal integers. An empty or
		// non-numeric value throws NumberFormatException.
		parsedScreeningDetails.setTiming(Integer.parseInt((jSearchDetailData
				.getString("Timing"))));
		parsedScreeningDetails
				.setNoQuestions(Integer.parseInt((jSearchDetailData
						.getString("NoQuestions"))));

		String strScreeningRequired = jSearchDetailData
				.getString("ScreeningRequired");
		parsedScreeningDetails.setScreeningRequired(strScreeningRequired);

		parsedScreeningDetails
				.setMessage(jSearchDetailData.getJSONObject("JobSearchToRet")
						.getString("Message"));
		parsedScreeningDetails.setType(jSearchDetailData.getJSONObject(
				"JobSearchToRet").getString("Type"));

		// *************** Screening Details Obtained ****************

		if (strScreeningRequired.trim().length() > 0
				&& strScreeningRequired.equals("X")) {

			// The questions and instructions are parsed only when ScreeningRequired is exactly
			// "X". For any other value, including blank, the screening list and instructions are
			// left unset. When the flag is "X", both nested objects must be present or
			// getJSONObject throws.
			ScreeningQuestionsResponse parsedScreeningQuestions = parseScreeningQuestions(jSearchDetailData
					.getJSONObject("JobSearchToScreenQue"));
			parsedScreeningDetails
					.setListScreeningQuestions(parsedScreeningQuestions);

			// ************** Screening Questions Obtained ***************

			ScreeningInstructions screeningInstructionResponse = parseAssessment(jSearchDetailData
					.getJSONObject("JobSearchToScreeningIns"));

			parsedScreeningDetails
					.setScreeningInstructions(screeningInstructionResponse);

		}

		return parsedScreeningDetails;
	}

	// Function to parse the Save Family Response

	public static StatusResponse2 parseFamilySaveResponse(
			String strParseFamilySave) throws JSONException {

		JSONObject jsonFamilySave = new JSONObject(strParseFamilySave);
		JSONObject jParseFamilySave = jsonFamilySave.getJSONObject("data")
				.getJSONObject("d");

		StatusResponse2 parsedFamilySaveResponse = new StatusResponse2();

		// The same Type/Message shape as the other save replies, here under "PBFamilySaveToRet".
		jParseFamilySave = jParseFamilySave.getJSONObject("PBFamilySaveToRet");
		parsedFamilySaveResponse.setType(jParseFamilySave.getString("Type"));
		parsedFamilySaveResponse.setMessage(jParseFamilySave
				.getString("Message"));

		return parsedFamilySaveResponse;

	}

	// Function to parse the Job List Response

	public static ArrayList parseJobList(String jobListResponse)
			throws JSONException {
		JSONObject jsonJobList = new JSONObject(jobListResponse);

		// The jobs sit under the first entry of "results" in its "JobSearchToDet" list. An empty
		// outer results array throws JSONException before any job is read.
		JSONArray jJobList = jsonJobList.getJSONObject("data")
				.getJSONObject("d").getJSONArray("results").getJSONObject(0)
				.getJSONObject("JobSearchToDet").getJSONArray("results");

		// This is a raw list that holds only JobListing objects, in the order the server sends
		// them.
		ArrayList arrJobListing = new ArrayList();// Empty Array and parse all
		// the Jobs in the Response

		for (int j = 0; j < jJobList.length(); j++) {

			com.vallelia.jiocandidate.model.JobListing objJobListing = new com.vallelia.jiocandidate.model.JobListing();

			objJobListing.setJobTitle(((JSONObject) jJobList.get(j))
					.getString("Jobtitle"));
			objJobListing.setFunctionalArea(((JSONObject) jJobList.get(j))
					.getString("Functionalarea"));
			objJobListing.setJobLocation(((JSONObject) jJobList.get(j))
					.getString("Location"));
			objJobListing.setWorkExp(((JSONObject) jJobList.get(j))
					.getString("Workexp"));

			String strPostDate = ((JSONObject) jJobList.get(j))
					.getString("Postdate");

			// Take the millisecond value between the parentheses
			Pattern p = Pattern.compile("[\\(\\)]");
			// The date arrives as text such as "/Date(1500000000000)/". Splitting on either
			// parenthesis gives ["/Date", "1500000000000", "/"], so index 1 holds the
			// milliseconds. A value without a "(" yields a one-element array, and [1] then throws
			// ArrayIndexOutOfBoundsException rather than JSONException.
			strPostDate = p.split(strPostDate)[1];
			Long numPostDate = null;

			if (!strPostDate.equals(null)) {
				// The text between the parentheses must be a plain signed integer. Anything else,
				// such as an empty string or extra characters, throws NumberFormatException, which
				// callers catching only JSONException will not see.
				numPostDate = Long.parseLong(strPostDate);
			}

			String strDisplayDate = "";

			if (numPostDate != null) {
				strDisplayDate = DateDialogs.formatDateMillis(numPostDate);
			}

			// The post date is stored as already formatted display text, not as milliseconds.
			objJobListing.setPostDate(strDisplayDate);
			objJobListing.setObjID(((JSONObject) jJobList.get(j))
					.getString("Objid"));
			objJobListing.setJobId(((JSONObject) jJobList.get(j))
					.getString("Jobid"));
			objJobListing.setRegion(((JSONObject) jJobList.get(j))
					.getString("Region"));
			objJobListing.setHotJob(((JSONObject) jJobList.get(j))
					.getString("HotJob"));
			objJobListing.setCorpJob(((JSONObject) jJobList.get(j))
					.getString("CorpJob"));
			objJobListing.setDays(((JSONObject) jJobList.get(j))
					.getString("Days"));

			arrJobListing.add(objJobListing);

		}

		return arrJobListing;
	}

	// Function to Parse Response for Retrieve Declaration

	public static AcquaintanceInput parseDeclarationDetails(
			String strParseDeclarationResponse) throws JSONException {

		JSONObject jsonDeclarationDetail = new JSONObject(
				strParseDeclarationResponse);
		JSONObject jParseDeclarationDetails = jsonDeclarationDetail.getJSONObject("data").getJSONObject("d");

		AcquaintanceInput parsedDeclarationDetails = new AcquaintanceInput();

		parsedDeclarationDetails.previousEmployer
				.m(jParseDeclarationDetails.getString("EvPreEmployer"));
		parsedDeclarationDetails.relievingLetterIndicator
			.m(jParseDeclarationDetails.getString("RelLetInd"));

		// A "null" date gives an empty declaration date. Any other value must carry the same
		// parenthesised millisecond form as the job post date.
		if (!jParseDeclarationDetails.getString("EvDate").equals("null")) {
			String strRetDate = jParseDeclarationDetails.getString("EvDate");
			Pattern p = Pattern.compile("[\\(\\)]");

			// The same index-1 split as in parseJobList, for example "/Date(1500000000000)/"
			// becomes "1500000000000".
			strRetDate = p.split(strRetDate)[1];
			Long intRetJoinDate = null;

			if (!strRetDate.equals(null)) {
				intRetJoinDate = Long.parseLong(strRetDate);
			}

			String strDeclDate = "";

			if (intRetJoinDate != null) {
				strDeclDate = DateDialogs.formatDateMillis(intRetJoinDate);
			}

			parsedDeclarationDetails.declarationDate.m(strDeclDate);
		} else {
			parsedDeclarationDetails.declarationDate.m("");
		}

		DomainDeclaration parsedDomainDeclaration = new DomainDeclaration();

		// Parse Domain Declaration
		if (!jParseDeclarationDetails.getString("PBDeclDetailsToDomain").equals(
				"null")) {
			JSONObject jPBDeclDetailsToDomain = jParseDeclarationDetails
					.getJSONObject("PBDeclDetailsToDomain");
			parsedDomainDeclaration.newDomainRequest.m(
							jPBDeclDetailsToDomain.getString("Newdomreq"));
			parsedDomainDeclaration.oldDomainId.m(
							jPBDeclDetailsToDomain.getString("Olddomainid"));
		}
		else {
			parsedDomainDeclaration.newDomainRequest.m("");
			parsedDomainDeclaration.oldDomainId.m("");
		}

		// The domain object is attached whether it was filled from the response or blanked.
		parsedDeclarationDetails.domainDeclaration.m(parsedDomainDeclaration);
		
		// Parse Public Associate Declaration
		List arrAssociateDeclaration = new ArrayList<>();
		
		// Exactly one AssociationItem is always added to the list. When the server sends "null",
		// that item holds empty strings for every field, so callers never see an empty list.
		AssociationItem parsedPublicAssociateDeclaration = new AssociationItem();
		
		if (!jParseDeclarationDetails.getString("PBDeclDetailsToPFDtl").equals(
				"null")) {
			// The results array must have at least one entry, because get(0) throws JSONException
			// on an empty array. Any later entries are ignored.
			JSONArray jPBDeclDetailsToPFDtl = jParseDeclarationDetails
					.getJSONObject("PBDeclDetailsToPFDtl").getJSONArray("results");

			// Only the first entry is read
			JSONObject jParseJSONObject = (JSONObject) jPBDeclDetailsToPFDtl.get(0);
			
			// Now get each value and assign value
			parsedPublicAssociateDeclaration.client
					.m(jParseJSONObject.getString("Mandt"));
			parsedPublicAssociateDeclaration.appliedInterview
					.m(jParseJSONObject.getString("Applinter"));
			parsedPublicAssociateDeclaration.positionApplied
					.m(jParseJSONObject.getString("Posappl"));
			parsedPublicAssociateDeclaration.outcomes
					.m(jParseJSONObject.getString("Outcomes"));
			parsedPublicAssociateDeclaration.workedBefore
					.m(jParseJSONObject.getString("Workedbefore"));
			parsedPublicAssociateDeclaration.workDetails
					.m(jParseJSONObject.getString("Workdtl"));
			parsedPublicAssociateDeclaration.acquaintances
					.m(jParseJSONObject.getString("Acquaintances"));
			parsedPublicAssociateDeclaration.relation
					.m(jParseJSONObject.getString("Relation"));
			parsedPublicAssociateDeclaration.firstName
					.m(jParseJSONObject.getString("Vorna"));
			parsedPublicAssociateDeclaration.middleName
					.m(jParseJSONObject.getString("Midnm"));
			parsedPublicAssociateDeclaration.lastName
					.m(jParseJSONObject.getString("Nachn"));
			parsedPublicAssociateDeclaration.phone
					.m(jParseJSONObject.getString("Phone"));
			parsedPublicAssociateDeclaration.position
					.m(jParseJSONObject.getString("Zposition"));
			parsedPublicAssociateDeclaration.company
					.m(jParseJSONObject.getString("Company"));

		} else {
			parsedPublicAssociateDeclaration.client.m("");
			parsedPublicAssociateDeclaration.appliedInterview.m("");
			parsedPublicAssociateDeclaration.positionApplied.m("");
			parsedPublicAssociateDeclaration.outcomes.m("");
			parsedPublicAssociateDeclaration.workedBefore.m("");
			parsedPublicAssociateDeclaration.workDetails.m("");
			parsedPublicAssociateDeclaration.acquaintances.m("");
			parsedPublicAssociateDeclaration.relation.m("");
			parsedPublicAssociateDeclaration.firstName.m("");
			parsedPublicAssociateDeclaration.middleName.m("");
			parsedPublicAssociateDeclaration.lastName.m("");
			parsedPublicAssociateDeclaration.phone.m("");
			parsedPublicAssociateDeclaration.position.m("");
			parsedPublicAssociateDeclaration.company.m("");
		}

		arrAssociateDeclaration.add(parsedPublicAssociateDeclaration);

		parsedDeclarationDetails.associateDeclarations.m(arrAssociateDeclaration);
		
		

		return parsedDeclarationDetails;

	}

	// Function to parse the CandidateSession Response for Login

	public static CandidateSession parseCandidateSession(
			String strParseCandidateSession) throws JSONException {

		JSONObject jsonLogin = new JSONObject(strParseCandidateSession);
		JSONObject jParseLogin = jsonLogin.getJSONObject("data").getJSONObject(
				"d");

		CandidateSession parsedCandidateSession = new CandidateSession();

		// Login requires every field read with getString; a missing key fails the whole parse
		// rather than leaving a blank.
		parsedCandidateSession
				.setAuthenticated(jParseLogin.getString("Authenticated"));

		parsedCandidateSession.setMessage(jParseLogin.getString("Message"));

		parsedCandidateSession.setCandidateId(jParseLogin.getString("CandId"));
		parsedCandidateSession.setUserId(jParseLogin.getString("UserId"));
		parsedCandidateSession.setTemp(jParseLogin.getString("Temp"));
		parsedCandidateSession.setCdcyId(jParseLogin.getString("CdcyId"));
		parsedCandidateSession.setReqId(jParseLogin.getString("ReqId"));
		parsedCandidateSession.setDiscoverJio(jParseLogin
				.getString("DiscoverJio"));
		parsedCandidateSession.setCandProfile(jParseLogin
				.getString("CandProfile"));
		parsedCandidateSession.setGaldelix(jParseLogin
				.getString("Galdelix"));
		parsedCandidateSession.setCesSurvey(jParseLogin
				.getString("CesSurvey"));
		parsedCandidateSession.setJoinExp(jParseLogin
				.getString("JoinExp"));
		parsedCandidateSession.setPreboardSubmit(jParseLogin
				.getString("PreboardSubmit"));
		parsedCandidateSession
				.setJoinFlag(jParseLogin.getString("JoinFlag"));
		parsedCandidateSession.setVideoInt(jParseLogin.getString("VideoInt"));
		parsedCandidateSession.setExEnableOnb(jParseLogin
				.getString("ExEnableOnb"));
		parsedCandidateSession.setExEnableEc(jParseLogin
				.getString("ExEnableEc"));
		parsedCandidateSession
				.setCandEmpno(jParseLogin.getString("CandEmpno"));


		// These four flags use optString while the fields above use getString. They may be absent
		// from the login response and then become "", but any other missing key fails the whole
		// parse with JSONException.
		parsedCandidateSession.setVideoSeenFlag(jParseLogin
				.optString("VideoSeenFlag"));
		parsedCandidateSession.setPreboardStage2(jParseLogin
				.optString("PreboardStage2"));
		parsedCandidateSession.setDjExempt(jParseLogin.optString("DjExempt"));
		parsedCandidateSession.setMedicalExempt(jParseLogin.optString("MedicalExempt"));

		return parsedCandidateSession;
	}

	// Function to parse the Save Background Declaration Response

	public static StatusResponse2 parseBgDeclSaveResponse(
			String strParseBgDeclSave) throws JSONException {

		JSONObject jsonBgDeclSave = new JSONObject(strParseBgDeclSave);
		JSONObject jParseBgDeclSave = jsonBgDeclSave.getJSONObject("data")
				.getJSONObject("d");

		StatusResponse2 parsedBgDeclSave = new StatusResponse2();

		// The same Type/Message shape, here under "PBBGDeclSaveToRet".
		jParseBgDeclSave = jParseBgDeclSave.getJSONObject("PBBGDeclSaveToRet");
		parsedBgDeclSave.setType(jParseBgDeclSave.getString("Type"));
		parsedBgDeclSave.setMessage(jParseBgDeclSave.getString("Message"));

		return parsedBgDeclSave;

	}

}
