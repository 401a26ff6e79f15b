/*
 * Shows BankLiveData entries in a spinner, building both the closed view and each dropdown row
 * with createRow, with the entry's BankName value as the text. getPosition casts its argument and
 * hands it to ArrayAdapter's own lookup through getPositionOf.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vallelia.jiocandidate.model.BankLiveData;

import java.util.List;

public class BankSpinnerAdapter extends ArrayAdapter {
    private final Context context;
    private final int resourceId;
    private final List items;

    public BankSpinnerAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.resourceId = textViewResourceId;
        this.items = objects;
    }

    private View createRow(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row. The layout must contain a TextView with
        // android.R.id.text1, or setPadding on the next lines throws NullPointerException.
        View row = LayoutInflater.from(context).inflate(resourceId, parent, false);
        TextView textView = row.findViewById(android.R.id.text1);
        // Sets 12 pixels of left padding and zero on the other sides.
        textView.setPadding(12, 0, 0, 0);
        textView.setText((CharSequence) ((BankLiveData) items.get(position)).BankName.getValue());

        return row;
    }

    public int getPositionOf(BankLiveData item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createRow(position, convertView, parent);
    }

    @Override
    public int getPosition(Object item) {
        // Casting first means a non-BankLiveData argument throws ClassCastException rather than
        // returning -1 for "not found".
        return getPositionOf((BankLiveData) item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createRow(position, convertView, parent);
    }
}
