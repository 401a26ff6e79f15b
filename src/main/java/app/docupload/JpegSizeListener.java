/*
 * Confirm callback for the JPEG size-limit dialog; it holds the fragment and does nothing when
 * confirmed.
 */
package app.docupload;

import app.common.DialogHelper;

class JpegSizeListener implements DialogHelper.SimpleCallback {
    final DocumentUploadFragment3 fragment;

    JpegSizeListener(DocumentUploadFragment3 documentUploadFragment3) {
        fragment = documentUploadFragment3;
    }

    @Override
    public void onConfirm() {
    }
}
