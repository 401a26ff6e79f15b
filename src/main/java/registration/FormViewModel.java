package registration;

/**
 * The registration screen's side of the form: the messages it shows and the clicks of the layout.
 * RegistrationActivity implements it and hands itself to the binding.
 */
public interface FormViewModel {

    void showInfoMessage(String message);

    void showGenericMessage(String message);

    void showWarningMessage(String message);

    void showApiError(String message);

    void showServerError(String message);

    void showNetworkError(String message);

    void showLoginError(String message);

    void onLoginClicked();

    void onCountryFieldClicked();

    void onSubmitClicked();

    void onDateFieldClicked();
}
