/*
 * Backs a spinner by inflating a new row from the given layout, for both the closed view and the
 * drop-down list, and filling that row's text1 with the member's displayName. Every item must be a
 * MemberItem, or the cast in createRow fails.
 */
package galdelix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over MemberItem entries: each row shows the member's displayName. The layout
 * must contain android.R.id.text1.
 */
public class MemberDropdownAdapter extends ArrayAdapter {
    private final Context context;
    private final int resourceId;
    private final List items;

    public MemberDropdownAdapter(Context context, int resourceId, List items) {
        super(context, resourceId, items);
        this.context = context;
        this.resourceId = resourceId;
        this.items = items;
    }

    private View createRow(int position, ViewGroup parent) {
        // convertView is never reused, so each call inflates a new row. A null displayName leaves
        // the text empty.
        View row = LayoutInflater.from(context).inflate(resourceId, parent, false);
        TextView textView = (TextView) row.findViewById(android.R.id.text1);
        textView.setText(((MemberItem) this.items.get(position)).displayName.getValue());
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
