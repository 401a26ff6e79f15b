/*
 * Feeds a RecyclerView with one header row followed by one card per VideoItem taken from a
 * DiscoverContent. Position 0 is the header, bound to the content's poster and banner URLs, and
 * any position p above 0 shows items.get(p - 1). Each card's root view stores its item index as a
 * tag, so a tap can look the item up again. Tapping an item whose status is X asks the fragment to
 * play it, and every tap is then reported to the VideoSelectListener.
 */
package app.discover2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardBinding;
import app.databinding.TextPairBaseBinding;

import com.vallelia.jiocandidate.views.base.CommonUtils;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

public class DiscoverAdapter extends RecyclerView.Adapter {

    private final Context context;
    final private DiscoverFragment fragment;
    private final DiscoverContent state;
    /**
     * This is the list object DiscoverContent returned at construction, so reorders made through
     * that content show here. A later setItems on the content does not reach this adapter.
     */
    private final ArrayList items;
    private final VideoSelectListener clickListener;

    public DiscoverAdapter(Context context, DiscoverFragment fragment, DiscoverContent content, VideoSelectListener listener) {
        this.context = context;
        this.state = content;
        this.fragment = fragment;
        this.items = content.getItems();
        clickListener = listener;
    }

    private void onItemClicked(View item) {
        // The tag is the item index set in onBindViewHolder, so it already has the header offset
        // removed.
        int index = (int) item.getTag();
        if (((DiscoverContent.VideoItem) items.get(index)).getStatus().equals("X"))
            fragment.playVideo(((DiscoverContent.VideoItem)items.get(index)).getId());
        clickListener.onVideoSelected(((DiscoverContent.VideoItem)items.get(index)));
    }

    @Override
    public int getItemCount() {
        // One extra row holds the header, so three items give four rows.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 2 a card, and onCreateViewHolder switches on these values.
        return position == 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.bindHeader(state.getPosterUrl(), state.getBannerUrl());
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Items with status X load their thumbnail from videoId and the rest from title, both
            // with the placeholder card drawable.
            if (((DiscoverContent.VideoItem) items.get(position - 1)).getStatus().equals("X"))
                CommonUtils.loadImage(itemHolder.thumbnail, ((DiscoverContent.VideoItem)items.get(position - 1)).getVideoId(), context.getDrawable(R.drawable.placeholder_card));
            else CommonUtils.loadImage(itemHolder.thumbnail, ((DiscoverContent.VideoItem)items.get(position - 1)).getTitle(), context.getDrawable(R.drawable.placeholder_card));
            itemHolder.bindItem(((DiscoverContent.VideoItem) items.get(position - 1)));
            // The tag and listener are reset on every bind because a recycled holder may last have
            // shown another item; position 3 stores tag 2.
            itemHolder.rootLayout.setTag(position - 1);
            itemHolder.rootLayout.setOnClickListener(view -> onItemClicked(view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            TextPairBaseBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.header_my_jio, parent, false);
            return new HeaderViewHolder(headerBinding);
        } else {
            CardBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_discover_my_jio, parent, false);
            return new ItemViewHolder(itemBinding);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextPairBaseBinding binding;
        HeaderViewHolder(TextPairBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Receives posterUrl as subTitle and bannerUrl as title, and executePendingBindings
         * applies them at once.
         */
        void bindHeader(String subTitle, String title) {
            binding.setSubtitle(subTitle);
            binding.setTitle(title);
            binding.executePendingBindings();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        CardBinding binding;
        ImageView thumbnail;
        ConstraintLayout rootLayout;

        ItemViewHolder(CardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            rootLayout = binding.getRoot().findViewById(R.id.rootLayout);
            thumbnail = this.binding.getRoot().findViewById(R.id.ivVideoThumbnail);
        }

        void bindItem(DiscoverContent.VideoItem model) {
            binding.setModel(model);
            binding.executePendingBindings();

        }
    }

    public interface VideoSelectListener {
        void onVideoSelected(DiscoverContent.VideoItem item);
    }
}
