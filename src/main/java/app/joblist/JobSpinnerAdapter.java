/*
 * Spinner adapter over TextEntry items that leaves the last entry out of the visible count.
 * getView and getDropDownView both build a fresh row that shows the entry's text and describes it
 * as a Spinner to accessibility services. Position lookups go through indexOfItem.
 */
package app.joblist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.vallelia.jiocandidate.model.TextEntry;

import java.util.ArrayList;

public class JobSpinnerAdapter extends ArrayAdapter {

    private final Context context;
    private final int layoutResId;
    private final ArrayList items;

    public JobSpinnerAdapter(Context context, int layoutResId, ArrayList items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    private View buildView(int position, View view, ViewGroup parent) {
        // The recycled view argument is ignored, so every call inflates a new row.
        View itemView = LayoutInflater.from(this.context).inflate(this.layoutResId, parent,false);

        // setPadding takes pixels, so this is 12 px on the left only.
        int strPadding = 12;
        TextView textView = itemView.findViewById(android.R.id.text1);
        textView.setPadding(strPadding, 0, 0, 0);

        // items is the same list given to the superclass, so positions here match super.getCount.
        final TextEntry entry = (TextEntry) items.get(position);
        textView.setText(entry.getsText());

        ViewCompat.setAccessibilityDelegate(itemView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(view, info);
                // The entry captured here supplies the spoken description for this row.
                info.setClassName(Spinner.class.getName());
                info.setContentDescription(entry.getsText());
            }
        });

        return itemView;
    }

    /**
     * Uses ArrayAdapter's lookup, which matches by equals and returns -1 if the entry is absent.
     */
    public int indexOfItem(TextEntry entry) {
        return super.getPosition(entry);
    }

    // The last entry is not counted.
    @Override
    public int getCount() {
        // For example, 5 items give a count of 4. An empty list stays at 0 rather than becoming
        // -1.
        int count = super.getCount();
        return count > 0 ? count - 1 : count;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return buildView(position, view, parent);
    }

    /**
     * Casts the item first, so passing a non-TextEntry throws ClassCastException instead of
     * returning -1.
     */
    @Override
    public int getPosition(Object item) {
        return indexOfItem((TextEntry) item);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return buildView(position, view, parent);
    }

}
