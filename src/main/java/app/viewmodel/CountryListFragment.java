/*
 * Shows a dialog listing countries by name, narrowed by a search box, and reports the tapped
 * country to whoever opened it. newInstance stores parallel code and name lists in the arguments,
 * onCreate rebuilds them into countries, and onCreateView hands that same list to CountryAdapter.
 * The adapter keeps its own full copy and filters by clearing and refilling the shared list, so
 * after a search countries matches the visible rows index by index. A click goes to a target
 * fragment through onActivityResult, or else to a RegistrationActivity as a position, and the
 * dialog then closes.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.views.base.BaseDialogFragment;
import com.vallelia.jiocandidate.views.base.OnItemClickListener;
import com.vallelia.jiocandidate.views.register.RegistrationActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.List;

import app.candidate.data2.PreboardPageStates;

public class CountryListFragment extends BaseDialogFragment implements OnItemClickListener {
    /**
     * Shared with CountryAdapter as its filtered list, so it holds only the countries currently
     * shown, in display order; onItemClick reads it by the adapter's position.
     */
    private final List countries = new ArrayList<>();
    private EditText searchField;
    private ImageView searchIcon;

    /**
     * Each element of risingStarFilterValues must be a PreboardPageStates, or the cast throws
     * ClassCastException; its experienceState value is taken as the code and its educationState
     * value as the name. Both lists grow in the same loop, so index i of codes and index i of
     * names describe one country.
     */
    public static CountryListFragment newInstance(List risingStarFilterValues) {
        CountryListFragment CountryListFragment = new CountryListFragment();
        // Codes and names are kept in the arguments, so a dialog recreated by the system lists the
        // same countries.
        ArrayList<String> codes = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (Object item : risingStarFilterValues) {
            codes.add(((PreboardPageStates) item).experienceState.getValue());
            names.add(((PreboardPageStates) item).educationState.getValue());
        }
        Bundle args = new Bundle();
        args.putStringArrayList("COUNTRY_CODES", codes);
        args.putStringArrayList("COUNTRY_NAMES", names);
        CountryListFragment.setArguments(args);
        return CountryListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Elements are rebuilt from the arguments, so filtering never changes the caller's list.
        List<String> codes = getArguments().getStringArrayList("COUNTRY_CODES");
        List<String> names = getArguments().getStringArrayList("COUNTRY_NAMES");
        // getArguments() is only filled when the fragment comes from newInstance; the loop is
        // bounded by codes and relies on names having the same length, which newInstance ensures.
        for (int i = 0; i < codes.size(); i++) {
            PreboardPageStates country = new PreboardPageStates();
            country.experienceState.setValue(codes.get(i));
            country.educationState.setValue(names.get(i));
            countries.add(country);
        }
    }

    private void onCloseClicked(View v) {
        dismissAndHideKeyboard("");
    }

    /**
     * Flips the search field between VISIBLE and GONE, and INVISIBLE counts as not visible and
     * becomes VISIBLE. Hiding keeps the typed text, so the current filter stays applied.
     */
    private void toggleSearchVisibility(View v) {
        int visibility = searchField.getVisibility();
        searchField.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View dialogView = inflater.inflate(R.layout.dialog_country_list, container, false);

        dialogView.<ImageView>findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);

        searchField = dialogView.findViewById(R.id.etSearch);

        searchIcon = dialogView.findViewById(R.id.ivSearch);
        searchIcon.setOnClickListener(this::toggleSearchVisibility);

        RecyclerView recyclerView = dialogView.findViewById(R.id.rvCountryList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter takes its full-list snapshot here, so countries must already be filled, as
        // onCreate does.
        CountryAdapter alertListAdapter = new CountryAdapter(getActivity(), countries, this);
        recyclerView.setAdapter(alertListAdapter);

        // Only afterTextChanged acts: each edit refilters from the adapter's full copy, so
        // deleting characters widens the results again.
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                alertListAdapter.filter(s.toString());
            }
        });
        return dialogView;
    }

    /**
     * The adapter passes either a filtered-list position or, during registration, an index into
     * the unfiltered list. With a target fragment, the code and name at that position in countries
     * go out with RESULT_OK and the target request code. Otherwise a RegistrationActivity receives
     * the position. If neither applies, nothing is reported, but the dialog still closes.
     */
    @Override
    public void onItemClick(View view, int position) {
        @Nullable
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("SELECTED_COUNTRY_CODE", ((PreboardPageStates) countries.get(position)).experienceState.getValue());
            intent.putExtra("SELECTED_COUNTRY_NAME", ((PreboardPageStates) countries.get(position)).educationState.getValue());
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        } else if (activity instanceof RegistrationActivity) {
            RegistrationActivity registrationActivity = (RegistrationActivity) activity;
            registrationActivity.selectCountryAt(position);
        }
        dismissAndHideKeyboard("");
    }

    /**
     * Inner, not static, so it can read the fragment's activity field. filteredCountries is the
     * caller's list itself and is rewritten by filter. allCountries is a copy taken once in the
     * constructor and not changed afterwards.
     */
    public class CountryAdapter extends RecyclerView.Adapter {
        private final List filteredCountries;
        private final List allCountries = new ArrayList<>();
        private final Context context;
        private final OnItemClickListener listener;

        CountryAdapter(Context context, List filteredCountries, OnItemClickListener listener) {
            this.context = context;
            this.filteredCountries = filteredCountries;
            this.allCountries.addAll(filteredCountries);
            this.listener = listener;
        }

        @Override
        public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
            return new CountryViewHolder(view);
        }

        /**
         * Sets the row text to the country name and describes the row for accessibility. The whole
         * row is announced as a TextView. The name is announced as a Spinner with the name as
         * content description, a "k of n" state over the filtered list, and a click action
         * labelled Select Country. For example, position 2 with ten filtered entries reads "3 of
         * 10".
         */
        public void bindItem(CountryViewHolder holder, final int position) {
            PreboardPageStates item = (PreboardPageStates) filteredCountries.get(position);
            holder.nameView.setText((CharSequence) item.educationState.getValue());
            ViewCompat.setAccessibilityDelegate(holder.itemView, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClassName(TextView.class.getName());
                }
            });


            ViewCompat.setAccessibilityDelegate(holder.nameView, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClassName(Spinner.class.getName());
                    info.setContentDescription(item.educationState.getValue());
                    info.setStateDescription((position + 1) + " of " + filteredCountries.size());
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, "Select Country"));
                }
            });

            holder.nameView.setOnClickListener((v) -> onItemClicked(holder, v));
        }

        /**
         * Both branches use the same listener and differ only in the position they pass. During
         * registration, a name with no match in allCountries yields -1, which is still passed on.
         * Otherwise the adapter position is used, and NO_POSITION, which a holder can report while
         * the list is being rebuilt, drops the click.
         */
        private void onItemClicked(CountryViewHolder holder, View v) {
            int position;
            OnItemClickListener onItemClickListener;
            // During registration the position is looked up in the unfiltered list by the clicked name
            if (activity instanceof RegistrationActivity) {
                onItemClickListener = listener;
                position = indexOfCountry(((TextView) v).getText().toString());
            } else {
                onItemClickListener = listener;
                position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
            }
            onItemClickListener.onItemClick(v, position);
        }

        /**
         * Case-insensitive linear scan of the unfiltered copy. With duplicate names the first
         * index wins.
         */
        private int indexOfCountry(String text) {
            for (int i = 0; i < allCountries.size(); i++) {
                String name = ((PreboardPageStates) allCountries.get(i)).educationState.getValue();
                if (name.equalsIgnoreCase(text)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((CountryViewHolder) holder, position);
        }

        /**
         * A blank or whitespace-only query restores every country. Any other query keeps names
         * that contain it, ignoring case but without trimming. For example, "an" keeps Japan and
         * France, while " an" with a leading space keeps neither.
         */
        public void filter(String query) {
            filteredCountries.clear();
            if (query.trim().length() > 0) {
                for (PreboardPageStates item : (List<PreboardPageStates>) allCountries) {
                    if (item.educationState.getValue().toLowerCase().contains(query.toLowerCase())) {
                        filteredCountries.add(item);
                    }
                }
            } else {
                filteredCountries.addAll(allCountries);
            }

            // The whole list may change at once, so every row is rebound, which also refreshes the
            // "k of n" text.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return filteredCountries.size();
        }

        class CountryViewHolder
                extends RecyclerView.ViewHolder {
            TextView nameView;

            CountryViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.tvCountryName);
            }
        }
    }
}
