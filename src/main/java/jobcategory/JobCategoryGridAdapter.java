/*
 * Adapts the category list to a two-column RecyclerView grid, inflating a data-bound grid item for
 * each holder. The list is kept by reference, so changes the caller makes to it show up after
 * notifyDataSetChanged. Each bind sets the model, forwards clicks as onItemClick(view, position),
 * and installs an accessibility delegate. The delegate maps the position to a grid row and column
 * and gives an "n of size" state.
 */
package jobcategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.jiocandidate.views.base.OnItemClickListener;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

import app.common.PdfHelper;
import app.databinding.CandidateCardBinding;

public class JobCategoryGridAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Raw list stored by reference; bindCategory casts each element to CategoryModel.
     */
    private final ArrayList jobCategories;
    private final OnItemClickListener clickListener;

    JobCategoryGridAdapter(Context context, ArrayList<CategoryModel> items,
                           OnItemClickListener onItemClickListener) {
        this.context = context;
        this.jobCategories = items;
        this.clickListener = onItemClickListener;
    }

    /**
     * The position must be within the list; the holder captures both the position and the list's
     * size at this moment.
     */
    public void bindCategory(GridViewHolder holder, int position) {
        holder.bind(position, (CategoryModel)jobCategories.get(position));
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CandidateCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_job_category_grid, parent, false);
        return new GridViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return jobCategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GridViewHolder instances.
        bindCategory((GridViewHolder) holder, position);
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        CandidateCardBinding binding;

        GridViewHolder(CandidateCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClicked(int position, View view) {
            // The listener is not null-checked, so a null one throws on click.
            clickListener.onItemClick(view,position);
        }

        void bind(int position, CategoryModel model) {
            binding.setModel(model);
            // Applies the model to the views immediately, before the listeners and delegate are
            // attached.
            binding.executePendingBindings();
            View v=itemView;
            String categoryName = model.getCategoryName();
            String jobCount = PdfHelper.spellDigits(model.getCategoryCount());
            int size = jobCategories.size();
            v.setClickable(true);
            v.setFocusable(true);
            ViewCompat.setAccessibilityDelegate(v, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(@NonNull View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);

                    // Set the role as a button
                    info.setClassName(Button.class.getName());

                    // Pass category name and job count in content description
                    String customContentDescription = String.format("%s, Number of jobs: %s", categoryName, jobCount);
                    info.setContentDescription(customContentDescription);

                    // Collection info for accessibility
                    info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(position / 2, 1, position % 2, 1, false, false));

                    // Indicate the card's position
                    String positionText = (position + 1) + " of " + size;
                    // Position 5 in a list of 8 reads "6 of 8".
                    info.setStateDescription(positionText);

                    // Expose a click action labelled "Activate"
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, "Activate"));
                }
            });
            // Each bind replaces the listener, so a recycled holder reports its current position.
            v.setOnClickListener((view) -> onItemClicked(position, view));
        }
    }
}
