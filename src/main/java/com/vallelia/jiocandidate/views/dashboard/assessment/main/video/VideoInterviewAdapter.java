package com.vallelia.jiocandidate.views.dashboard.assessment.main.video;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.velbeno.R;

import app.databinding.RoleCardBinding;

import java.util.List;

/**
 * Lists the pending video interviews: the role, the share of questions answered and the count of
 * questions still pending. A tap reports the row's position, which indexes the same list.
 */
public class VideoInterviewAdapter extends RecyclerView.Adapter<VideoInterviewAdapter.ViewHolder> {
    private final VideoInterviewOnClickInterface clickInterface;
    private final List<GetVidIntPendIntToListResponse> list;

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RoleCardBinding binding;

        ViewHolder(RoleCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public VideoInterviewAdapter(VideoInterviewOnClickInterface clickInterface, List<GetVidIntPendIntToListResponse> list) {
        this.clickInterface = clickInterface;
        this.list = list;
    }

    /**
     * Blank or non-numeric counts read as 0.
     */
    private static int toCount(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RoleCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_video_interview, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetVidIntPendIntToListResponse item = list.get(position);
        int pending = toCount(item.PENDING.getValue());
        int total = toCount(item.TOTAL.getValue());
        // For example, 1 pending of 4 gives "75% Complete" and "Pending : 1 / 4".
        int percent = total == 0 ? 0 : ((total - pending) * 100) / total;
        holder.binding.roleText.setText((String) item.STEXT.getValue());
        holder.binding.percentCompleteText.setText(percent + "% Complete");
        holder.binding.watchedText.setText("Pending : " + pending + " / " + total);
        holder.itemView.setOnClickListener(view -> clickInterface.onVideoInterviewClick(holder.getAdapterPosition(), view));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
