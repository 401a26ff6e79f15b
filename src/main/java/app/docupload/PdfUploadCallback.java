/*
 * Callback for the oversized PDF dialog; it keeps the upload fragment and does nothing on confirm.
 */
package app.docupload;

import app.common.DialogHelper;

class PdfUploadCallback implements DialogHelper.SimpleCallback {
    final DocumentUploadFragment2 fragment;

    PdfUploadCallback(DocumentUploadFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }
}
