/*
 * Binds one job card to a JobListing. The root card and four TextViews are found by binding tag
 * alone, since no id map is given; the card and three texts go to SummaryCardBinding and the
 * location text is kept here. Bit 1 marks a new summary and bit 2 a full invalidation.
 * executeBindings reads title, id, days and location from the summary and writes all four texts
 * whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.model.JobListing;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class JobItemBinding extends SummaryCardBinding {
    private static final ViewDataBinding.IncludedLayouts includeLayouts;
    private static final SparseIntArray viewIdMap;
    private final TextView tvLocation;
    private long dirtyFlags = -1;

    static {
        includeLayouts = null;
        // With a null id map, mapBindings fills the five slots from tagged views alone, so every
        // bound view must carry a binding tag in the layout.
        viewIdMap = null;
    }

    public JobItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includeLayouts, viewIdMap));
    }

    private JobItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[0],
                (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.cardView.setTag(null);
        this.tvLocation = (TextView) bindings[3];
        this.tvLocation.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setSummary(JobListing summary) {
        // Stores the listing and marks bit 1; the texts change only on the rebind requested below.
        this.mSummary = summary;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JobListing summary = this.mSummary;
        String subtitle = null;
        String locationjobLocationSummary = null;
        String title = null;
        String value = null;
        String valuejobIdSummary = null;
        if ((dirtyFlags & 3) != 0) {
            // A null summary leaves every getter result null, and the texts are still written from
            // those values.
            if (summary != null) {
                title = summary.getJobTitle();
                value = summary.getJobId();
                subtitle = summary.getDays();
                locationjobLocationSummary = summary.getJobLocation();
            }
            locationjobLocationSummary = "Location: " + locationjobLocationSummary;
            // The job id is passed as a format argument to the jobID string resource, read through
            // the value view's resources.
            valuejobIdSummary = this.valueText.getResources().getString(R.string.jobID, value);
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, locationjobLocationSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valuejobIdSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough for a full pass because the mask-3 tests accept it as well as
            // bit 1.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the summary variable is accepted; any other id returns false.
        if (BR.summary == variableId) {
            setSummary((JobListing) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
