/*
 * Shows job categories both as a two-column grid and as a swipeable card stack, fed by a
 * JobCategoryViewModel scoped to the host MainActivity. onCreateView creates the view model,
 * binding and observers once and caches rootView for later calls. The categories observer copies
 * each non-empty list into jobCategories, shows menu items and builds or refreshes the adapters.
 * The subtitle observer hides search and swipe items whenever an error text appears. Clicks from
 * either adapter end in openCategoryDetail, and onCategoryUpdated merges a response and pushes the
 * result back through the same LiveData and observer. onAttach must run with a MainActivity before
 * onCreateView.
 */
package jobcategory;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.jiocandidate.model.JobListResponse;
import com.vallelia.jiocandidate.utils.libs.cardStackView.CardStackLayoutManager;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.base.OnItemClickListener;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.Objects;

import app.cardstack.CardStackListener;
import app.cardstack.SwipeDirection;
import app.common.RepositoryProvider;
import app.databinding.CardStackBinding;
import app.joblist.JobListFragment;

public class JobCategoryFragment extends BaseFragment implements OnItemClickListener {
    private JobCategoryViewModel viewModel;
    private CardStackBinding binding;
    private JobCategoryGridAdapter gridAdapter;
    private JobCategoryAdapter cardAdapter;
    private View rootView;
    /**
     * Assigned in onAttach by casting the context, so a host that is not a MainActivity throws
     * ClassCastException there.
     */
    private MainActivity mContext;
    private Menu menu;

    /**
     * The fragment's copy of the last non-empty list; the grid adapter holds this same instance,
     * findCategoryIndex searches it, and onCategoryUpdated uses it as the base for partial
     * updates.
     */
    private final ArrayList<CategoryModel> jobCategories = new ArrayList<>();

    /**
     * Set only through newInstance; a fragment built with the plain constructor keeps false.
     */
    private boolean showMenu;

    public JobCategoryFragment() {}

    /**
     * Logout is always made visible while search and swipe toggle follow the flag. A null menu,
     * before onCreateOptionsMenu has run, makes this a no-op; each of the three ids must exist in
     * the inflated menu.
     */
    private void setMenuItemsVisible(Menu menu, boolean visible){
        if(menu!=null){
            menu.findItem(R.id.menu_search).setVisible(visible);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(visible);
            menu.findItem(R.id.menu_logout).setVisible(true);
        }
    }

    /**
     * Preferred over the constructor because it is the only place showMenu is set.
     */
    public static JobCategoryFragment newInstance(boolean isVisible){
        JobCategoryFragment fragment = new JobCategoryFragment();
        fragment.showMenu = isVisible;
        return fragment;
    }

