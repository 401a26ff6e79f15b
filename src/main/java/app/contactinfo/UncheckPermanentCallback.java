/*
 * Dialog callback that, on confirm, unticks the summary fragment's firstCheck box through its
 * package-level getBinding accessor.
 */
package app.contactinfo;

import app.common.DialogHelper;

class UncheckPermanentCallback implements DialogHelper.SimpleCallback {

    final ContactInfoSummaryFragment fragment;

    UncheckPermanentCallback(ContactInfoSummaryFragment contactInfoFragment) {

        this.fragment = contactInfoFragment;
    }

    @Override
    public void onConfirm() {
        ContactInfoSummaryFragment.getBinding(fragment).firstCheck.setChecked(false);

    }
}
