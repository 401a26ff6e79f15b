/*
 * Shows each JobListing from a caller-supplied list as a data-bound card in a RecyclerView and
 * reports card taps to an OnItemClickListener along with the position. onCreateViewHolder inflates
 * a card binding, and onBindViewHolder passes through bindHolder to JobViewHolder.bind. bind fills
 * the card, sets its spoken description and list position, and attaches the click handler. The
 * list is kept by reference, so getItemCount and bind always read the caller's current contents.
 */
package app.joblist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PdfHelper;
import app.databinding.SummaryCardBinding;

import com.vallelia.jiocandidate.model.JobListing;
import com.vallelia.jiocandidate.views.base.OnItemClickListener;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

public class JobListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy; its elements are cast to JobListing in bind.
     */
    private final ArrayList jobs;
    private final Context context;
    private final OnItemClickListener callback;

    JobListAdapter(Context context, ArrayList jobs, OnItemClickListener callback) {
        this.context = context;
        this.jobs = jobs;
        this.callback = callback;
    }

    public void bindHolder(JobViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself; the cast
        // assumes item_job_list generates SummaryCardBinding.
        SummaryCardBinding binding = (SummaryCardBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_job_list, viewGroup, false);
        return new JobViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.jobs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((JobViewHolder) holder, position);
    }

    class JobViewHolder extends RecyclerView.ViewHolder {

        SummaryCardBinding binding;

        JobViewHolder(SummaryCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onJobClick(int position, View view) {
            JobListAdapter.this.callback.onItemClick(view, position);
        }

        /**
         * Everything the accessibility delegate and click listener use is captured here, at bind
         * time, so a card keeps these values until it is bound again.
         */
        public void bind(int position) {
            final JobListing job = (JobListing) JobListAdapter.this.jobs.get(position);
            this.binding.setSummary(job);

            // The same PdfHelper.spellDigits result serves as the value text's description and as
            // part of the card's description below.
            final String spelledId = PdfHelper.spellDigits(job.getJobId());
            this.binding.valueText.setContentDescription(spelledId);
            // Pushes the new summary onto the views now, so a recycled card does not show the
            // previous job's values until the next frame.
            this.binding.executePendingBindings();

            final View cardView = this.binding.cardView;
            cardView.setClickable(true);
            cardView.setFocusable(true);
            final String spelledTitle = PdfHelper.spellDigits(job.getJobTitle());
            final String location = job.getJobLocation();
            // Captured once per bind; for example, position 2 in a list of 5 is announced as "3 of
            // 5".
            final int count = JobListAdapter.this.jobs.size();
            ViewCompat.setAccessibilityDelegate(cardView, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(view, info);
                    // Reporting the card as a Button makes accessibility services present it as
                    // something that can be activated.
                    info.setClassName(Button.class.getName());
                    String description = String.format("%s JobID: (%s) Location: %s",
                            spelledTitle, spelledId, location);
                    info.setContentDescription(description);
                    // Row index is the position, spanning one row, in column 0 with one column,
                    // neither a heading nor selected.
                    info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(position, 1, 0, 1, false, false));
                    info.setStateDescription((position + 1) + " of " + count);
                    // Adds action id 16 with the spoken label "Activate".
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, "Activate"));
                }
            });
            // Taps go to the fragment's callback with the position captured in this bind call.
            cardView.setOnClickListener(view -> onJobClick(position, view));
        }

    }

}
