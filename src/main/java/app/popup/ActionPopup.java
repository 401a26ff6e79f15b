package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A small popup anchored below a view that lists StatusItems, one row each (icon and title).
 * A click on a row goes to the listener with the item; the caller decides whether to dismiss.
 */
public class ActionPopup {

    /**
     * Receives the item whose row was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(StatusItem item);
    }

    private final Context context;
    private final LinearLayout container;
    private final PopupWindow window;
    private final List<StatusItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * orientation is a LinearLayout orientation: 1 stacks the rows vertically, 0 side by side.
     */
    public ActionPopup(Context context, int orientation) {
        this.context = context;
        this.container = new LinearLayout(context);
        this.container.setOrientation(orientation);
        this.container.setBackgroundColor(Color.WHITE);
        this.window = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.window.setOutsideTouchable(true);
        this.window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addItem(StatusItem item) {
        items.add(item);
        item.setAdded(true);
        refresh();
    }

    /**
     * Same as addItem.
     */
    public void add(StatusItem item) {
        addItem(item);
    }

    /**
     * Makes the item the popup's only row.
     */
    public void setItem(StatusItem item) {
        for (StatusItem old : items) {
            old.setAdded(false);
        }
        items.clear();
        addItem(item);
    }

    public void removeItem(StatusItem item) {
        items.remove(item);
        item.setAdded(false);
        refresh();
    }

    /**
     * Redraws the item's row from its current state.
     */
    public void updateItem(StatusItem item) {
        refresh();
    }

    /**
     * Same as updateItem.
     */
    public void applyItem(StatusItem item) {
        updateItem(item);
    }

    /**
     * Marks the item as the selected one; every other item is unselected.
     */
    public void select(StatusItem item) {
        for (StatusItem each : items) {
            each.setSelected(each == item);
        }
        item.setSelected(true);
        refresh();
    }

    /**
     * Rebuilds the rows from the items.
     */
    public void refresh() {
        container.removeAllViews();
        int padding = dp(10);
        for (final StatusItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextColor(Color.BLACK);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            if (item.getIconRes() != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            }
            row.setSelected(item.isSelected());
            row.setTypeface(null, item.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            container.addView(row);
        }
    }

    /**
     * colorRes is a color resource id.
     */
    public void setBackgroundColor(int colorRes) {
        container.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Same as setBackgroundColor.
     */
    public void setColor(int colorRes) {
        setBackgroundColor(colorRes);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnItemClickListener.
     */
    public void setOnItemSelectedListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Same as setOnItemClickListener.
     */
    public void setCallback(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Shows the popup below the anchor view.
     */
    public void show(View anchor) {
        refresh();
        window.showAsDropDown(anchor);
    }

    /**
     * Same as show.
     */
    public void showAt(View anchor) {
        show(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
