/*
 * Dialog callback for the PDF size-limit message shown by MergeDocumentFragment. Confirming runs
 * no code.
 */
package app.documents;

import app.common.DialogHelper;

class PdfLimitCallback implements DialogHelper.SimpleCallback {
    final MergeDocumentFragment fragment;

    PdfLimitCallback(MergeDocumentFragment mergeDocumentFragment) {
        this.fragment = mergeDocumentFragment;
    }

    @Override
    public void onConfirm() {
    }
}
