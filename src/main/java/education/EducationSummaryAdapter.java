/*
 * Read-only RecyclerView adapter showing each EducationEntry's institute, course name and full
 * start and end values, with no click handling.
 */
package education;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractSummaryBinding;
import app.util.StringUtils;

import com.vallelia.velbeno.R;

import java.util.List;

public class EducationSummaryAdapter extends RecyclerView.Adapter<EducationSummaryAdapter.SummaryViewHolder> {
    /**
     * Held by reference; whoever owns the list must notify the adapter after changing it.
     */
    private final List educations;

    public EducationSummaryAdapter(List educations) {
        this.educations = educations;
    }

    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        AbstractSummaryBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_oa_education, parent, false);
        return new SummaryViewHolder(binding);
    }

    public void onBindViewHolder(SummaryViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    /**
     * Unlike EducationListAdapter, the dates are shown whole, joined by " - "; the institute is
     * lowercased before StringUtils.capitalize.
     */
    public void bindItem(SummaryViewHolder viewHolder, int position) {
        viewHolder.binding.thirdText.setText(StringUtils.capitalize(((EducationEntry) educations.get(position)).institute.getValue().toLowerCase()));
        viewHolder.binding.firstText.setText(((EducationEntry) educations.get(position)).courseName.getValue());
        viewHolder.binding.secondText.setText(((EducationEntry) educations.get(position)).startDate.getValue() + " - " + ((EducationEntry) educations.get(position)).endDate.getValue());
    }

    public int getItemCount() {
        return educations.size();
    }

    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        final AbstractSummaryBinding binding;

        public SummaryViewHolder(AbstractSummaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
