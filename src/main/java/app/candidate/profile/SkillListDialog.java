/*
 * Shows a skill picker dialog: a RecyclerView of skill names with a tick on each selected entry,
 * plus a search box, toggled by an icon, that filters the list by name. The inner adapter is built
 * on the dialog's own skills list, so filtering rewrites that list in place while the adapter
 * keeps a full copy to filter from. A tap on a name toggles that skill's feedbackState, within
 * limits set by selectedSkills and selectedCount. Each accepted toggle is passed through
 * onItemClick to the target fragment as an onActivityResult call.
 */
package app.candidate.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DialogHelper;

import com.vallelia.jiocandidate.views.base.BaseActivity;
import com.vallelia.jiocandidate.views.base.BaseDialogFragment;
import com.vallelia.jiocandidate.views.base.OnItemClickListener;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.candidate.data2.PreboardHeaderStates;

public class SkillListDialog extends BaseDialogFragment implements OnItemClickListener {
    /**
     * Also serves as the adapter's filtered list, so its contents change with every search, and
     * positions passed to onItemClick index into the currently filtered view.
     */
    private final List skills;
    private EditText searchInput;
    private ImageView searchIcon;
    /**
     * Recomputed on each bind as one plus the number of ticked shown items, and moved by one on
     * each toggle; two ticked items give 3.
     */
    private int selectedCount;
    /**
     * Only its size is read here, as the cap on ticking new skills; the reference is stored as
     * given.
     */
    private List selectedSkills;

    public SkillListDialog() {
        this.skills = new ArrayList();
    }

