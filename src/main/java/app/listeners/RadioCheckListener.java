/*
 * Adapts RadioGroup's checked-change events into a callback that also receives a position fixed at
 * construction, passing the group and the checked id through unchanged.
 */
package app.listeners;

import android.widget.RadioGroup;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final CheckedCallback callback;
    final int position;

    public RadioCheckListener(CheckedCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.callback.onChecked(this.position, group, checkedId);
    }

    public interface CheckedCallback {
        void onChecked(int position, RadioGroup group, int checkedId);
    }

}
