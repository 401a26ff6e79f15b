/*
 * Binds a list of CandidateProfile objects to RecyclerView cards, one per position, showing the
 * display name, the date of birth, the joined full name and a gender label. The delete and edit
 * icons on each card pass the tapped profile to the two listeners given to the constructor. Flags
 * on the profile decide which icons are visible.
 */
package galdelix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.velbeno.R;

import app.databinding.CardItemBinding;

import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter {


    /**
     * Elements are cast to CandidateProfile every time they are used, so any other element type
     * throws ClassCastException when its card is bound.
     */
    private final List members;
    private final DeleteListener deleteListener;
    private final EditListener editListener;

    @Override
    public int getItemCount() {
        return this.members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a MemberViewHolder.
        bindMember((MemberListAdapter.MemberViewHolder)holder, position);
    }

    private void onEditClick(int position, View view) {
        editListener.onEdit((CandidateProfile) members.get(position), view);
    }

    public void bindMember(MemberListAdapter.MemberViewHolder holder, final int position) {
        holder.binding.footerText.setText((CharSequence)((CandidateProfile) members.get(position)).displayName.getValue());
        holder.binding.subtitleText.setText((CharSequence)((CandidateProfile) members.get(position)).dateOfBirth.getValue());
        holder.binding.badgeText.setText((String)((CandidateProfile) members.get(position)).firstName.getValue() + " "
                + (String)((CandidateProfile) members.get(position)).middleName.getValue() + " "
                + (String)((CandidateProfile) members.get(position)).lastName.getValue());
        // A deletable value of "Y" shows the delete icon and any other value hides it; the value
        // has to be set, because equals is called on it directly.
        if (((String) ((CandidateProfile) members.get(position)).deletable.getValue()).equals("Y")) {
            holder.binding.imageRight.setVisibility(View.VISIBLE);
        } else holder.binding.imageRight.setVisibility(View.GONE);

        // A locked value of "Y" hides the edit icon, so a locked member's card offers no edit.
        if (((String) ((CandidateProfile) members.get(position)).locked.getValue()).equals("Y")) {
            holder.binding.imageLeft.setVisibility(View.GONE);
        } else holder.binding.imageLeft.setVisibility(View.VISIBLE);

        // sexCode "2" shows Male, "1" shows Female, and any other value that is set shows Other.
        if (((String) ((CandidateProfile) members.get(position)).sexCode.getValue()).equals("2")) {
            holder.binding.metaText.setText("Male");
        } else if (((String) ((CandidateProfile) members.get(position)).sexCode.getValue()).equals("1")) {
            holder.binding.metaText.setText("Female");
        } else holder.binding.metaText.setText("Other");

        // The lambdas capture the position at bind time, and when tapped they report the profile
        // at that index.
        holder.binding.imageRight.setOnClickListener(view -> deleteListener.onDelete((CandidateProfile) members.get(position), view));
        holder.binding.imageLeft.setOnClickListener(view -> onEditClick(position, view));
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches each card's view itself.
        CardItemBinding binding = (CardItemBinding) DataBindingUtil
                .inflate(inflater, R.layout.item_pre_boarding_family_module, parent,
                        false);
        return new MemberViewHolder(binding);
    }

    public MemberListAdapter(List members,
                             DeleteListener deleteListener,
                             EditListener editListener) {
        this.members = members;
        this.deleteListener = deleteListener;
        this.editListener = editListener;
    }

    public interface DeleteListener {

        void onDelete(CandidateProfile member, View view);
    }

    public interface EditListener {

        void onEdit(CandidateProfile member, View view);
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {

        final CardItemBinding binding;

        public MemberViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
