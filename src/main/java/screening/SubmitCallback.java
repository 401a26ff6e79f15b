/*
 * Dialog confirm handler that, when confirmed, has the held questions fragment's activity replace
 * its content with JobCategoryFragment.newInstance(false).
 */
package screening;

import jobcategory.JobCategoryFragment;

import app.common.DialogHelper;

class SubmitCallback implements DialogHelper.SimpleCallback {

    final ScreeningQuestionsFragment fragment;

    SubmitCallback(ScreeningQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.mActivity.replaceFragment(JobCategoryFragment.newInstance(false));
    }
}
