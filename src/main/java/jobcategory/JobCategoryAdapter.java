/*
 * Turns a list of CategoryModel into data-bound card views for an ArrayAdapter, counting rows from
 * its own copy of the list while getItem reads from the list handed to the superclass. getView
 * inflates a card only when no recycled view is supplied and keeps a CategoryViewHolder in the
 * view's tag for reuse. Each bind sets the model, forwards clicks with the position to the
 * OnCategoryClickListener, and installs an accessibility delegate. The delegate presents the card
 * as a button with its name, spelled job count and an "n of size" state.
 */
package jobcategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;

import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

import app.common.PdfHelper;
import app.databinding.CategoryItemBinding;

public class JobCategoryAdapter extends ArrayAdapter<CategoryModel> {
    /**
     * Filled once in the constructor, so getCount reflects the list as it was at construction.
     */
    private final ArrayList<CategoryModel> items = new ArrayList<>();
    private final JobCategoryFragment.OnCategoryClickListener listener;

    JobCategoryAdapter(@NonNull Context context, ArrayList<CategoryModel> categoryModels, JobCategoryFragment.OnCategoryClickListener listener) {
        // Resource id 0 is never used for inflation, because getView is overridden and inflates
        // its own layout through data binding.
        super(context, 0, categoryModels);
        this.items.clear();
        this.items.addAll(categoryModels);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        // A fresh view gets a new holder stored in its tag; a recycled convertView must carry that
        // tag, since the else branch casts it back.
        if (convertView == null) {
            CategoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.item_job_category_card, parent, false);
            convertView = binding.getRoot();
            viewHolder = new CategoryViewHolder(binding);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (JobCategoryAdapter.CategoryViewHolder) convertView.getTag();
        // The copy's size is passed so the spoken "n of size" matches getCount.
        viewHolder.bind(position, getItem(position), items.size(), listener);
        return convertView;
    }

    private static class CategoryViewHolder {
        CategoryItemBinding binding;

        CategoryViewHolder(CategoryItemBinding binding) {
            this.binding = binding;
        }

        /**
         * The view argument is not used; with a null listener a click does nothing.
         */
        private static void dispatchClick(JobCategoryFragment.OnCategoryClickListener listener, int position, View v) {
            if (null != listener) listener.onPositionSelected(position);
        }

        /**
         * Click listener and accessibility delegate are replaced on every bind, so a recycled view
         * never keeps the position or size captured for an earlier item.
         */
        public void bind(final int position, CategoryModel model,
                         final int size,
                         final JobCategoryFragment.OnCategoryClickListener listener) {
            binding.setModel(model);
            String text = model.getCategoryName();
            // The job count used in the spoken description comes from PdfHelper.spellDigits
            // applied to the category count, not the raw number.
            String title = PdfHelper.spellDigits(model.getCategoryCount());
            View v=binding.getRoot();
            v.setClickable(true);
            v.setFocusable(true);
            v.setOnClickListener((view) -> CategoryViewHolder.dispatchClick(listener, position, view));
            // Effectively final copies so the anonymous delegate below can capture them.
            String categoryName = text;
            String jobCount = title;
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
                    info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(position, 1, position % 2, 1, false, false));

                    // Indicate the card's position
                    String positionText = (position + 1) + " of " + size;
                    // Position is zero-based, so position 0 in a list of 5 reads "1 of 5".
                    info.setStateDescription(positionText);

                    // Expose a click action labelled "Activate"
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, "Activate"));
                }
            });

            // Applies the binding now so the recycled view shows the new model immediately rather
            // than on the next frame.
            binding.executePendingBindings();
        }
    }
}
