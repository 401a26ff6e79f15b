/*
 * Single-method hook the verify screen implements to react to a verify click.
 */
package assessment.verify;

public interface OtpVerifyCallback {
    void onVerifyClicked();
}
