package app.docupload;

import app.common.DialogHelper;

/**
 * Dialog callback for the PDF size-limit message; it holds a reference to the upload fragment.
 */
class PdfSizeDialogListener implements DialogHelper.SimpleCallback {
    final DocumentUploadFragment fragment;

    PdfSizeDialogListener(DocumentUploadFragment f) {
        this.fragment = f;
    }

    @Override
    public void onConfirm() {
    }
}
