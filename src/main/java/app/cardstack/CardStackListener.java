/*
 * Callbacks for card stack events: dragging with a direction and ratio, swiping, rewinding, a card
 * appearing or disappearing at a position, and the stack running empty.
 */
package app.cardstack;

import android.view.View;

public interface CardStackListener {
    public void onCardDragging(SwipeDirection direction, float ratio);

    public void onCardSwiped(SwipeDirection direction);

    public void onCardRewound();

    public void onCardAppeared(View view, int position);

    public void onCardDisappeared(View view, int position);

    public void onCardStackEmpty();

    /**
     * Implements all six callbacks with empty bodies, so a field can hold it instead of null and
     * still be called without checks.
     */
    public CardStackListener EMPTY = new CardStackListener() {
        @Override
        public void onCardDragging(SwipeDirection direction, float ratio) {

        }

        @Override
        public void onCardSwiped(SwipeDirection direction) {

        }

        @Override
        public void onCardRewound() {

        }

        @Override
        public void onCardAppeared(View view, int position) {

        }

        @Override
        public void onCardDisappeared(View view, int position) {

        }

        @Override
        public void onCardStackEmpty() {

        }
    };
}
