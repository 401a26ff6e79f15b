/*
 * Holds one education record as public final String LiveData fields, with a second set of names
 * that mostly point at the first set's objects instead of creating new ones. An alias and its
 * source are the same object, so a setValue or an observer through either name sees the same
 * value. For example, setting degree to "B" makes degreeLevel and empId return "B" as well. The
 * class has no methods, so all reading, writing and observing goes through the LiveData
 * themselves.
 */
package education;

import androidx.lifecycle.MutableLiveData;

/**
 * One education record of the candidate profile. The first group is filled from the profile
 * reply (CandGetProfileToEdu, dates already formatted for display) and sent back by
 * RequestBuilder.buildEducationSave; the second group holds the values the edit screens and view
 * models set and read under their own names; where such a name stands for a reply field it is
 * that field's LiveData. Every value is a String and null until set.
 */
public class EducationEntry {
    public final MutableLiveData<String> institute = new MutableLiveData<>();
    public final MutableLiveData<String> city = new MutableLiveData<>();
    public final MutableLiveData<String> fieldOfStudy = new MutableLiveData<>();
    public final MutableLiveData<String> grade = new MutableLiveData<>();
    public final MutableLiveData<String> startDate = new MutableLiveData<>();
    public final MutableLiveData<String> endDate = new MutableLiveData<>();
    public final MutableLiveData<String> highestDegree = new MutableLiveData<>();
    public final MutableLiveData<String> country = new MutableLiveData<>();
    public final MutableLiveData<String> countryText = new MutableLiveData<>();
    public final MutableLiveData<String> region = new MutableLiveData<>();
    public final MutableLiveData<String> regionText = new MutableLiveData<>();
    public final MutableLiveData<String> degreeLevel = new MutableLiveData<>();
    public final MutableLiveData<String> degreeLevelText = new MutableLiveData<>();
    public final MutableLiveData<String> educationType = new MutableLiveData<>();
    public final MutableLiveData<String> educationTypeText = new MutableLiveData<>();
    public final MutableLiveData<String> educationField = new MutableLiveData<>();
    public final MutableLiveData<String> educationFieldText = new MutableLiveData<>();
    public final MutableLiveData<String> educationDescription = new MutableLiveData<>();
    public final MutableLiveData<String> flag = new MutableLiveData<>();
    public final MutableLiveData<String> university = new MutableLiveData<>();
    public final MutableLiveData<String> distinction = new MutableLiveData<>();
    public final MutableLiveData<String> performanceBand = new MutableLiveData<>();
    public final MutableLiveData<String> batchSize = new MutableLiveData<>();
    public final MutableLiveData<String> maxMarks = new MutableLiveData<>();
    public final MutableLiveData<String> eduEst = new MutableLiveData<>();
    public final MutableLiveData<String> eduEstText = new MutableLiveData<>();
    public final MutableLiveData<String> scoreUnit = new MutableLiveData<>();
    public final MutableLiveData<String> scoreUnitText = new MutableLiveData<>();
    public final MutableLiveData<String> courseType = new MutableLiveData<>();
    public final MutableLiveData<String> courseTypeText = new MutableLiveData<>();
    public final MutableLiveData<String> courseDuration = new MutableLiveData<>();
    public final MutableLiveData<String> courseDurationText = new MutableLiveData<>();
    public final MutableLiveData<String> courseDurationUnit = new MutableLiveData<>();

    /**
     * Each field from here on is either a fresh LiveData (action, board, cgpa, course,
     * educationId, marks, percentage, specialization, yearOfPassing) or an alias of a field above.
     * An alias has to be declared after its source, because Java rejects a forward reference by
     * simple name in a field initialiser.
     */
    public final MutableLiveData<String> action = new MutableLiveData<>();
    public final MutableLiveData<String> board = new MutableLiveData<>();
    /**
     * bos and joiningDate both name fieldOfStudy, so all three names read and write one value.
     */
    public final MutableLiveData<String> bos = fieldOfStudy;
    public final MutableLiveData<String> cgpa = new MutableLiveData<>();
    /**
     * collate is startDate itself, not a copy.
     */
    public final MutableLiveData<String> collate = startDate;
    /**
     * countryCode and workingDate both name country; countryName names countryText.
     */
    public final MutableLiveData<String> countryCode = country;
    public final MutableLiveData<String> countryName = countryText;
    public final MutableLiveData<String> course = new MutableLiveData<>();
    /**
     * courseName shares degreeLevelText. degree and empId both share degreeLevel, so setting any
     * of the three changes the other two.
     */
    public final MutableLiveData<String> courseName = degreeLevelText;
    public final MutableLiveData<String> degree = degreeLevel;
    /**
     * designation is courseType.
     */
    public final MutableLiveData<String> designation = courseType;
    /**
     * details and score both name grade.
     */
    public final MutableLiveData<String> details = grade;
    public final MutableLiveData<String> educationId = new MutableLiveData<>();
    public final MutableLiveData<String> empId = degreeLevel;
    /**
     * instituteName and orgName both name institute, so a write through either one replaces the
     * institute value.
     */
    public final MutableLiveData<String> instituteName = institute;
    public final MutableLiveData<String> joiningDate = fieldOfStudy;
    public final MutableLiveData<String> marks = new MutableLiveData<>();
    /**
     * operation is flag.
     */
    public final MutableLiveData<String> operation = flag;
    public final MutableLiveData<String> orgName = institute;
    public final MutableLiveData<String> percentage = new MutableLiveData<>();
    public final MutableLiveData<String> score = grade;
    /**
     * skills is endDate, so it carries the same string.
     */
    public final MutableLiveData<String> skills = endDate;
    public final MutableLiveData<String> specialization = new MutableLiveData<>();
    public final MutableLiveData<String> workingDate = country;
    public final MutableLiveData<String> yearOfPassing = new MutableLiveData<>();
}
