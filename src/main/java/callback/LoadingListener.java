/*
 * Callbacks for reporting a message and showing or hiding a progress indicator.
 */
package callback;

public interface LoadingListener {
    void showMessage(String str);

    void showProgress();

    void hideProgress();
}
