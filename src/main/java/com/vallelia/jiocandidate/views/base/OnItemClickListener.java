package com.vallelia.jiocandidate.views.base;

import android.view.View;

/**
 * Click on a list row: the clicked view and the row's adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
