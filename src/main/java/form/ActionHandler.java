package form;

/**
 * The screen behind the reset-password form: the submit button calls onSubmitClicked; the view
 * model's results come back through onResetError and onValidationError once observeViewModel has
 * subscribed to them.
 */
public interface ActionHandler {

    void observeViewModel();

    void onResetError(String message);

    void onValidationError(String message);

    void onSubmitClicked();
}
