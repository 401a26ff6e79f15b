package app.schedule;

import android.view.View;

/**
 * Called when a row of the scheduled-assessment list is tapped.
 */
public interface ItemClickListener {

    void onItemClick(int position, View view);
}
