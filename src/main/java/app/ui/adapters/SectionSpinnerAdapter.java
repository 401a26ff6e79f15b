/*
 * Shows MiscData entries in a spinner, building both the closed view and each dropdown row with
 * createRow, with the entry's notes value as the text. getPosition casts its argument and hands it
 * to ArrayAdapter's own lookup through getPositionOf.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.profile.MiscData;

public class SectionSpinnerAdapter extends ArrayAdapter {
    private final Context context;
    private final int resourceId;
    private final List items;

    public SectionSpinnerAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.resourceId = textViewResourceId;
        this.items = objects;
    }

    private View createRow(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row. The layout must contain a TextView with
        // android.R.id.text1, or setPadding throws NullPointerException.
        View row = LayoutInflater.from(context).inflate(resourceId, parent, false);
        TextView textView = (TextView) row.findViewById(android.R.id.text1);
        // Sets 12 pixels of left padding and zero on the other sides.
        textView.setPadding(12, 0, 0, 0);
        textView.setText((CharSequence) ((MiscData) this.items.get(position)).notes.getValue());

        return row;
    }

    public int getPositionOf(MiscData item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.createRow(position, convertView, parent);
    }

    @Override
    public int getPosition(Object item) {
        // Casting first means a non-MiscData argument throws ClassCastException rather than
        // returning -1 for "not found".
        return this.getPositionOf((MiscData) item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.createRow(position, convertView, parent);
    }
}
