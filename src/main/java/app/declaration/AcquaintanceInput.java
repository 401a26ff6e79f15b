package app.declaration;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The prior-association declaration of the candidate: previous employer, relieving-letter
 * indicator, declaration date (formatted for display, "" when none), the domain declaration and
 * the associate declarations.
 */
public class AcquaintanceInput {
    public final MutableLiveData<String> previousEmployer = new MutableLiveData<>();
    public final MutableLiveData<String> relievingLetterIndicator = new MutableLiveData<>();
    public final MutableLiveData<String> declarationDate = new MutableLiveData<>();
    public final MutableLiveData<DomainDeclaration> domainDeclaration = new MutableLiveData<>();
    public final MutableLiveData<List<AssociationItem>> associations = new MutableLiveData<>();

    /** Values the declaration screens and bindings set and read under their own names. */
    public final MutableLiveData<List<AssociationItem>> acquaintanceList = associations;
    public final MutableLiveData<List<AssociationItem>> items = associations;
    public final MutableLiveData<String> acquaintanceText = new MutableLiveData<>();
    public final MutableLiveData<String> acknowledged = new MutableLiveData<>();
}
