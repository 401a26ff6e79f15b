/*
 * A ViewPager whose swiping can be turned off. When pagingEnabled is false, both touch hooks
 * return false without calling super, so swipes are never intercepted and never scroll pages.
 * Paging starts enabled.
 */
package com.vallelia.jiocandidate.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = true;
    public CustomViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) { return pagingEnabled && super.onInterceptTouchEvent(event); }
    @Override
    public boolean onTouchEvent(MotionEvent event) { return pagingEnabled && super.onTouchEvent(event); }
    /**
     * Only touch handling is gated, so setCurrentItem still changes pages while paging is
     * disabled.
     */
    public void setPagingEnabled(boolean enabled) { pagingEnabled = enabled; }

}
