/*
 * Binds a list of EducationEntry objects to rows showing the institute, course name and a
 * shortened date range, and passes edit and delete taps to the two listener interfaces. The list
 * is held by reference, so the owner changes it in place and notifies the adapter.
 */
package education;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EducationBinding2;
import app.util.StringUtils;

import com.vallelia.velbeno.R;

import java.util.List;

public class EducationListAdapter extends RecyclerView.Adapter<EducationListAdapter.EducationViewHolder> {
    /**
     * The same list object the owning fragment clears and refills.
     */
    private final List educations;
    private final EditClickListener editListener;
    private final DeleteClickListener deleteListener;

    public EducationListAdapter(List educations, EditClickListener listener, DeleteClickListener deleteListener) {
        this.educations = educations;
        this.editListener = listener;
        this.deleteListener = deleteListener;
    }

    public EducationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        EducationBinding2 binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_oa_education1, parent, false);
        return new EducationViewHolder(binding);
    }

    public void onBindViewHolder(EducationViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public void bindItem(EducationViewHolder viewHolder, int position) {
        // The institute is lowercased before StringUtils.capitalize is applied.
        viewHolder.binding.instituteText.setText(StringUtils.capitalize(((EducationEntry) educations.get(position)).institute.getValue().toLowerCase()));
        viewHolder.binding.courseText.setText(((EducationEntry) educations.get(position)).courseName.getValue());
        // Each date keeps only the text after its first space; for "a b c" it shows "b c". With no
        // space, indexOf returns -1 and the whole string is kept.
        viewHolder.binding.durationText.setText(((EducationEntry) educations.get(position)).startDate.getValue().substring(((EducationEntry) educations.get(position)).startDate.getValue().indexOf(" ") + 1) +
                " - " +
                ((EducationEntry) educations.get(position)).endDate.getValue().substring(((EducationEntry) educations.get(position)).endDate.getValue().indexOf(" ") + 1));
        // Both listeners capture the position at bind time, so the entry is looked up again when
        // the tap happens.
        viewHolder.binding.educationIcon.setOnClickListener(v -> editListener.onEditClick((EducationEntry) educations.get(position), v));
        viewHolder.binding.deleteIcon.setOnClickListener(v -> onDeleteItem(position, v));
    }

    private void onDeleteItem(int position, View v) {
        EducationEntry item = (EducationEntry) educations.get(position);
        deleteListener.onDeleteClick(item, v);
    }

    public int getItemCount() {
        return educations.size();
    }

    public interface DeleteClickListener {
        void onDeleteClick(EducationEntry educationEntry, View v);
    }

    public interface EditClickListener {
        void onEditClick(EducationEntry educationEntry, View v);
    }

    public class EducationViewHolder extends RecyclerView.ViewHolder {
        final EducationBinding2 binding;

        public EducationViewHolder(EducationBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
