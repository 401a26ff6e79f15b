/*
 * Adapts View.OnClickListener into a callback that also receives a position fixed when the
 * listener was created.
 */
package app.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    final ClickCallback callback;
    /**
     * Set once per listener; build a new listener if the position changes.
     */
    final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.callback.onClicked(this.position, view);
    }

    public interface ClickCallback {
        void onClicked(int position, View view);
    }

}