    @Override public void onAttach(@NonNull Context context) {
        super.onAttach(context); mContext = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // Enable menu in fragment
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Only the first menu received starts with search and swipe toggle hidden; later menus
        // replace the stored one without that reset.
        if(this. menu == null) setMenuItemsVisible(menu, false);
        this.menu = menu;
        // When showMenu is true, the items are shown at once instead of waiting for categories to
        // load.
        if(showMenu){
            setMenuItemsVisible(menu, true);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {
        // Creation runs once per fragment instance, so returning from the back stack reuses the
        // cached view and does not register the observers a second time.
        if (rootView == null) {
            JobCategoryViewModelFactory factory = new JobCategoryViewModelFactory(mContext.getApplication(),
                    RepositoryProvider.createDialogFactory(mContext));
            // Scoped to the activity, so a recreated fragment gets the same view model and any
            // list it already holds, and loadCategories then skips the request.
            viewModel = new ViewModelProvider(mContext,factory).get(JobCategoryViewModel.class);
            binding = DataBindingUtil.inflate(inflater,R.layout.fragment_job_category,container,false);
            binding.setViewModel(viewModel);
            binding.setLifecycleOwner(this);
            // loadCategories requests data only while the LiveData holds null; either way,
            // observing it delivers any value it already has.
            viewModel.loadCategories().observe(this, categoriesObserver);
            viewModel.subtitle.observe(JobCategoryFragment.this,statusObserver);
            setHasOptionsMenu(true); // Enable menu in fragment
            rootView =  binding.getRoot();
        }
        // Runs on every call, including when the cached view is returned.
        mContext.setToolbarTitle("Job Search");
        return rootView;
    }

    public interface OnCategoryClickListener {
        void onPositionSelected(int position);
    }

    /**
     * Stable Observer instances backed by method references, created during field initialisation
     * before onCreateView uses them.
     */
    private final Observer<ArrayList<CategoryModel>> categoriesObserver = this::handleCategories;
    private final Observer<String> statusObserver = this::handleError;

    /**
     * The index is applied to the view model's current list, which matches jobCategories after
     * showCategories. Clicking before any list has loaded makes requireNonNull throw, and when
     * mFragmentNavigation is null the click is ignored.
     */
    private void openCategoryDetail(int position) {
        if(mFragmentNavigation!=null) {
            ArrayList<CategoryModel> categories = (ArrayList<CategoryModel>) viewModel.getCategories().getValue();
            Objects.requireNonNull(categories);
            CategoryModel clicked = categories.get(position);
            mFragmentNavigation.showFragment(JobListFragment.newInstance(clicked, null));
        }
    }

    /**
     * Linear search for the first item whose functional area equals the key, or -1; areas [A, B,
     * C] with key "B" give 1. An item with a null functional area throws NullPointerException.
     */
    private int findCategoryIndex(String searchKey) {
        int index = -1;
        for(int i = 0; i < this.jobCategories.size(); i++){
            if(this.jobCategories.get(i).getFunctionalArea().equals(searchKey)){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The null value the view model starts with is ignored here.
     */
    private void handleCategories(ArrayList<CategoryModel> categories) {
        if(categories!=null)
            showCategories(categories);
    }

    /**
     * Any non-null subtitle counts as an error, including the "no data" text set by
     * showCategories; success clears the subtitle to null, which skips this.
     */
    private void handleError(String error) {
        if(error!=null){
            setMenuItemsVisible(this.menu, false);
        }
    }

    /**
     * Builds a new JobCategoryAdapter and installs it on the card stack view inside a raw
     * RecyclerView.Adapter, keeping the current layout manager. Holders are created by asking
     * getView for position 0 with no convertView. Binding passes the existing itemView back as
     * convertView, so the holder cached in its tag is reused for the real position.
     */
    private void setupRecyclerAdapter(ArrayList<CategoryModel> categories) {
        cardAdapter = new JobCategoryAdapter(mContext,
                categories,
                JobCategoryFragment.this::openCategoryDetail);
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return cardAdapter.getCount();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The parent is only used when inflating, which never happens here because
                // convertView is always non-null.
                cardAdapter.getView(position, holder.itemView, (ViewGroup) holder.itemView.getParent());
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The position-0 bind is temporary and onBindViewHolder overwrites it. Holders are
                // only requested when getItemCount is above zero, so item 0 exists.
                View view = cardAdapter.getView(0, null, parent); // Inflate a view
                return new RecyclerView.ViewHolder(view) {
                };
            }
        };
        binding.cardStackView.setAdapter(adapter);
    }

    /**
     * Grid and card stack are both built from the same list instance, which is jobCategories when
     * called from showCategories.
     */
    private void setupCardLayout(ArrayList<CategoryModel> categories){
        setHasOptionsMenu(true);
        setupGrid(categories);
        setupCardStack(categories);
    }

    /**
     * Builds the card adapter and a CardStackLayoutManager whose listener only logs, except for
     * onCardSwiped.
     */
    private void setupCardStack(ArrayList<CategoryModel> categories) {
        cardAdapter = new JobCategoryAdapter(mContext,
                categories,
                JobCategoryFragment.this::openCategoryDetail);
        CardStackListener stackListener = new CardStackListener() {
            @Override
            public void onCardDragging(SwipeDirection direction, float ratio) {
                // Called when a card is being dragged
                Log.e("onCardDragging","Card Stack");
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // Called when a card is swiped
                Log.e("onCardSwiped","Card Stack");
                // getContext returns null once the fragment is detached, and the announcement is
                // then skipped.
                if (getContext() != null) {
                    String announcement = "";
                    if (direction == SwipeDirection.Left) {
                        announcement = "Swiped left";
                    } else if (direction == SwipeDirection.Right) {
                        announcement = "Swiped right";
                    } else {
                        // Any other direction is announced as "Swiped" followed by the enum
                        // constant's name.
                        announcement = "Swiped " + direction.name();
                    }

                    AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
                    // AccessibilityManager.sendAccessibilityEvent throws IllegalStateException
                    // when accessibility is off, so the event is sent only while it is enabled.
                    if (accessibilityManager != null && accessibilityManager.isEnabled()) {
                        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        event.getText().add(announcement);
                        accessibilityManager.sendAccessibilityEvent(event);
                    }
                }
            }

            @Override
            public void onCardRewound() {
                // Called when the card is rewound
                Log.e("onCardRewound","Card Stack");
            }

            @Override
            public void onCardStackEmpty() {
                // Called when the card is canceled
                Log.e("onCardCanceled","Card Stack");
            }

            @Override
            public void onCardAppeared(View view, int position) {
                // Called when a card is appearing on the screen
                Log.e("onCardAppeared","Card Stack");
            }

            @Override
            public void onCardDisappeared(View view, int position) {
                // Called when a card disappears
                Log.e("onCardDisappeared","Card Stack");
            }
        };

        // The swipe listener is attached through the layout manager, which must be set on the view
        // before the adapter below.
        CardStackLayoutManager layoutManager = new CardStackLayoutManager(getContext(), stackListener);
        binding.cardStackView.setLayoutManager(layoutManager);
        /*
        After You have set the data in CardStackView using Adapter, just recall view using LayoutManager and Adapter
         */
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return cardAdapter.getCount();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                cardAdapter.getView(position, holder.itemView, (ViewGroup) holder.itemView.getParent());
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = cardAdapter.getView(0, null, parent); // Inflate a view
                return new RecyclerView.ViewHolder(view) {
                };
            }
        };
        // Uses the same getView-wrapping pattern as setupRecyclerAdapter.
        binding.cardStackView.setAdapter(adapter);
    }

    /**
     * A null cardAdapter marks the first list: it is handed to the activity, and the grid and
     * stack are built. On later lists the grid adapter already points at the refilled
     * jobCategories, so notifyDataSetChanged is enough. The card stack instead gets a fresh
     * adapter on its existing layout manager.
     */
    private void updateCategoryViews(ArrayList<CategoryModel> categories) {
        if(cardAdapter == null) {
            mContext.setJobList(categories);
            setupCardLayout(categories);
        } else {
            gridAdapter.notifyDataSetChanged();
            setupRecyclerAdapter(categories);
        }
    }

    /**
     * Two columns, scrolling vertically; the grid adapter reports clicks back to this fragment
     * through onItemClick.
     */
    private void setupGrid(ArrayList<CategoryModel> categories) {
        GridLayoutManager layoutManager=new GridLayoutManager(mContext, 2,
                RecyclerView.VERTICAL,false);
        binding.recyclerView.setLayoutManager(layoutManager);
        gridAdapter = new JobCategoryGridAdapter(mContext, categories, this);
        binding.recyclerView.setAdapter(gridAdapter);
    }

    /**
     * An empty list leaves the current views untouched and sets the "no data" subtitle, which
     * reaches handleError and hides search and swipe toggle.
     */
    private void showCategories(ArrayList<CategoryModel> categories) {
        if(categories.size() > 0) {
            jobCategories.clear();
            jobCategories.addAll(categories);
            setMenuItemsVisible(this.menu, true);
            updateCategoryViews(jobCategories);
        } else {
            viewModel.setSubtitle(getString(R.string.error_no_data));
        }
    }

    /**
     * When the response's functional area is empty, its full list replaces the categories.
     * Otherwise only its first item is used: it replaces the entry with the same functional area
     * in a copy of jobCategories, so [A, B, C] with B' gives [A, B', C]. With no match the copy is
     * unchanged, and that case needs a non-empty response list. Setting the value re-enters
     * handleCategories, showCategories and updateCategoryViews.
     */
    public void onCategoryUpdated(JobListResponse response) {
        ArrayList<CategoryModel> updatedItems = new ArrayList<>();
        if(response.isFunctionalAreaEmpty()){
            updatedItems.addAll(response.getListJobCategories());
        } else {
            String name = response.getListJobCategories().get(0).getFunctionalArea();
            int index = findCategoryIndex(name);
            ArrayList<CategoryModel> items = new ArrayList<>(jobCategories);
            if (index >= 0) items.set(index, response.getListJobCategories().get(0));
            updatedItems.addAll(items);
        }
        // Once a list is loaded, loadCategories just returns the LiveData without starting a
        // request.
        viewModel.loadCategories().setValue(updatedItems);
    }

    public void setSwipeEnabled(boolean enabled) {
        // The flag is stored in the view model, which the layout is bound to through setViewModel.
        viewModel.swipeEnabled.setValue(enabled);
        // Only when swiping is turned off, a card adapter exists, and the stack view has at least
        // as many children as items is the stack rebuilt. The rebuild uses a fresh adapter over
        // the current adapter's items, read through getItem.
        if(!enabled && cardAdapter!=null &&
                binding.cardStackView.getChildCount() >= cardAdapter.getCount()){
            ArrayList<CategoryModel> categories = new ArrayList<>();
            for (int n = 0; n < cardAdapter.getCount(); n++)
                categories.add(cardAdapter.getItem(n));
            setupRecyclerAdapter(categories);
        }
    }

    /**
     * Grid clicks use the same detail navigation as card clicks.
     */
    @Override
    public void onItemClick(View view, int position) {
        openCategoryDetail(position);
    }
}
