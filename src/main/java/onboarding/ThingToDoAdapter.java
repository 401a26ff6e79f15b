/*
 * Binds TaskSequence items to item_thing_to_do rows through PhoneBinding. Each task text is split
 * at its dashes into a label and an optional phone part, and the label gets a phone icon only when
 * that part is non-empty.
 */
package onboarding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.velbeno.R;

import app.databinding.PhoneBinding;
import app.onboarding.TaskSequence;

import java.util.List;

public class ThingToDoAdapter extends RecyclerView.Adapter {

    /**
     * Held as given; the adapter reads it on every count and bind.
     */
    private final List items;

    public ThingToDoAdapter(final List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ThingToDoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhoneBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_thing_to_do, parent, false);
        return new ThingToDoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ThingToDoViewHolder) holder, position);
    }

    public void bindItem(final ThingToDoViewHolder holder, final int position) {
        final TaskSequence model = (TaskSequence) items.get(position);
        String phoneNUmber = "";
        String tasks = model.getTasks();
        // the part after "-" is shown as a phone number
        if(tasks.contains("-")) {
            // For example, "Call desk-100" gives the label "Call desk" and the phone text " -
            // 100". With "A-B-C" only "B" is shown. "Help-" gives an empty phone part, because the
            // -1 limit keeps the trailing empty string.
            phoneNUmber = tasks.split("-", -1)[1];
            holder.binding.labelText.setText(tasks.split("-", -1)[0]);
            holder.binding.phoneText.setText(" - " + phoneNUmber);
        } else {
            holder.binding.labelText.setText(tasks);
            holder.binding.phoneText.setText("");
        }

        if(phoneNUmber.equalsIgnoreCase("")) {
            // Passing zeros clears any icon a recycled row kept from an earlier item.
            holder.binding.labelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.binding.labelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone, 0, 0, 0);
        }
    }


    public class ThingToDoViewHolder extends RecyclerView.ViewHolder {

        final PhoneBinding binding;

        public ThingToDoViewHolder(final PhoneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
