/*
 * Binds a category's HTML detail, a job title and a JobDetailViewModel's loading flag to a
 * collapsing-tab job page. The page also holds an included image card (errorLayout) and a loading
 * overlay. Setters OR bits into mDirtyFlags and request a rebind; executeBindings takes and clears
 * the bits and updates only the views whose mask matches. Clicks on the title text, read-more and
 * apply reach onClicked through three ClickListener ids and are forwarded to the header callbacks
 * read at click time. Profile and tab listener are only stored and drive no view here.
 */
package app.databinding;

import app.job.JobDetailFragment;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickListener;
import app.job.JobDetailCallbacks;
import app.job.JobDetailViewModel;
import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.jiocandidate.model.ScreeningDetails;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Binds a CategoryModel, a JobDetailViewModel, a title and JobDetailCallbacks to this layout.
 * Three click listeners route back through onClicked.
 */
public class JobCategoryBinding extends CollapsingTabsBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener applyListener;
    private final View.OnClickListener detailListener;
    private final FrameLayout rootLayout4;

    /**
     * Parent of the included image card; the static block registers that include under slot 1.
     */
    private final FrameLayout layoutJobImage;

    private final LoadingBinding layoutProgress;

    /**
     * Shows the read_more string parsed as HTML, which is set only on a full rebind.
     */
    private final TextView tvMore;

    private final View.OnClickListener readMoreListener;
    /**
     * Bits: 1 summary loading, 2 errorLayout, 4 details, 8 summary, 32 title, 64 header, 128 full
     * rebind. Every access after construction holds the lock on this.
     */
    private long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading ObservableBoolean registered in executeBindings, and slot 1 is the
        // image card binding. Any other slot returns false.
        if (localFieldId == 0) {
            return onChangeSummaryLoading((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeErrorLayout((ProfileCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorLayout(ProfileCardBinding profileCardBinding, int i) {
        // Only whole-object changes (field id 0) count. Bit 2 is in no mask, so the pass it
        // triggers only reruns the included bindings.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSummaryLoading(ObservableBoolean observableBoolean, int i) {
        // Bit 1 is part of mask 137, which refreshes the loading overlay.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
        // The included bindings need the owner too, so that LiveData inside them is observed.
        layoutProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setDetails(CategoryModel categoryModel) {
        details = categoryModel;
        synchronized (this) {
            // Bit 4 feeds mask 132, which refreshes the image card and titleText from the new
            // category.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setProfile(ScreeningDetails screeningDetails) {
        // Stored only. No dirty bit and no rebind, so nothing on screen changes when the profile
        // is set.
        profile = screeningDetails;
    }

    @Override
    public void setSummary(JobDetailViewModel jobDetailViewModel) {
        summary = jobDetailViewModel;
        synchronized (this) {
            // Bit 8 feeds mask 137, which re-registers the loading observer on the new view model.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setJobTitle(String str) {
        title = str;
        synchronized (this) {
            // Bit 32 feeds mask 160, which sets subtitleText.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setHeader(JobDetailCallbacks jobDetailCallbacks) {
        header = jobDetailCallbacks;
        synchronized (this) {
            // Bit 64 is in no mask, because the header is read only in onClicked.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int i, View view) {
        JobDetailCallbacks jobDetailCallbacks;
        // Ids 1 and 2 both open the category description and 3 proceeds. With a null header every
        // click is a no-op.
        if (i == 1) {
            JobDetailCallbacks jobDetailCallbacks2 = header;
            if (jobDetailCallbacks2 != null) {
                jobDetailCallbacks2.openCategoryDescription();
            }
        } else if (i == 2) {
            JobDetailCallbacks jobDetailCallbacks3 = header;
            if (jobDetailCallbacks3 != null) {
                jobDetailCallbacks3.openCategoryDescription();
            }
        } else if (i == 3 && (jobDetailCallbacks = header) != null) {
            jobDetailCallbacks.onProceed();
        }
    }

    // Each dirty-flag bit stands for one observed field or variable; 128 marks a full rebind.
    @Override
    protected void executeBindings() {
        long j;
        boolean z;
        ObservableBoolean loading = null;
        // The snapshot is taken and cleared under the lock, so changes during the pass set fresh
        // bits for another pass.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryModel categoryModel = details;
        BaseViewModel baseViewModel = summary;
        String str = title;
        // 132 is 128|4: a full rebind or new details. Example: setDetails leaves j = 4, so j3 = 4
        // and titleText gets the category detail parsed from HTML.
        long j3 = j & 132;
        Spanned spanned = j3 != 0 ? Html.fromHtml(categoryModel != null ? categoryModel.getCategoryDetail() : null) : null;
        // 137 is 128|8|1: full rebind, new summary or a loading change.
        long j4 = j & 137;
        z = false;
        if (j4 != 0) {
            // loading is read through the BaseViewModel type. A null summary registers null in
            // slot 0, which drops any earlier observer and leaves the overlay off.
            if (baseViewModel != null) {
                loading = baseViewModel.loading;
            }
            updateRegistration(0, loading);
            if (loading != null) {
                z = loading.get();
            }
        }
        // 160 is 128|32: full rebind or new title.
        long j5 = j & 160;
        // Bit 128 comes only from invalidateAll, so listeners and the read-more text are set once
        // per full rebind.
        if ((128 & j) != 0) {
            this.actionButton.setOnClickListener(this.applyListener);
            this.tvMore.setOnClickListener(this.readMoreListener);
            TextView textView = this.tvMore;
            TextViewBindingAdapter.setText(textView, Html.fromHtml(textView.getResources().getString(R.string.read_more)));
            this.titleText.setOnClickListener(this.detailListener);
        }
        if (j3 != 0) {
            // The same category goes to the included image card and, parsed from HTML, to
            // titleText.
            this.errorLayout.setProfile(categoryModel);
            TextViewBindingAdapter.setText(this.titleText, spanned);
        }
        if (j4 != 0) {
            this.layoutProgress.setLoading(z);
        }
        if (j5 != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, str);
        }
        // The included bindings apply their pending work in the same pass, after this layout's
        // views.
        ViewDataBinding.executeBindingsOn(this.errorLayout);
        ViewDataBinding.executeBindingsOn(this.layoutProgress);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 passes all three masks, so a full pass redraws every bound view.
            this.mDirtyFlags = 128;
        }
        this.errorLayout.invalidateAll();
        this.layoutProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported if this layout or either included layout still has
            // unapplied changes.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        return this.layoutProgress.hasPendingBindings();
    }

    static {
        // Size 13 matches the view count for mapBindings. The progress overlay is included under
        // the root (slot 0) at index 7, and the image card under layoutJobImage (slot 1) at index
        // 6.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_progress_bar_foreground"}, new int[]{7}, new int[]{R.layout.layout_progress_bar_foreground});
        sIncludes.setIncludes(1, new String[]{"layout_job_category_image"}, new int[]{6}, new int[]{R.layout.layout_job_category_image});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views found by id fill slots 8 to 12, and all of them are passed to the superclass
        // constructor.
        sparseIntArray.put(R.id.htab_maincontent, 8);
        sViewsWithIds.put(R.id.htab_appbar, 9);
        sViewsWithIds.put(R.id.collapsingToolbar, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
        sViewsWithIds.put(R.id.tabViewPager, 12);
    }

    public JobCategoryBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and returns views and included bindings indexed as
        // the static tables describe.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private JobCategoryBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 2 is the number of observed-field slots and matches onFieldChange.
        super(bindingComponent, view, 2, (Button) objArr[5], (CollapsingToolbarLayout) objArr[10], (AppBarLayout) objArr[9], (CoordinatorLayout) objArr[8], (ProfileCardBinding) objArr[6], (TabLayout) objArr[11], (ViewPager) objArr[12], (TextView) objArr[2], (TextView) objArr[4]);
        // -1 marks everything dirty until invalidateAll below replaces it with 128.
        this.mDirtyFlags = -1;
        this.actionButton.setTag((Object) null);
        setContainedBinding(this.errorLayout);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.rootLayout4 = frameLayout;
        frameLayout.setTag((Object) null);
        LoadingBinding loadingBinding = (LoadingBinding) objArr[7];
        this.layoutProgress = loadingBinding;
        setContainedBinding(loadingBinding);
        FrameLayout frameLayout2 = (FrameLayout) objArr[1];
        this.layoutJobImage = frameLayout2;
        frameLayout2.setTag((Object) null);
        TextView textView = (TextView) objArr[3];
        this.tvMore = textView;
        // Clearing the tag after mapping leaves the view untagged, as the other bound views are.
        textView.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        setRootTag(view);
        // These ids must match the branches in onClicked: 2 is read-more, 3 is apply and 1
        // is the title text.
        this.readMoreListener = new ClickListener(this, 2);
        this.applyListener = new ClickListener(this, 3);
        this.detailListener = new ClickListener(this, 1);
        // This runs after the three listeners are created, because the full pass it schedules
        // attaches them.
        invalidateAll();
    }

    @Override
    public void setTabListener(JobDetailFragment TabListener) {
        // Stored only. No dirty bit and no rebind follow.
        this.mTabListener = TabListener;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR ids pick the setter. An unknown id returns false, so the caller knows this layout has
        // no such variable.
        if (BR.tabListener == variableId) {
            setTabListener((JobDetailFragment) variable);
        } else if (BR.details == variableId) {
            setDetails((CategoryModel) variable);
        } else if (BR.profile == variableId) {
            setProfile((ScreeningDetails) variable);
        } else if (BR.summary == variableId) {
            setSummary((JobDetailViewModel) variable);
        } else if (BR.jobTitle == variableId) {
            setJobTitle((String) variable);
        } else if (BR.header == variableId) {
            setHeader((JobDetailCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
