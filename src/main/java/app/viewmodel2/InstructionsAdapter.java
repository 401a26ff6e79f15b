/*
 * Shows instruction lines in a RecyclerView, one item_assessment_instructions row each. The list
 * is held as given, not copied, and its elements must be InstructionsResponse.InstructionLine,
 * because each row casts its element when bound.
 */
package app.viewmodel2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.model.InstructionsResponse;
import com.vallelia.velbeno.R;

import app.databinding.DetailBinding;

import java.util.ArrayList;

public class InstructionsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final ArrayList instructions;


    InstructionsAdapter(Context ctx, ArrayList arrayList) {
        context = ctx;
        instructions = arrayList;
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @Override
    public InstructionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        DetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_assessment_instructions, viewGroup, false);
        return new InstructionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((InstructionViewHolder) viewHolder, i);
    }


    @Override
    public int getItemCount() {
        return instructions.size();
    }



    public void bindViewHolder(InstructionViewHolder holder, int position) {
        holder.bindInstruction(position);
    }

    class InstructionViewHolder extends RecyclerView.ViewHolder {
        DetailBinding binding;


        InstructionViewHolder(DetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        void bindInstruction(int position) {
            // executePendingBindings applies the new model at once, so a recycled row does not
            // briefly show the previous line's text.
            binding.setModel(((InstructionsResponse.InstructionLine) instructions.get(position)));
            binding.executePendingBindings();
        }
    }
}
