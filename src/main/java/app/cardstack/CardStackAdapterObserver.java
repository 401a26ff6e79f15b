package app.cardstack;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.utils.libs.cardStackView.CardStackLayoutManager;

/**
 * Keeps the card stack's top position in step with changes to the adapter's data.
 */
public class CardStackAdapterObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView recyclerView;

    /**
     * The layout manager is looked up on every event, so it may be set after this observer is
     * constructed.
     */
    public CardStackAdapterObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private CardStackLayoutManager getCardStackLayoutManager() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof CardStackLayoutManager) {
            return (CardStackLayoutManager) layoutManager;
        } else {
            // Every handler goes through here, so any other layout manager fails on the first
            // adapter change.
            throw new IllegalStateException("CardStackView must be set CardStackLayoutManager.");
        }
    }

    @Override
    public void onChanged() {
        // A full data change restarts the stack at the first card.
        getCardStackLayoutManager().setTopPosition(0);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // nothing to do
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        CardStackLayoutManager manager = getCardStackLayoutManager();
        int topPosition = manager.getTopPosition();
        int newTopPosition;
        if (manager.getItemCount() == 0) {
            // the last item is removed
            newTopPosition = 0;
        } else if (positionStart < topPosition) {
            // a item before the top of the center is removed
            int diff = topPosition - positionStart;
            // Example: with top 5 and a removal at 2, diff is 3 and the new top is 2. The min on
            // the next line then caps it at one below getItemCount().
            newTopPosition = topPosition - diff;
            newTopPosition = Math.min(newTopPosition, manager.getItemCount() - 1);
        } else {
            // a item after the top of the center is removed, so no needs to change top position
            return;
        }
        manager.setTopPosition(newTopPosition);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Moves are not tracked per position; every move goes to removeAllViews().
        getCardStackLayoutManager().removeAllViews();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // nothing to do
    }

}
