package app.docupload;

import app.common.DialogHelper;

/**
 * Dialog callback for the image size-limit message; it holds a reference to the upload fragment.
 */
class ImageSizeDialogListener implements DialogHelper.SimpleCallback {
    final DocumentUploadFragment fragment;

    ImageSizeDialogListener(DocumentUploadFragment f) {
        this.fragment = f;
    }

    @Override
    public void onConfirm() {
    }
}
