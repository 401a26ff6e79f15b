/*
 * Binds each ScheduleState to a row inflated from item_schedule_test, putting its title and footer
 * on two lines of one text view, and forwards each tap to the ItemClickListener.
 */
package app.schedule;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.velbeno.R;

import app.databinding.ScheduleRoleBinding;

import java.util.List;

/**
 * Lists the scheduled assessments: the test's description and its date. A tap reports the row's
 * position, which indexes the same list.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {
    private final ItemClickListener clickListener;
    /**
     * Stored as passed, not copied, so the caller's later changes show once the adapter is
     * notified.
     */
    private final List<ScheduleState> list;

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ScheduleRoleBinding binding;

        ViewHolder(ScheduleRoleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ScheduleAdapter(ItemClickListener clickListener, List<ScheduleState> list) {
        this.clickListener = clickListener;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        ScheduleRoleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_schedule_test, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScheduleState item = list.get(position);
        // title holds the description and footer the formatted date.
        holder.binding.tvScheduleTestRole.setText(item.title.getValue() + "\n" + item.footer.getValue());
        // Reads the position at tap time instead of capturing position, which goes stale when rows
        // move; it can be NO_POSITION (-1) for a row just removed.
        holder.itemView.setOnClickListener(view -> clickListener.onItemClick(holder.getAdapterPosition(), view));
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder never reads it.
        return list == null ? 0 : list.size();
    }
}
