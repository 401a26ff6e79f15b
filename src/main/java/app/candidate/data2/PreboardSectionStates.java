/*
 * Bundles one untyped LiveData per onboarding section, twenty-eight in all, ending with a
 * preboardStatus holder. The class has no logic of its own: code elsewhere posts values into these
 * holders and observers read them. Which value type belongs to which section is therefore kept
 * only by the code that writes and reads each field.
 */
package app.candidate.data2;

import androidx.lifecycle.MutableLiveData;

/**
 * One LiveData per galdelix section. Each field is final, so observers can keep the reference
 * while its value is replaced. Nothing is set here, so getValue() returns null until a value is
 * posted, and readers must handle null.
 */
public class PreboardSectionStates {

  /**
   * A raw MutableLiveData accepts any object, so a reader must cast getValue() to the type the
   * writer posted; a mismatch shows up only as a ClassCastException at the read.
   */
  public final MutableLiveData personalInfo = new MutableLiveData();
  public final MutableLiveData education = new MutableLiveData();
  public final MutableLiveData experience = new MutableLiveData();
  public final MutableLiveData skills = new MutableLiveData();
  public final MutableLiveData languages = new MutableLiveData();
  public final MutableLiveData certifications = new MutableLiveData();
  public final MutableLiveData references = new MutableLiveData();
  public final MutableLiveData projects = new MutableLiveData();
  public final MutableLiveData achievements = new MutableLiveData();
  public final MutableLiveData hobbies = new MutableLiveData();
  public final MutableLiveData documents = new MutableLiveData();
  public final MutableLiveData addresses = new MutableLiveData();
  public final MutableLiveData contacts = new MutableLiveData();
  public final MutableLiveData familyDetails = new MutableLiveData();
  public final MutableLiveData emergencyContacts = new MutableLiveData();
  public final MutableLiveData bankDetails = new MutableLiveData();
  public final MutableLiveData declarations = new MutableLiveData();
  public final MutableLiveData medicalInfo = new MutableLiveData();
  public final MutableLiveData passport = new MutableLiveData();
  public final MutableLiveData visa = new MutableLiveData();
  public final MutableLiveData photos = new MutableLiveData();
  public final MutableLiveData signatures = new MutableLiveData();
  public final MutableLiveData consents = new MutableLiveData();
  public final MutableLiveData nominees = new MutableLiveData();
  public final MutableLiveData dependents = new MutableLiveData();
  public final MutableLiveData salary = new MutableLiveData();
  public final MutableLiveData joiningDate = new MutableLiveData();
  /**
   * Holds the status of the onboarding as a whole rather than of one section; like the others, it
   * starts null.
   */
  public final MutableLiveData preboardStatus = new MutableLiveData();
}
