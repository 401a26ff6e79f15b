/*
 * Dialog callback that onImagePicked passes with the oversize JPEG message; confirming it does
 * nothing.
 */
package app.documents;

import app.common.DialogHelper;

class ImageSizeDismissListener implements DialogHelper.SimpleCallback {
    final DocumentUploadFragment fragment;

    ImageSizeDismissListener(DocumentUploadFragment documentUploadFragment) {
        this.fragment = documentUploadFragment;
    }

    @Override
    public void onConfirm() {
    }
}
