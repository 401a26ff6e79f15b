/*
 * Confirm callback for the PDF size-limit dialog; it holds the fragment and does nothing when
 * confirmed.
 */
package app.docupload;

import app.common.DialogHelper;

class PdfSizeListener implements DialogHelper.SimpleCallback {

    final DocumentUploadFragment3 fragment;

    PdfSizeListener(DocumentUploadFragment3 documentUploadFragment3) {
        fragment = documentUploadFragment3;
    }

    @Override
    public void onConfirm() {
    }
}
