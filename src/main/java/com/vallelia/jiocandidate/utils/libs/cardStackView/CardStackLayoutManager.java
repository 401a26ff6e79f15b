package com.vallelia.jiocandidate.utils.libs.cardStackView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.cardstack.CardStackListener;
import app.cardstack.SwipeDirection;

/**
 * Lays the adapter's items out as a stack of cards: the card at the top position lies on top,
 * centred, and the next cards show below it, each a little smaller and lower. The top card can be
 * swiped away to the left or right, which moves the top position on by one. The listener hears of
 * dragging, swipes, cards appearing and disappearing, and the stack running out.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    /** Cards shown at once, the top one included. */
    private static final int VISIBLE_COUNT = 3;
    /** How much smaller each card below the top one is drawn. */
    private static final float SCALE_STEP = 0.05f;
    /** How far below the card above it each lower card is drawn, in dp. */
    private static final int TRANSLATION_STEP_DP = 8;

    private final Context context;
    private final CardStackListener listener;
    private int topPosition = 0;
    private int appearedPosition = RecyclerView.NO_POSITION;
    private ItemTouchHelper touchHelper;

    /**
     * A null listener is replaced by CardStackListener.EMPTY.
     */
    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener != null ? listener : CardStackListener.EMPTY;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (topPosition >= count) {
            return;
        }
        int step = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TRANSLATION_STEP_DP,
                context.getResources().getDisplayMetrics());
        int last = Math.min(topPosition + VISIBLE_COUNT, count) - 1;
        // The lowest card is added first, so the top card is drawn last, above the others.
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            int depth = position - topPosition;
            float scale = 1f - depth * SCALE_STEP;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(0);
            view.setTranslationY(depth * step);
            view.setRotation(0);
        }
        if (appearedPosition != topPosition) {
            appearedPosition = topPosition;
            listener.onCardAppeared(getChildAt(getChildCount() - 1), topPosition);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        touchHelper = new ItemTouchHelper(new SwipeCallback());
        touchHelper.attachToRecyclerView(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
            touchHelper = null;
        }
    }

    /**
     * Lets only the top card be swiped, left or right.
     */
    private class SwipeCallback extends ItemTouchHelper.SimpleCallback {

        SwipeCallback() {
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (viewHolder.getAdapterPosition() != topPosition) {
                return 0;
            }
            return super.getSwipeDirs(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            listener.onCardDisappeared(viewHolder.itemView, topPosition);
            topPosition++;
            listener.onCardSwiped(direction == ItemTouchHelper.LEFT ? SwipeDirection.Left : SwipeDirection.Right);
            if (topPosition >= getItemCount()) {
                listener.onCardStackEmpty();
            }
            requestLayout();
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive && recyclerView.getWidth() > 0) {
                float ratio = Math.min(1f, Math.abs(dX) / recyclerView.getWidth());
                listener.onCardDragging(dX < 0 ? SwipeDirection.Left : SwipeDirection.Right, ratio);
            }
        }
    }
}
