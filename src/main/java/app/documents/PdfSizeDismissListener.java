/*
 * Dialog callback that onPdfPicked passes with the oversize PDF message; confirming it does
 * nothing.
 */
package app.documents;

import app.common.DialogHelper;

class PdfSizeDismissListener implements DialogHelper.SimpleCallback {
    final DocumentUploadFragment fragment;

    PdfSizeDismissListener(DocumentUploadFragment documentUploadFragment) {
        this.fragment = documentUploadFragment;
    }
    @Override public void onConfirm() {
    }

}
