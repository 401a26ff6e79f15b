package app.declaration;

import androidx.lifecycle.MutableLiveData;

/**
 * Domain id and password of a former employee's domain login, as sent by
 * RequestBuilder.buildDomainLogin.
 */
public class LoginCredentials {
    public final MutableLiveData<String> domainId = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();

    public LoginCredentials(String domainId, String password) {
        this.domainId.setValue(domainId);
        this.password.setValue(password);
    }
}
