/*
 * Lets the user pick a state from a searchable list and returns it to the target fragment. The
 * list travels in the arguments, and onCreate copies it into states. StateAdapter uses that same
 * list object as visibleStates and keeps a full copy in allStates. filter rewrites the shared list
 * in place, so the adapter position passed to onItemClick indexes what is shown. The chosen
 * state's name and id go back through onActivityResult, and the dialog closes after every tap.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.model.State;
import com.vallelia.jiocandidate.views.base.BaseDialogFragment;
import com.vallelia.jiocandidate.views.base.OnItemClickListener;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

public class StatePickerDialog extends BaseDialogFragment implements OnItemClickListener {

    /**
     * Shared with the adapter as visibleStates; elements are cast to State wherever they are read.
     */
    private final ArrayList states      = new ArrayList<>();
    private       EditText  searchField;
    private       ImageView searchIcon;

    private void onCloseClick( View view ) {
        this.dismissAndHideKeyboard( "" );
    }

    private void onSearchIconClick( View view ) {
        int visibility = this.searchField.getVisibility();

        this.searchField.setVisibility( visibility == View.VISIBLE ? View.GONE : View.VISIBLE );
    }

    /**
     * The dialog must be created here, since onCreate reads its list from these arguments.
     */
    public static StatePickerDialog newInstance( ArrayList countries ) {
        final StatePickerDialog instance = new StatePickerDialog();
        final Bundle args = new Bundle();

        // Kept in the arguments, so a dialog recreated by the system lists the same states.
        args.putSerializable( "STATES", countries );
        instance.setArguments( args );

        return instance;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The stored list must be non-null, because it is added without a check; an empty list
        // gives an empty picker.
        this.states.addAll( (ArrayList) getArguments().getSerializable( "STATES" ) );
    }

    @Override
    public void onItemClick( View v, int position ) {
        // Without a target fragment the selection goes nowhere, and the dialog still closes.
        Fragment targetFragment = getTargetFragment();
        if ( targetFragment != null ) {
            Intent data = new Intent();
            data.putExtra( "SELECTED_STATE", ((State) this.states.get( position )).getStateName() );
            data.putExtra( "SELECTED_STATE_CODE", ((State) this.states.get( position )).getStateID() );
            targetFragment.onActivityResult( getTargetRequestCode(), Activity.RESULT_OK, data );

        }
        this.dismissAndHideKeyboard( "" );
    }


    @Override
    public View onCreateView( LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState ) {
        // Reuses the country-list layout, replacing its label and search hint with state texts.
        final View view  = layoutInflater.inflate( R.layout.dialog_country_list, container, false );
        final TextView tvLabel = view.findViewById(R.id.tvLabel);
        tvLabel.setText(getString(R.string.select_your_state));
        view.findViewById( R.id.iv_close ).setOnClickListener( v -> onCloseClick( v ) );

        this.searchField = view.findViewById( R.id.etSearch );
        this.searchField.setHint(getString(R.string.search_state));
        this.searchIcon  = view.findViewById( R.id.ivSearch );

        this.searchIcon.setOnClickListener( v -> onSearchIconClick( v ) );

        RecyclerView        countryList    = view.findViewById( R.id.rvCountryList );
        LinearLayoutManager layoutManager = new LinearLayoutManager( getActivity() );

        countryList.setLayoutManager( layoutManager );

        StateAdapter adapter = new StateAdapter( getActivity(), states, this );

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
                // Filters again after each edit.
                adapter.filter( s.toString() );
            }
        } );

        return view;
    }

    public class StateAdapter extends RecyclerView.Adapter<StateAdapter.StateViewHolder> {
        private final Context            context;
        private final OnItemClickListener listener;
        /**
         * Full copy taken when the adapter is built; filter always rebuilds visibleStates from it.
         */
        private final ArrayList allStates   = new ArrayList<>();
        private final ArrayList visibleStates;

        StateAdapter( Context context, ArrayList states, OnItemClickListener listener ) {
            this.context   = context;
            this.visibleStates = states;
            this.allStates.addAll( states );
            this.listener = listener;
        }

        class StateViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;

            StateViewHolder( View itemView ) {
                super( itemView );
                nameText = (TextView) itemView.findViewById( R.id.tvCountryName );
            }
        }

        public void bindState( final StateViewHolder holder, int position ) {
            holder.nameText.setText( ((State) visibleStates.get( position )).getStateName() );
            // The listener reads the holder's adapter position at tap time rather than the bound
            // position, so it stays correct when rows shift after filtering.
            holder.nameText.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    StateAdapter.this.onItemClick( holder, view );
                }
            } );
        }

        @Override
        public StateViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
            View          view   = LayoutInflater.from( this.context ).inflate( R.layout.item_country, parent, false );
            StateViewHolder holder = new StateViewHolder( view );
            return holder;
        }

        private void onItemClick( StateViewHolder holder, View v ) {
            int position = holder.getAdapterPosition();
            // getAdapterPosition gives NO_POSITION while the holder has no current item, such as
            // before the layout pass that follows notifyDataSetChanged; taps in that window are
            // ignored.
            if ( position == RecyclerView.NO_POSITION ) {
                return;
            }
            this.listener.onItemClick( v, position );
        }

        public void filter( String text ) {
            this.visibleStates.clear();
            // Blank text restores the full list. Otherwise a name is kept when it contains the
            // untrimmed text case-insensitively, so "al" keeps both "Alpha" and "Coral".
            if ( text.trim().length() > 0 ) {
                for ( Object state : allStates ) {
                    if ( ((State) state).getStateName().toLowerCase().contains( text.toLowerCase() ) ) {
                        this.visibleStates.add( state );
                    }
                }
            } else {
                this.visibleStates.addAll( this.allStates );
            }
            // Redraws all rows after the list is rebuilt.
            notifyDataSetChanged();
        }

        public int getItemCount() {
            return this.visibleStates.size();
        }

        public void onBindViewHolder( StateViewHolder holder, int position ) {
            this.bindState( holder, position );
        }
    }
}
