/*
 * Dialog callback that, on confirm, opens the job category screen through the given fragment's
 * activity with newInstance(true).
 */
package app.joblist;

import app.common.DialogHelper;
import jobcategory.JobCategoryFragment;

class NoJobsAlertCallback implements DialogHelper.SimpleCallback {

    final JobListFragment fragment;

    NoJobsAlertCallback(JobListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.mActivity.showFragment(JobCategoryFragment.newInstance(true));
    }

}