    /**
     * Copies the supplied skills into the new dialog; the adapter snapshots them as its unfiltered
     * source when onCreateView builds it.
     */
    public static SkillListDialog newInstance(List list, List selectedList) {
        SkillListDialog skillListDialog = new SkillListDialog();
        skillListDialog.skills.addAll(list);
        skillListDialog.selectedSkills = selectedList;
        return skillListDialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Nothing is reported when no target fragment was set.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("SELECTED_SKILL_POSITION", position);
            // The code comes from socialState and the name from aboutState of the item at the
            // tapped filtered position; result code -1 is Activity.RESULT_OK.
            intent.putExtra("SELECTED_SKILL_CODE", (String) ((PreboardHeaderStates) this.skills.get(position)).socialState.getValue());
            intent.putExtra("SELECTED_SKILL_NAME", (String) ((PreboardHeaderStates) this.skills.get(position)).aboutState.getValue());
            targetFragment.onActivityResult(getTargetRequestCode(), -1, intent);
        }
    }

    private void onClearClick(View view) {
        // Closes the dialog without reporting a tapped skill.
        dismissAndHideKeyboard("");
    }

    private void onSearchIconClick(View view) {
        int visibility = this.searchInput.getVisibility();
        // Toggles between VISIBLE and GONE, so a hidden box takes no layout space.
        this.searchInput.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_skill_list, viewGroup, false);
        view.findViewById(R.id.iv_close).setOnClickListener(clicked -> {
            onClearClick(clicked);
        });
        this.searchInput = view.findViewById(R.id.etSearch);
        this.searchIcon = view.findViewById(R.id.ivSearch);
        this.searchIcon.setOnClickListener(clicked -> {
            onSearchIconClick(clicked);
        });
        RecyclerView recyclerView = view.findViewById(R.id.rvSkillList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the skills list itself, not a copy, and this dialog as its click
        // listener.
        SkillAdapter skillAdapter = new SkillAdapter(getActivity(), skills, this);
        recyclerView.setAdapter(skillAdapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering runs after every edit, so each keystroke rebuilds the visible list.
                skillAdapter.filter(editable.toString());
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        return view;
    }

    /**
     * Replaces the list whose size caps new ticks; later taps read it directly.
     */
    public void setSelectedSkills(List list) {
        this.selectedSkills = list;
    }

    public class SkillAdapter extends RecyclerView.Adapter {
        /**
         * Unfiltered snapshot taken at construction; filter rebuilds from it, so items hidden by a
         * search return when the query is cleared.
         */
        private final List allSkills = new ArrayList();
        private final Context context;
        /**
         * The same list object the dialog holds in skills.
         */
        private final List filteredSkills;
        private final OnItemClickListener listener;

        SkillAdapter(Context context, List list, OnItemClickListener onItemClickListener) {
            this.context = context;
            this.filteredSkills = list;
            allSkills.addAll(list);
            this.listener = onItemClickListener;
        }

        /**
         * Finds the first shown item whose name equals the text, ignoring case; with duplicate
         * names the first wins, and no match gives -1.
         */
        private int indexOfName(String str) {
            for (int i = 0; i < this.filteredSkills.size(); i++) {
                if (((String) ((PreboardHeaderStates) this.filteredSkills.get(i)).aboutState.getValue()).equalsIgnoreCase(str)) {
                    return i;
                }
            }
            return -1;
        }

        private void finishWithResult() {
            // Sets RESULT_OK on the activity but leaves the dialog open.
            activity.setResult(-1);
        }

        /**
         * Both this and finishAndResetSearch set RESULT_OK on the activity and close the dialog
         * after the max-skill message.
         */
        private void finishAndClearSearch() {
            activity.setResult(-1);
            dismissAndHideKeyboard("");
        }

        private void finishAndResetSearch() {
            activity.setResult(-1);
            dismissAndHideKeyboard("");
        }

        private void onSkillClick(View view) {
            BaseActivity baseActivity;
            DialogHelper.SimpleCallback simpleCallback;
            // Taps do nothing unless the host activity is a MainActivity.
            if (activity instanceof MainActivity) {
                // The item is located by its displayed text, not by adapter position.
                int indexOfName = indexOfName(((TextView) view).getText().toString());
                // Ticking is allowed only while selectedSkills holds fewer than five entries;
                // unticking is always allowed.
                if (selectedSkills.size() < 5 || (Boolean) ((PreboardHeaderStates) this.filteredSkills.get(indexOfName)).feedbackState.getValue()) {
                    if ((Boolean) ((PreboardHeaderStates) this.filteredSkills.get(indexOfName)).feedbackState.getValue()) {
                        // Unticking is refused while the count is at one or less, and the no-skill
                        // message is shown instead.
                        if (getSelectedCount(SkillListDialog.this) <= 1) {
                            DialogHelper.showCancelableMessageDialog(activity, "Add Skill", "No Skill to Remove", false, () -> {
                                finishWithResult();
                            });
                            return;
                        }
                        ((PreboardHeaderStates) this.filteredSkills.get(indexOfName)).feedbackState.setValue(Boolean.FALSE);
                        // Decrements, refreshes and reports; the rebind that notifyDataSetChanged
                        // triggers recounts selectedCount anyway.
                        setSelectedCount(SkillListDialog.this, getSelectedCount(SkillListDialog.this) - 1);
                        notifyDataSetChanged();
                        this.listener.onItemClick(view, indexOfName);
                        return;
                    } else if (getSelectedCount(SkillListDialog.this) < 6) {
                        ((PreboardHeaderStates) this.filteredSkills.get(indexOfName)).feedbackState.setValue(Boolean.TRUE);
                        // Ticking proceeds while the count is below six, i.e. at most four ticked
                        // shown items before this tap; with four ticked the count is 5, so a fifth
                        // is accepted.
                        setSelectedCount(SkillListDialog.this, getSelectedCount(SkillListDialog.this) + 1);
                        notifyDataSetChanged();
                        this.listener.onItemClick(view, indexOfName);
                        return;
                    } else {
                        // Count is six or more: show the max-skill message, whose callback closes
                        // the dialog.
                        baseActivity = activity;
                        simpleCallback = () -> {
                            finishAndClearSearch();
                        };
                    }
                } else {
                    // Reached when selectedSkills already holds five or more entries and the
                    // tapped skill is not ticked.
                    baseActivity = activity;
                    simpleCallback = () -> {
                        finishAndResetSearch();
                    };
                }
                // Only the two refusal branches reach here; every successful toggle returned
                // earlier.
                DialogHelper.showCancelableMessageDialog(baseActivity, "Add Skill", "Max Skill Reached", false, simpleCallback);
            }
        }

        public int getItemCount() {
            return this.filteredSkills.size();
        }

        public void bindItem(SkillViewHolder skillViewHolder, int position) {
            skillViewHolder.nameView.setText((CharSequence) ((PreboardHeaderStates) this.filteredSkills.get(position)).aboutState.getValue());
            skillViewHolder.nameView.setOnClickListener(view -> {
                onSkillClick(view);
            });
            // Recount the selected skills, starting from one
            setSelectedCount(SkillListDialog.this, 1);
            // The recount covers only the items the current filter shows, and it repeats for every
            // bound row.
            for (int i = 0; i < this.filteredSkills.size(); i++) {
                if ((Boolean) ((PreboardHeaderStates) this.filteredSkills.get(i)).feedbackState.getValue()) {
                    setSelectedCount(SkillListDialog.this, getSelectedCount(SkillListDialog.this) + 1);
                }
            }
            // INVISIBLE, unlike GONE, keeps the tick's space in the row layout.
            if ((Boolean) ((PreboardHeaderStates) this.filteredSkills.get(position)).feedbackState.getValue()) {
                skillViewHolder.tickView.setVisibility(View.VISIBLE);
            } else {
                skillViewHolder.tickView.setVisibility(View.INVISIBLE);
            }
        }

        public SkillViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new SkillViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_simple_spinner_tick_item, viewGroup, false));
        }

        public void filter(String str) {
            // Clearing this also empties the dialog's skills list, since both refer to one list.
            this.filteredSkills.clear();
            // A blank or whitespace-only query restores every skill; otherwise names are matched
            // by case-insensitive substring, so "jav" keeps Java and JavaScript.
            if (str.trim().length() > 0) {
                Iterator it = this.allSkills.iterator();
                while (it.hasNext()) {
                    PreboardHeaderStates skillState = (PreboardHeaderStates) it.next();
                    if (((String) skillState.aboutState.getValue()).toLowerCase().contains(str.toLowerCase())) {
                        this.filteredSkills.add(skillState);
                    }
                }
            } else {
                this.filteredSkills.addAll(this.allSkills);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder builds only SkillViewHolder rows.
            bindItem((SkillViewHolder) holder, position);
        }


        /**
         * Holds one row's name text and tick icon; the name view is also the click target.
         */
        class SkillViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            ImageView tickView;

            SkillViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.tvSpinner);
                tickView = view.findViewById(R.id.ivTick);
            }
        }
    }

    /**
     * These static accessors let the inner adapter read and write the dialog's private fields.
     */
    static int getSelectedCount(SkillListDialog dialog) {
        return dialog.selectedCount;
    }

    static List getSelectedSkills(SkillListDialog dialog) {
        return dialog.selectedSkills;
    }

    static void setSelectedCount(SkillListDialog dialog, int count) {
        dialog.selectedCount = count;
    }
}
