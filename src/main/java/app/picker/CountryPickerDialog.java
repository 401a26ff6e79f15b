/*
 * Lets the user pick a country from a searchable list and reports the choice. newInstance stores
 * the list in the arguments, and onCreate copies it into countries. CountryAdapter uses that same
 * list object as its visible list and keeps its own full copy. Typing in the search field calls
 * filter, which rewrites the shared list in place, so a position reported by the adapter indexes
 * what is on screen. onItemClick sends the chosen country's code, name and id to the target
 * fragment through onActivityResult, or passes the index to a RegistrationActivity host, and then
 * dismisses the dialog.
 */
package app.picker;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.model.Country;
import com.vallelia.jiocandidate.views.base.BaseDialogFragment;
import com.vallelia.jiocandidate.views.base.OnItemClickListener;
import com.vallelia.jiocandidate.views.register.RegistrationActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

public class CountryPickerDialog extends BaseDialogFragment implements OnItemClickListener {

    /**
     * The same object the adapter uses as visibleCountries, so filtering changes it and
     * onItemClick positions refer to the filtered contents. Elements are cast to Country wherever
     * they are read.
     */
    private final ArrayList countries   = new ArrayList<>();
    private       EditText   searchField;
    private       ImageView  searchIcon;

    private void onCloseClick( View view ) {
        this.dismissAndHideKeyboard( "" );
    }

    /**
     * Only shows or hides the field; hiding it keeps the current text, so the current filter stays
     * applied.
     */
    private void onSearchIconClick( View view ) {
        int visibility = this.searchField.getVisibility();

        this.searchField.setVisibility( visibility == View.VISIBLE ? View.GONE : View.VISIBLE );
    }

    /**
     * A null list gives an empty picker; otherwise the elements are appended to this instance's
     * own list in onCreate. They are kept in the arguments, so a dialog recreated by the system
     * lists the same countries.
     */
    public static CountryPickerDialog newInstance( ArrayList countries) {
        final CountryPickerDialog instance = new CountryPickerDialog();
        final Bundle args = new Bundle();
        args.putSerializable( "COUNTRIES", countries );
        instance.setArguments( args );

        return instance;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Only newInstance sets these arguments, so the dialog must be created through it.
        final ArrayList countries = (ArrayList) getArguments().getSerializable( "COUNTRIES" );
        if ( countries != null ) {
            this.countries.addAll( countries );
        }
    }

    @Override
    public void onItemClick( View v, int position ) {
        // With a target fragment, position indexes the filtered list: after filtering [A, B, C]
        // down to [C], position 0 picks C. The RegistrationActivity branch is taken only when
        // there is no target fragment, and it receives the position unchanged.
        Fragment targetFragment = getTargetFragment();
        if ( targetFragment != null ) {
            Intent data = new Intent();

            data.putExtra( "SELECTED_COUNTRY_CODE", ((Country) this.countries.get( position )).getCountryCode() );
            data.putExtra( "SELECTED_COUNTRY_NAME", ((Country) this.countries.get( position )).getCountryName() );
            data.putExtra( "SELECTED_COUNTRY_ID", ((Country) this.countries.get( position )).getCountryID() );

            targetFragment.onActivityResult( getTargetRequestCode(), Activity.RESULT_OK, data );
        } else if ( activity instanceof RegistrationActivity ){
            ((RegistrationActivity) activity).selectCountryAt(position);
        }
        // Dismisses after every tap, whether or not either receiver took the result.
        this.dismissAndHideKeyboard( "" );
    }

    @Override
    public View onCreateView( LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState ) {
        final View view    = layoutInflater.inflate( R.layout.dialog_country_list, container, false );

        view.findViewById( R.id.iv_close ).setOnClickListener( v -> onCloseClick( v ) );

        this.searchField = view.findViewById( R.id.etSearch );
        this.searchIcon  = view.findViewById( R.id.ivSearch );

        this.searchIcon.setOnClickListener( v -> onSearchIconClick( v ) );

        RecyclerView        countryList    = view.findViewById( R.id.rvCountryList );
        LinearLayoutManager layoutManager = new LinearLayoutManager( getActivity() );

        countryList.setLayoutManager( layoutManager );

        CountryAdapter adapter = new CountryAdapter( getActivity(), countries, this );

        countryList.setAdapter( adapter );

        this.searchField.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
            }

