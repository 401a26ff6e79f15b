/*
 * Binds a list of education entries to RecyclerView rows. Each row shows the entry's title-cased
 * degree and its institute, and shows a footer when statusFlag is not "X". A tap on the row's icon
 * is passed to the listener together with the entry.
 */
package app.candidate.background;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.velbeno.R;

import app.databinding.InfoRowBinding;
import app.util.StringUtils;

import java.util.List;

public class EducationAdapter extends RecyclerView.Adapter {

    /**
     * A raw list: every element must be a BackgroundEducationForm, since bindItem casts each one.
     */
    private final List items;
    private final OnItemClickListener listener;

    public class EducationViewHolder extends RecyclerView.ViewHolder {
        final InfoRowBinding binding;

        public EducationViewHolder(InfoRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BackgroundEducationForm item, View view);
    }

    public EducationAdapter(List items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void bindItem(EducationViewHolder holder, int position) {
        // The degree is lowercased before toTitleCase, so "BACHELOR OF SCIENCE" goes in as
        // "bachelor of science". Both degree and statusFlag are dereferenced, so each must be a
        // non-null String.
        holder.binding.subtitleText.setText(StringUtils.toTitleCase(((String) ((BackgroundEducationForm) items.get(position)).degree.getValue()).toLowerCase()));
        holder.binding.titleText.setText((CharSequence) ((BackgroundEducationForm) items.get(position)).institute.getValue());
        // The lambda captures this bind's position, so a click reports the item that sat at that
        // position when the row was bound.
        holder.binding.iconView.setOnClickListener(v -> listener.onItemClick((BackgroundEducationForm) items.get(position), v));
        if (!((String) ((BackgroundEducationForm) items.get(position)).statusFlag.getValue()).equals("X")) {
            holder.binding.footerText.setVisibility(View.VISIBLE);
        } else {
            holder.binding.footerText.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public EducationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        InfoRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_pb_background_education, parent, false);
        return new EducationViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates EducationViewHolder.
        bindItem((EducationViewHolder) holder, position);
    }
}
