/*
 * Read-only settings: visible card count, allowed swipe direction, interpolator.
 */
package app.cardstack;

import android.view.animation.Interpolator;

public interface CardStackSetting {

    public int getVisibleCount();

    public SwipeDirection getSwipeDirection();

    public Interpolator getInterpolator();

}
