/*
 * Concrete binding that wires two view-model sources into its views. A LiveData and an
 * ObservableBoolean from OnBoardingExperienceViewModel drive two included progress layouts, a
 * String LiveData from ProfileStateHolder fills textView3, and a click listener goes to the
 * button. Setters and observed-field callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings takes and clears the mask under the lock, re-registers observers for the sources
 * whose bits are set, and updates only the affected views. The included bindings are invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.vallelia.jiocandidate.views.custom.CircularImageView;
import com.vallelia.velbeno.R;

import app.onboarding.ProfileStateHolder;
import onboarding.OnBoardingExperienceViewModel;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class ProfileFeedbackBinding extends ProfileBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    static {
        // There are seventeen binding slots. The root's includes put the foreground progress
        // layout in slot 2 and the background one in slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(0, new String[] {"layout_progress_bar_foreground", "layout_progress_bar_background"}, new int[] {2, 3}, new int[] {R.layout.layout_progress_bar_foreground, R.layout.layout_progress_bar_background});
        // VIEW_IDS maps view ids to slots 4 to 16 so mapBindings can place views that it finds by
        // id rather than by binding tag.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.scrollView, 4);
        VIEW_IDS.put(R.id.tvOutOf, 5);
        VIEW_IDS.put(R.id.tvExperienceTitle, 6);
        VIEW_IDS.put(R.id.llIv, 7);
        VIEW_IDS.put(R.id.ivProfilePic, 8);
        VIEW_IDS.put(R.id.tvRating, 9);
        VIEW_IDS.put(R.id.ratingBar, 10);
        VIEW_IDS.put(R.id.cvRatingTxt, 11);
        VIEW_IDS.put(R.id.tvExpText, 12);
        VIEW_IDS.put(R.id.llFeedback, 13);
        VIEW_IDS.put(R.id.llOther, 14);
        VIEW_IDS.put(R.id.etOther, 15);
        VIEW_IDS.put(R.id.btnNext, 16);
    }
    /**
     * Dirty bits are: 0x1 loading4 changed, 0x2 isLoading changed, 0x4 profileData changed, 0x8
     * view model set, 0x10 handler set, 0x20 full rebind, 0x40 click handler set. The mask starts at -1 (all bits) until
     * invalidateAll in the constructor narrows it to 0x20.
     */
    private long dirtyFlags = -1;
    /**
     * The root frame and the two included progress bindings are private, so only this class pushes
     * values into them.
     */
    private final FrameLayout rootFrame;
    private final LoadingBinding foregroundProgress;
    private final LoadingBinding backgroundProgress;

    public ProfileFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
    }
    private ProfileFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three observed local fields match the slots used below: 0 for loading4, 1 for the
        // ObservableBoolean and 2 for profileData. Each argument is cast from its mapped slot.
        super(bindingComponent, root, 3
        , (Button) bindings[16]
        , (CardView) bindings[11]
        , (EditText) bindings[15]
        , (CircularImageView) bindings[8]
        , (FlexboxLayout) bindings[13]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[14]
        , (RatingBar) bindings[10]
        , (ScrollView) bindings[4]
        , (TextView) bindings[12]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.foregroundProgress = (LoadingBinding) bindings[2];
        // setContainedBinding links the included binding to this one as its container.
        setContainedBinding(this.foregroundProgress);
        this.backgroundProgress = (LoadingBinding) bindings[3];
        setContainedBinding(this.backgroundProgress);
        // textView3 is the one base-class view that an expression below binds, so its mapping tag
        // is cleared.
        this.textView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts, so a caller that waits on
        // hasPendingBindings also waits for the progress layouts.
        if (foregroundProgress.hasPendingBindings()) {
            return true;
        }
        if (backgroundProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone selects every block in executeBindings, because each mask there (0x2b,
            // 0x29, 0x2a, 0x34, 0x60) includes it.
            dirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, so a full rebind also refreshes the progress
        // layouts.
        foregroundProgress.invalidateAll();
        backgroundProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner goes to both included bindings, so the LiveData they observe follows the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        foregroundProgress.setLifecycleOwner(lifecycleOwner);
        backgroundProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateLiveDataRegistration and updateRegistration in
        // executeBindings. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeProfileObservable((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeProgressState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData Profile, int fieldId) {
        // fieldId 0 means the whole observed object changed. A change reported for any other
        // property id marks nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a new loading4 value sets 0x1. That bit matches only masks 0x2b
                    // and 0x29, so executeBindings re-reads loading4 and calls setLoading on
                    // foregroundProgress alone.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileObservable(ObservableBoolean Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressState(androidx.lifecycle.MutableLiveData progressState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A new profileData value sets 0x4, which only mask 0x34 matches, so only
                    // textView3 is refreshed.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfileHandler(ProfileStateHolder ProfileHandler) {
        // Each setter stores the value first, then marks its bit under the lock, and only then
        // notifies and requests a rebind. This order means executeBindings never sees the bit
        // without the new value.
        this.mProfileHandler = ProfileHandler;
        synchronized(this) {
            // 0x10 falls only within mask 0x34. A new handler therefore re-registers slot 2 on its
            // profileData and refreshes textView3.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModelState(OnBoardingExperienceViewModel ViewModelState) {
        this.mViewModel = ViewModelState;
        synchronized(this) {
            // 0x8 is in masks 0x2b, 0x29 and 0x2a, so a new view model re-reads both loading
            // sources and updates both progress layouts.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The mask is copied and cleared under the lock. Changes that arrive during binding
            // then set fresh bits for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        OnBoardingExperienceViewModel viewModelState = mViewModel;
        ProfileStateHolder profileHandler = mProfileHandler;
        View.OnClickListener clickHandler = mClickHandler;
        boolean profileObservableModelGet = false;
        String progressStateGetValue = null;
        // Left unassigned here because every branch below assigns it. Any path that skips the
        // foreground block falls back to false.
        boolean loadingStateModelShowSpinner;

        if ((dirtyFlags & 0x2bL) != 0) {
                if ((dirtyFlags & 0x29L) != 0) {
                        LiveData loadingStateModel;
                        // A null view model yields a null LiveData, and registering null drops the
                        // observer previously held in slot 0.
                        if (viewModelState != null) {
                                // read viewModelState.loading4
                                loadingStateModel = viewModelState.loading4;
                        } else {
                                loadingStateModel = null;
                        }
                        updateLiveDataRegistration(0, loadingStateModel);

                        // read viewModelState.loading4.getValue()
                        loadingStateModelShowSpinner = ViewDataBinding.safeUnbox(loadingStateModel != null ? (Boolean) loadingStateModel.getValue() : null);
                } else {
                        loadingStateModelShowSpinner = false;
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                        ObservableBoolean profileObservableModel;
                        if (viewModelState != null) {
                                // read viewModelState.isLoading
                                profileObservableModel = viewModelState.loading;
                        } else {
                                profileObservableModel = null;
                        }
                        // Slot 1 watches the ObservableBoolean itself. Its get() is read only when
                        // the object exists; otherwise the value stays false.
                        updateRegistration(1, profileObservableModel);

                        if (profileObservableModel != null) {
                                // read viewModelState.isLoading.get()
                                profileObservableModelGet = profileObservableModel.get();
                        }
                }
        } else {
                loadingStateModelShowSpinner = false;
        }
        if ((dirtyFlags & 0x34L) != 0) {
                LiveData progressStateModel;
                if (profileHandler != null) {
                        // read profileHandler.profileData
                        progressStateModel = profileHandler.profileData;
                } else {
                        progressStateModel = null;
                }
                // Slot 2 watches profileHandler.profileData. With no handler the slot is cleared
                // and textView3 receives null.
                updateLiveDataRegistration(2, progressStateModel);

                if (progressStateModel != null) {
                        // read profileHandler.progressState.getValue()
                        progressStateGetValue = (String) progressStateModel.getValue();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.foregroundProgress.setLoading(loadingStateModelShowSpinner);
        }

        if ((dirtyFlags & 0x2aL) != 0) {
            this.backgroundProgress.setLoading(profileObservableModelGet);
        }

        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.textView3, progressStateGetValue);
        }
        // 0x60 covers a full rebind or a new click handler; btnNext is the only clickable view.
        if ((dirtyFlags & 0x60L) != 0) {
            this.button.setOnClickListener(clickHandler);
        }
        // The included bindings run after setLoading, so they apply the values just pushed in this
        // pass.
        ViewDataBinding.executeBindingsOn(foregroundProgress);
        ViewDataBinding.executeBindingsOn(backgroundProgress);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown variable id leaves the binding unchanged and returns false, so the caller can
        // tell the id was not handled.
        boolean variableSet = true;
        if (BR.profileHandler == variableId) {
            setProfileHandler((ProfileStateHolder) variable);
        } else if (BR.viewModelState == variableId) {
            setViewModelState((OnBoardingExperienceViewModel) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
