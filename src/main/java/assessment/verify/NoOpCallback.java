/*
 * Dialog callback whose confirm action does nothing; showAlert uses it so confirming an alert
 * triggers no follow-up.
 */
package assessment.verify;

import app.common.DialogHelper;

class NoOpCallback implements DialogHelper.SimpleCallback {
    final VerifyOtpFragment fragment;

    NoOpCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
    }
}
