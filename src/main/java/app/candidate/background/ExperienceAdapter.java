/*
 * Binds a list of employment entries to RecyclerView rows. Each row shows the entry's title-cased
 * job title and shows a message line when isCurrent is not "X". A tap on the row's icon is passed
 * to the listener together with the entry.
 */
package app.candidate.background;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.velbeno.R;

import app.databinding.StatusBannerBinding;
import app.util.StringUtils;

import java.util.List;

public class ExperienceAdapter extends RecyclerView.Adapter {

    /**
     * A raw list: every element must be a BackgroundEmploymentForm, since bindItem casts each one.
     */
    private final List items;
    private final OnItemClickListener listener;

    public class ExperienceViewHolder extends RecyclerView.ViewHolder {
        final StatusBannerBinding binding;

        public ExperienceViewHolder(StatusBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BackgroundEmploymentForm item, View view);
    }

    public ExperienceAdapter(List items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void bindItem(ExperienceViewHolder holder, int position) {
        // The job title is lowercased before toTitleCase, so "SOFTWARE ENGINEER" goes in as
        // "software engineer". Both jobTitle and isCurrent are dereferenced, so each must be a
        // non-null String.
        holder.binding.titleText.setText(StringUtils.toTitleCase(((String) ((BackgroundEmploymentForm) items.get(position)).jobTitle.getValue()).toLowerCase()));
        // The lambda captures this bind's position, so a click reports the item at the position
        // the row was bound with.
        holder.binding.iconImage.setOnClickListener(v -> listener.onItemClick((BackgroundEmploymentForm) items.get(position), v));
        if (!((String) ((BackgroundEmploymentForm) items.get(position)).isCurrent.getValue()).equals("X")) {
            holder.binding.messageText.setVisibility(View.VISIBLE);
        } else {
            holder.binding.messageText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ExperienceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StatusBannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_pb_background_experience, parent, false);
        return new ExperienceViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ExperienceViewHolder.
        bindItem((ExperienceViewHolder) holder, position);
    }
}
