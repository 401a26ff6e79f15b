/*
 * Dialog callback for the JPEG size-limit message shown by MergeDocumentFragment. Confirming runs
 * no code.
 */
package app.documents;

import app.common.DialogHelper;

class JpegLimitCallback implements DialogHelper.SimpleCallback {
    final MergeDocumentFragment fragment;

    JpegLimitCallback(MergeDocumentFragment mergeDocumentFragment) {
        this.fragment = mergeDocumentFragment;
    }

    @Override
    public void onConfirm() {
    }
}
