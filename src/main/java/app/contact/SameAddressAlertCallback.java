/*
 * A dialog callback that unticks checkBox1 on confirm through the static binding accessor, which
 * reruns the fragment's checkbox listener with false.
 */
package app.contact;

import app.common.DialogHelper;

class SameAddressAlertCallback implements DialogHelper.SimpleCallback {
    final ContactInfoFragment2 fragment;

    SameAddressAlertCallback(ContactInfoFragment2 contactInfoFragment2) {
        fragment = contactInfoFragment2;
    }

    @Override
    public void onConfirm() {
        ContactInfoFragment2.getBinding(fragment).checkBox1.setChecked(false);
    }
}
