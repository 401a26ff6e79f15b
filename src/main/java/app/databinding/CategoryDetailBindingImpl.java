/*
 * Binds a category detail screen: a category model fills the header and an HTML description, and a
 * view model's loading flag and subtitle switch between a progress overlay, a list and a subtitle
 * text. Setters and observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads those bits and pushes values only into the views whose inputs
 * changed. Two click listeners route through onClicked to the current handler. The two included
 * layouts are invalidated, rebound and given the lifecycle owner alongside this binding, so they
 * stay in step with it.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.joblist.CategoryDetailHandler;
import app.joblist.JobListViewModel;
import app.listeners.ClickListener;
import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Implements ClickListener.ClickCallback so that both listeners built in the constructor report
 * back to onClicked with their own source id.
 */
public class CategoryDetailBindingImpl extends CollapsingBinding implements ClickListener.ClickCallback {

    /**
     * Says which view slots hold included layouts, and which binding slots those layouts fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven binding slots, matching the count passed to mapBindings: indices 0 to 6 are views
        // from this layout, 7 and 8 are included bindings, and 9 and 10 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root view (slot 0) includes the progress bar background layout, whose binding lands
        // in slot 7 and becomes progressBarBackgroundBinding.
        sIncludes.setIncludes(0, new String[] { "layout_progress_bar_background" }, new int[] { 7 }, new int[] { R.layout.layout_progress_bar_background });
        // The view in slot 2 includes the category image layout; its binding lands in slot 8 and
        // is passed to the superclass as toolbarInclude.
        sIncludes.setIncludes(2, new String[] { "layout_job_category_image" }, new int[] { 8 }, new int[] { R.layout.layout_job_category_image });
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions still get slots, so the superclass can
        // receive the app bar and collapsing toolbar.
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.collapsingToolbar, 10);
    }

    /**
     * Bits: 0x1 loading flag, 0x2 subtitle, 0x4 toolbarInclude, 0x8 model, 0x10 view model, 0x20
     * handler, 0x40 full rebind. The starting value of -1 is replaced by 0x40 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout progressBarContainer;
    private final LoadingBinding progressBarBackgroundBinding;
    private final CoordinatorLayout coordinatorLayout;
    private final FrameLayout categoryImageContainer;
    private final TextView readMoreView;

    public CategoryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CategoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable ids, 0 to 2, that onFieldChange dispatches on.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[9], (CollapsingToolbarLayout) bindings[10], (ProfileCardBinding) bindings[8], (RecyclerView) bindings[6], (TextView) bindings[3], (TextView) bindings[5]);

        // Registers the included binding as a child, so it belongs to this binding and follows its
        // lifecycle.
        setContainedBinding(toolbarInclude);

        progressBarBackgroundBinding = (LoadingBinding) bindings[7];
        setContainedBinding(progressBarBackgroundBinding);

        progressBarContainer = (FrameLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, so the tag
        // stays free for other use.
        progressBarContainer.setTag(null);
        coordinatorLayout = (CoordinatorLayout) bindings[1];
        coordinatorLayout.setTag(null);
        categoryImageContainer = (FrameLayout) bindings[2];
        categoryImageContainer.setTag(null);
        readMoreView = (TextView) bindings[4];
        readMoreView.setTag(null);
        recyclerView.setTag(null);
        textView1.setTag(null);
        textView2.setTag(null);

        // Links the root view to this binding so it can be looked up again from the view.
        setRootTag(root);
        // The ids 2 and 1 are the sourceId values handled in onClicked.
        readMoreListener = new ClickListener(this, 2);
        expandListener = new ClickListener(this, 1);

        // Schedules the first full bind. Nothing shows data until executeBindings runs.
        invalidateAll();
    }

    private final View.OnClickListener readMoreListener;
    private final View.OnClickListener expandListener;

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included layouts get the same owner, so their LiveData observers live and die with
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        progressBarBackgroundBinding.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding or either included binding still has dirty bits. The
        // lock guards mDirtyFlags against setters that run on other threads.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBarBackgroundBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x40. Every block in executeBindings tests a mask that contains 0x40, so
            // each view gets refreshed.
            mDirtyFlags = 64L;
        }
        progressBarBackgroundBinding.invalidateAll();
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings, where id 1 observes viewModel.subtitle. Id 2 is the included toolbar
        // binding. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 2:
                return onChangeToolbarInclude((ProfileCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        // Only field id 0 counts as a change here. The bit it sets makes the next executeBindings
        // re-read the loading value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarInclude(ProfileCardBinding ToolbarInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(CategoryModel Model) {
        // The model is stored before the bit is set, so the rebind this call schedules reads the
        // new value.
        mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandler(CategoryDetailHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(JobListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during the bind
        // then sets fresh bits and leads to another pass, and is never lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryModel model = mModel;
        BaseViewModel viewModel = mViewModel;
        int viewModelLoadingShowProgressBarViewGONEViewVISIBLE = 0;
        LiveData viewModelSubtitle = null;
        Spanned modelCategoryDetailFromHtmlModelCategoryDetail = null;
        int viewModelSubtitleNullViewGONEViewVISIBLE = 0;
        String modelCategoryDetail = null;
        String viewModelSubtitleValue = null;
        int viewModelSubtitleNullViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelFlag = null;
        boolean viewModelSubtitleNotNull = false;
        boolean viewModelLoadingShowProgressBarViewModelFlagGetBoolean0 = false;

        // 0x48 is the model bit or a full rebind. The description is parsed from HTML each time
        // the model changes.
        if ((dirtyFlags & 0x48L) != 0) {
            if(model != null) {
                modelCategoryDetail = model.getCategoryDetail();
            }
            modelCategoryDetailFromHtmlModelCategoryDetail = Html.fromHtml(modelCategoryDetail);
        }
        // 0x53 covers the loading flag, the subtitle, the view model and a full rebind. The two
        // inner blocks split these by source.
        if ((dirtyFlags & 0x53L) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {
                if(viewModel != null) {
                    viewModelFlag = viewModel.loading;
                }
                // Registration is pointed at the current ObservableBoolean each time, so swapping
                // view models stops observation of the old flag.
                updateRegistration(0, viewModelFlag);
                if(viewModelFlag != null) {
                    viewModelLoadingShowProgressBarViewModelFlagGetBoolean0 = viewModelFlag.get();
                }

                if((dirtyFlags & 0x51L) != 0) {
                    // The bits 0x800 and 0x1000 only record which branch was taken for this pass.
                    // They live in the local copy and never reach mDirtyFlags.
                    if(viewModelLoadingShowProgressBarViewModelFlagGetBoolean0) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // Example: loading true makes the coordinator layout GONE while the progress
                // layout shows loading, and loading false makes it VISIBLE.
                viewModelLoadingShowProgressBarViewGONEViewVISIBLE = ((viewModelLoadingShowProgressBarViewModelFlagGetBoolean0) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                }
                // A LiveData registration uses the lifecycle owner, so subtitle updates arrive
                // only while the owner is active.
                updateLiveDataRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleValue = (String) viewModelSubtitle.getValue();
                }

                viewModelSubtitleNotNull = (viewModelSubtitleValue) != (null);
                if((dirtyFlags & 0x52L) != 0) {
                    if(viewModelSubtitleNotNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }

                // The list and the subtitle text are shown in turn. With a subtitle of "Design",
                // textView2 is VISIBLE and the RecyclerView is GONE. With a null subtitle the two
                // are swapped.
                viewModelSubtitleNullViewVISIBLEViewGONE = ((viewModelSubtitleNotNull) ? (View.VISIBLE) : (View.GONE));
                viewModelSubtitleNullViewGONEViewVISIBLE = ((viewModelSubtitleNotNull) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The model is passed on to the included header binding, which binds it itself when
            // executeBindingsOn runs below.
            this.toolbarInclude.setProfile(model);
            TextViewBindingAdapter.setText(this.textView1, modelCategoryDetailFromHtmlModelCategoryDetail);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.progressBarBackgroundBinding.setLoading(viewModelLoadingShowProgressBarViewModelFlagGetBoolean0);
            this.coordinatorLayout.setVisibility(viewModelLoadingShowProgressBarViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners and the fixed "read more" text depend on no variable, so they are set only
            // on a full rebind.
            this.readMoreView.setOnClickListener(readMoreListener);
            TextViewBindingAdapter.setText(this.readMoreView, Html.fromHtml(this.readMoreView.getResources().getString(R.string.read_more)));
            this.textView1.setOnClickListener(expandListener);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.recyclerView.setVisibility(viewModelSubtitleNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.textView2, viewModelSubtitleValue);
            this.textView2.setVisibility(viewModelSubtitleNullViewVISIBLEViewGONE);
        }
        // Included bindings are run last, so values just passed to them, such as setProfile and
        // setLoading, are shown in the same frame.
        executeBindingsOn(progressBarBackgroundBinding);
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {

                CategoryDetailHandler handler = mHandler;
                boolean boolean0 = (handler) != (null);

                if (boolean0) {
                    handler.onClick();
                }
                break;
            }
            case 2: {

                CategoryDetailHandler handler = mHandler;
                boolean boolean0 = (handler) != (null);

                if (boolean0) {
                    handler.onClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((CategoryModel) variable);
        } else if (BR.handler == variableId) {
            setHandler((CategoryDetailHandler) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((JobListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
