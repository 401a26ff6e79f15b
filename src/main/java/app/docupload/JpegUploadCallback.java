/*
 * Callback for the oversized JPEG dialog; it keeps the upload fragment and does nothing on
 * confirm.
 */
package app.docupload;

import app.common.DialogHelper;

class JpegUploadCallback implements DialogHelper.SimpleCallback {
    final DocumentUploadFragment2 fragment;

    JpegUploadCallback(DocumentUploadFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }
}
