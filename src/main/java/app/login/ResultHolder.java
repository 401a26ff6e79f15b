package app.login;

import androidx.lifecycle.MutableLiveData;

/**
 * The login form's two fields, bound two-way to the text fields: loadingResult holds the alias
 * (the e-mail the candidate signs in with) and errorResult the password.
 */
public class ResultHolder {
    public final MutableLiveData<String> loadingResult = new MutableLiveData<>();

    public final MutableLiveData<String> errorResult = new MutableLiveData<>();

}
