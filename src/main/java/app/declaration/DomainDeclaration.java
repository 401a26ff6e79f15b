package app.declaration;

import androidx.lifecycle.MutableLiveData;

/**
 * The domain part of the prior-association declaration: whether a new domain is requested and
 * the old domain id with its e-mail address.
 */
public class DomainDeclaration {
    public final MutableLiveData<String> newDomainRequest = new MutableLiveData<>();
    public final MutableLiveData<String> oldDomainId = new MutableLiveData<>();
    public final MutableLiveData<String> oldEmailId = new MutableLiveData<>();
}
