/*
 * Fills a spinner from a list of PreboardPageStates options. The closed view and the drop-down
 * rows are built the same way, with createRow: it inflates the given layout and writes the
 * option's educationState value into its text1 view. Although the adapter is generic, every item
 * must be a PreboardPageStates at runtime.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.candidate.data2.PreboardPageStates;

/**
 * Spinner adapter over PreboardPageStates options: each row shows the option's educationState
 * (its label). The layout must contain android.R.id.text1.
 */
public class DropdownAdapter<T> extends ArrayAdapter<T> {
    private final Context context;
    private final int resourceId;
    private final List<T> items;

    public DropdownAdapter(Context context, int resourceId, List<T> items) {
        super(context, resourceId, items);
        this.context = context;
        this.resourceId = resourceId;
        this.items = items;
    }

    private View createRow(int position, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(resourceId, parent, false);
        TextView textView = (TextView) row.findViewById(android.R.id.text1);
        // The cast fails with ClassCastException for any other item type. An educationState
        // holding a non-text value fails the same way.
        textView.setText((CharSequence) ((PreboardPageStates) this.items.get(position)).educationState.getValue());
        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.createRow(position, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.createRow(position, parent);
    }
}
