/*
 * Lists every question as a numbered row with a status. bindSummaryItem picks the colour and label
 * in priority order: marked for review first, then skipped or attempted. It also wires a click
 * that reports the row's position to the ItemClickListener.
 */
package app.assessment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.model.ScreeningQuestion;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

public class SummaryAdapter extends RecyclerView.Adapter {
    /**
     * Expected to hold ScreeningQuestion objects; getItem casts each element.
     */
    private final ArrayList items;
    private final Context context;
    private final ItemClickListener clickListener;

    public SummaryAdapter(Context context, ArrayList objects, ItemClickListener clickListener) {
        this.context = context;
        this.items = objects;
        this.clickListener = clickListener;
    }

    private ScreeningQuestion getItem(int position) {
        return (ScreeningQuestion) this.items.get(position);
    }

    private void onItemClick(int position, View view) {
        this.clickListener.onItemClick(position);
    }

    /**
     * Captures the position passed in at bind time; the listener receives that number rather than
     * one looked up at click time.
     */
    private View.OnClickListener createClickListener(int position) {
        return view -> {
            SummaryAdapter.this.onItemClick(position, view);
        };
    }

    public void bindSummaryItem(SummaryViewHolder holder, int position) {
        // Same two-digit numbering as the question page: position 0 shows "01", position 9 shows
        // "10".
        holder.numberText.setText(String.valueOf((position + 1) < 10 ? "0" + (position + 1) : (position + 1)));
        String statusText;
        // A review mark overrides the answer state, so a marked question that has an answer still
        // shows as marked.
        if (getItem(position).isMarkedForReview()) {
            holder.numberText.setBackgroundColor(this.context.getResources().getColor(R.color.yellow));
            statusText = this.context.getString(R.string.answer_status_mark_for_review);
        } else {
            // Free-text answers count as attempted when the answer key is filled, choice answers when something is selected.
            if (getItem(position).getAnswerType() != null && getItem(position).getAnswerType().equalsIgnoreCase("F")) {
                // An answer key of only whitespace still counts as skipped; free-text questions
                // need a non-null answer key here.
                if (getItem(position).getAnswerKey().trim().length() == 0) {
                    holder.numberText.setBackgroundColor(-65536);
                    statusText = this.context.getString(R.string.answer_status_skipped);
                } else {
                    holder.numberText.setBackgroundColor(this.context.getResources().getColor(R.color.light_green));
                    statusText = this.context.getString(R.string.answer_status_attempted);
                }
            } else if (getItem(position).getListSelectedAnswerPosition().size() == 0) {
                holder.numberText.setBackgroundColor(-65536);
                statusText = this.context.getString(R.string.answer_status_skipped);
            } else {
                holder.numberText.setBackgroundColor(this.context.getResources().getColor(R.color.light_green));
                statusText = this.context.getString(R.string.answer_status_attempted);
            }
        }
        holder.statusText.setText(statusText);
        holder.itemView.setOnClickListener(createClickListener(holder.getAdapterPosition()));
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SummaryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_assessment_summary, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindSummaryItem((SummaryViewHolder) holder, pos);
    }

    /**
     * Receives the zero-based position of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the number and status text views, looked up once per inflated row.
     */
    class SummaryViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;
        TextView statusText;

        SummaryViewHolder(View itemView) {
            super(itemView);
            this.numberText = itemView.findViewById(R.id.tvQuestionSrNo);
            this.statusText = itemView.findViewById(R.id.tvQuestionStatus);
        }
    }
}
