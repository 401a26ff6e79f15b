/*
 * Shows a list of DiscoverContent.Section items by name in a Spinner, for both the closed view and
 * the dropdown. getView and getDropDownView both call createView. createView inflates a new row,
 * centres the section name and attaches an accessibility delegate that announces the row as a
 * spinner item with its position and a click action. getPosition goes through indexOf, which casts
 * the item to a Section before the base lookup.
 */
package app.discover2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import java.util.ArrayList;

public class LanguageAdapter extends ArrayAdapter {
    private final Context context;
    private final int viewResourceId;
    /**
     * Same list given to the base adapter; createView reads rows from it by position.
     */
    private final ArrayList items;

    public LanguageAdapter(Context context, int layoutResourceId, ArrayList data) {
        super(context, layoutResourceId, data);
        this.context = context;
        viewResourceId = layoutResourceId;
        items = data;
    }

    /**
     * convertView is not reused; every call inflates a fresh row from viewResourceId.
     */
    private View createView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(viewResourceId, parent, false);
        // The layout must contain a TextView with id android.R.id.text1, otherwise the cast or
        // setPadding fails.
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setPadding(12, 0, 0, 0);
        textView.setGravity(Gravity.CENTER);

        // Every item must be a DiscoverContent.Section or the cast throws ClassCastException.
        DiscoverContent.Section section = (DiscoverContent.Section) items.get(position);
        textView.setText(section.getName());

        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {

            @Override
            public void onInitializeAccessibilityNodeInfo(
                    View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Spinner.class.getName());
                info.setContentDescription("Language: " + section.getName());
                // Position is announced one-based, e.g. position 0 in a list of 3 is read as "1 of
                // 3".
                info.setStateDescription((position + 1) + " of " + items.size());
                info.addAction(new AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        "Select " + section.getName() + " language"));
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getPosition(Object item) {
        // Any object that is not a Section throws ClassCastException here instead of returning -1.
        return indexOf((DiscoverContent.Section) item);
    }

    public int indexOf(DiscoverContent.Section r) {
        return super.getPosition(r);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

}