            @Override
            public void afterTextChanged( Editable s ) {
                // Runs after each edit, so the list narrows or widens with every character typed
                // or deleted.
                adapter.filter( s.toString() );
            }
        } );

        return view;
    }

    public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
        private final Context            context;
        private final OnItemClickListener listener;
        /**
         * Full, unfiltered copy taken at construction; filter always rebuilds the visible list
         * from it.
         */
        private final ArrayList          allCountries    = new ArrayList<>();
        /**
         * The dialog's own countries list itself, not a copy.
         */
        private final ArrayList          visibleCountries;

        CountryAdapter( Context context, ArrayList countries, OnItemClickListener listener ) {
            this.context   = context;
            visibleCountries   = countries;
            this.allCountries.addAll( countries );
            this.listener = listener;
        }

        class CountryViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;

            CountryViewHolder( View itemView ) {
                super( itemView );
                nameText = (TextView) itemView.findViewById( R.id.tvCountryName );
            }
        }

        public void bindCountry( final CountryViewHolder holder, final int position ) {
            final String countryName = ((Country) visibleCountries.get( position )).getCountryName();
            holder.nameText.setText( countryName );

            final String itemDisplayText = countryName;
            final int listSize = visibleCountries.size();

            holder.nameText.setClickable(true);
            holder.nameText.setFocusable(true);
            // Announces each row as a button labelled with the country name and a position such as
            // "3 of 10", where 3 is position + 1 and 10 is the list size at bind time. The
            // notifyDataSetChanged call in filter rebinds rows, so the counts follow the filtered
            // list.
            ViewCompat.setAccessibilityDelegate(holder.nameText, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfoCompat);
                    accessibilityNodeInfoCompat.setClassName(Button.class.getName());
                    accessibilityNodeInfoCompat.setContentDescription(itemDisplayText);
                    int index = position + 1;
                    accessibilityNodeInfoCompat.setStateDescription( index + " of " +listSize);
                    accessibilityNodeInfoCompat.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, "Activate"));
                }
            });

            holder.nameText.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    // With a RegistrationActivity host, the index is found by the tapped name in
                    // the unfiltered list, so with [A, B, C] filtered to [C] the tap reports 2
                    // rather than 0. Other hosts get the adapter position at tap time, and the tap
                    // is skipped when the holder has none.
                    if ( activity instanceof RegistrationActivity ) {
                        String text = ((TextView) view).getText().toString();
                        final int selectedCountryIndex = CountryAdapter.this.findCountryIndex(text);
                        CountryAdapter.this.listener.onItemClick(view, selectedCountryIndex);
                    } else {
                        if ( holder.getAdapterPosition() != RecyclerView.NO_POSITION ) {
                            CountryAdapter.this.listener.onItemClick( view, holder.getAdapterPosition() );
                        }
                    }
                }
            } );
        }

        @Override
        public CountryViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
            View           view   = LayoutInflater.from( this.context ).inflate( R.layout.item_country, parent, false );
            CountryViewHolder holder = new CountryViewHolder( view );
            return holder;
        }

        public void filter( String text ) {
            this.visibleCountries.clear();
            // Blank or whitespace-only text restores the full list. Otherwise the untrimmed text
            // is matched case-insensitively as a substring, so "an" keeps "Canada" and "Japan",
            // and a trailing space must also match.
            if ( text.trim().length() > 0 ) {
                for ( Object country : allCountries ) {
                    if ( ((Country) country).getCountryName().toLowerCase().contains( text.toLowerCase() ) ) {
                        this.visibleCountries.add( country );
                    }
                }
            } else {
                this.visibleCountries.addAll( this.allCountries );
            }
            // Redraws all rows, since the whole list may have changed.
            notifyDataSetChanged();
        }

        public int getItemCount() {
            return this.visibleCountries.size();
        }

        public void onBindViewHolder( CountryViewHolder holder, int position ) {
            this.bindCountry( holder, position );
        }

        // Position in the unfiltered list, or -1 when no name matches.
        private int findCountryIndex(String countryName){
            // The first case-insensitive name match wins, so duplicate names resolve to the
            // earlier entry.
            for(int i=0;i< this.allCountries.size(); i++){
                if (((Country) allCountries.get(i)).getCountryName().equalsIgnoreCase(countryName)){
                    return i;
                }
            }
            return -1;
        }
    }
}
