/*
 * Holds one associate declaration entry as separate MutableLiveData values that screens and
 * bindings can observe and set. Many later fields add no storage: each is a second reference to an
 * earlier holder, so a write through either name reaches the same value and notifies observers of
 * both. Only associationType, associationName, resigned, relieved and lastWorkingDayRequested add
 * holders, and primaryText shares associationName.
 */
package app.declaration;

import androidx.lifecycle.MutableLiveData;

/**
 * One public-associate declaration entry (PBDeclDetailsToPFDtl / PriorAssoToPFDtl).
 */
public class AssociationItem {
    public final MutableLiveData<String> client = new MutableLiveData<>();
    public final MutableLiveData<String> appliedInterview = new MutableLiveData<>();
    public final MutableLiveData<String> positionApplied = new MutableLiveData<>();
    public final MutableLiveData<String> outcomes = new MutableLiveData<>();
    public final MutableLiveData<String> workedBefore = new MutableLiveData<>();
    public final MutableLiveData<String> workDetails = new MutableLiveData<>();
    public final MutableLiveData<String> acquaintances = new MutableLiveData<>();
    public final MutableLiveData<String> relation = new MutableLiveData<>();
    public final MutableLiveData<String> firstName = new MutableLiveData<>();
    public final MutableLiveData<String> middleName = new MutableLiveData<>();
    public final MutableLiveData<String> lastName = new MutableLiveData<>();
    public final MutableLiveData<String> phone = new MutableLiveData<>();
    public final MutableLiveData<String> position = new MutableLiveData<>();
    public final MutableLiveData<String> company = new MutableLiveData<>();

    /** Values the declaration screens and bindings set and read under their own names. */
    public final MutableLiveData<String> acquaintanceName = firstName;
    public final MutableLiveData<String> secondaryName = middleName;
    /**
     * email is the same object as lastName: after email.setValue("x"), lastName.getValue() also
     * returns "x".
     */
    public final MutableLiveData<String> email = lastName;
    /**
     * mobile shares position's holder and status shares company's, so neither keeps a value of its
     * own.
     */
    public final MutableLiveData<String> mobile = position;
    public final MutableLiveData<String> status = company;
    /**
     * secondaryText reads and writes outcomes, and tertiaryText reads and writes positionApplied.
     */
    public final MutableLiveData<String> secondaryText = outcomes;
    public final MutableLiveData<String> tertiaryText = positionApplied;
    public final MutableLiveData<String> associationType = new MutableLiveData<>();
    public final MutableLiveData<String> associationName = new MutableLiveData<>();
    /**
     * Declared after associationName, whose initializer has already run, so this field shares that
     * holder.
     */
    public final MutableLiveData<String> primaryText = associationName;
    public final MutableLiveData<String> resigned = new MutableLiveData<>();
    public final MutableLiveData<String> relieved = new MutableLiveData<>();
    public final MutableLiveData<String> lastWorkingDayRequested = new MutableLiveData<>();
}
