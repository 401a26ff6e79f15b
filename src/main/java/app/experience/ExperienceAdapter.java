/*
 * Picks a row layout from editListener alone when inflating, and wraps either binding in the one
 * ViewHolder type so that bind code is shared. Each row is then filled from the item's LiveData
 * values at bind time. Rows do not observe those LiveData, so a later change shows only after the
 * caller notifies the adapter.
 */
package app.experience;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemStatsBinding;
import app.databinding.ThreeTextBinding;

import com.vallelia.velbeno.R;

import java.util.List;

/**
 * Lists the candidate's experiences. Built with the list alone it shows the read-only rows of the
 * profile summary (item_oa_experience); built with the two listeners it shows the rows of
 * ExperienceListFragment (item_oa_experience1) with their edit and delete icons. Items must be
 * Experience. It holds the caller's list, not a copy, so the caller notifies it after a change.
 */
public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.ExperienceViewHolder> {
    private final List experiences;
    /**
     * This listener must be set whenever editListener is set, because the delete click calls it
     * without a null check.
     */
    private final OnDeleteClickListener deleteListener;
    private final OnEditClickListener editListener;

    public ExperienceAdapter(List experiences) {
        this(experiences, null, null);
    }

    public ExperienceAdapter(List experiences, OnDeleteClickListener deleteListener, OnEditClickListener editListener) {
        this.experiences = experiences;
        this.deleteListener = deleteListener;
        this.editListener = editListener;
    }

    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A null editListener selects the read-only layout; deleteListener is not consulted here,
        // so a delete listener given without an edit listener shows no icons.
        if (editListener == null) {
            ThreeTextBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_oa_experience, parent, false);
            // textView2 fills the designation slot, textView1 the company and textView3 the date
            // span; both icon slots are null.
            return new ExperienceViewHolder(binding.getRoot(), binding.textView2, binding.textView1, binding.textView3, null, null);
        }
        ItemStatsBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_oa_experience1, parent, false);
        // In this layout imageView2 is the edit icon and imageView1 the delete icon.
        return new ExperienceViewHolder(binding.getRoot(), binding.textView2, binding.textView1, binding.textView3, binding.imageView2, binding.imageView1);
    }

    @Override
    public void onBindViewHolder(ExperienceViewHolder viewHolder, int position) {
        // The raw list is cast item by item, so any element that is not an Experience throws
        // ClassCastException here.
        Experience experience = (Experience) experiences.get(position);
        viewHolder.designationText.setText(experience.jobTitle.getValue());
        viewHolder.companyText.setText(experience.employer.getValue());
        // Values are read once per bind, and a null date is concatenated as the text null; for
        // example, start "S" with no end gives "S - null".
        viewHolder.durationText.setText(experience.startDate.getValue() + " - " + experience.endDate.getValue());
        if (editListener != null) {
            // Each bind sets new listeners that capture this row's item and replace those left by
            // a recycled row, so a click reports the item last bound.
            viewHolder.editIcon.setOnClickListener(v -> editListener.onEditClick(experience, v));
            viewHolder.deleteIcon.setOnClickListener(v -> deleteListener.onDeleteClick(experience, v));
        }
    }

    @Override
    public int getItemCount() {
        // Reads the caller's live list; after adding or removing items the caller must notify the
        // adapter, or the positions passed to onBindViewHolder can fall outside the list.
        return experiences.size();
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(Experience experience, View view);
    }

    public interface OnEditClickListener {
        void onEditClick(Experience experience, View view);
    }

    /**
     * editIcon and deleteIcon are null for read-only rows; onBindViewHolder touches them only when
     * editListener is set.
     */
    public static class ExperienceViewHolder extends RecyclerView.ViewHolder {
        final TextView designationText;
        final TextView companyText;
        final TextView durationText;
        final ImageView editIcon;
        final ImageView deleteIcon;

        ExperienceViewHolder(View root, TextView designationText, TextView companyText, TextView durationText,
                             ImageView editIcon, ImageView deleteIcon) {
            super(root);
            this.designationText = designationText;
            this.companyText = companyText;
            this.durationText = durationText;
            this.editIcon = editIcon;
            this.deleteIcon = deleteIcon;
        }
    }
}
