/*
 * Binds an education list screen: a candidate view model's title LiveData feeds an included title
 * bar and decides whether the scroll view shows, and its loading LiveData drives a foreground
 * progress layout. setViewModel and LiveData callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then updates only the affected views and runs both included bindings
 * after them. The included bindings are registered as children and share this binding's lifecycle
 * owner, invalidation and pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Holds the view fields and variables set through the superclass constructor, and adds the
 * dirty-bit tracking that decides which views refresh.
 */
public class EducationBindingImpl extends ListBinding
    {

        private static final ViewDataBinding.IncludedLayouts sIncludes;

        private static final SparseIntArray sViewsWithIds;

        static
        {
            // Six slots: 0 and 1 are the root and scroll view, 2 and 3 are the included error and
            // progress layouts, and 4 and 5 are views found by id.
            sIncludes = new ViewDataBinding.IncludedLayouts(6);
            // Both includes sit under the root view. The error layout's binding fills slot 2 and
            // becomes includeBar, and the progress layout's binding fills slot 3.
            sIncludes.setIncludes(0, new String[]
                { "layout_error", "layout_progress_bar_foreground" },
                new int[]
                    { 2, 3 },
                new int[]
                    { R.layout.layout_error,
                        R.layout.layout_progress_bar_foreground });
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.tvEducation, 4);
            sViewsWithIds.put(R.id.rvEducation, 5);
        }

        /**
         * Bits: 0x1 title, 0x2 isLoading, 0x4 includeBar, 0x10 view model, 0x20 full rebind.
         */
        private long mDirtyFlags = -1L;

        private final FrameLayout rootLayout;

        private final LoadingBinding progressBarForegroundBinding;

        private final NestedScrollView educationScrollView;

        public EducationBindingImpl(DataBindingComponent bindingComponent, View root)
        {
            this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
        }

        private EducationBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings)
        {
            // The 3 is the number of local observable ids that onFieldChange handles. Slots 2, 5
            // and 4 supply includeBar, the RecyclerView and the TextView.
            super(bindingComponent, root, 3, (TitleTextBinding) bindings[2],
                (RecyclerView) bindings[5], (TextView) bindings[4]);

            setContainedBinding(includeBar);

            rootLayout = (FrameLayout) bindings[0];
            // Clears the lookup tag mapBindings relied on to find this view.
            rootLayout.setTag(null);

            progressBarForegroundBinding = (LoadingBinding) bindings[3];
            setContainedBinding(progressBarForegroundBinding);

            educationScrollView = (NestedScrollView) bindings[1];
            educationScrollView.setTag(null);

            setRootTag(root);

            // Overwrites the starting -1 with only the full-rebind bit, then schedules the first
            // bind.
            invalidateAll();
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
        {
            super.setLifecycleOwner(lifecycleOwner);
            // Passing the owner to both included bindings lets their LiveData observers follow
            // this screen's lifecycle.
            includeBar.setLifecycleOwner(lifecycleOwner);
            progressBarForegroundBinding.setLifecycleOwner(lifecycleOwner);
        }

        @Override
        public boolean hasPendingBindings()
        {
            synchronized (this)
            {
                // The lock guards mDirtyFlags against setters on other threads. The included
                // bindings are then asked in turn.
                if (this.mDirtyFlags != 0)
                {
                    return true;
                }
            }
            if (includeBar.hasPendingBindings())
            {
                return true;
            }
            if (progressBarForegroundBinding.hasPendingBindings())
            {
                return true;
            }
            return false;
        }

        @Override
        public void invalidateAll()
        {
            synchronized (this)
            {
                // 32 is 0x20, which every mask in executeBindings contains, so each view gets
                // refreshed.
                mDirtyFlags = 32L;
            }
            includeBar.invalidateAll();
            progressBarForegroundBinding.invalidateAll();
            requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object,
            int fieldId)
        {
            // Ids 0 and 1 are the LiveData registrations for title and isLoading made in
            // executeBindings, and id 2 is the included title bar.
            switch (localFieldId)
            {
                case 0:
                    return onChangeViewModelTitle((MutableLiveData) object, fieldId);
                case 1:
                    return onChangeViewModelFlag((MutableLiveData) object, fieldId);
                case 2:
                    return onChangeIncludeBar((TitleTextBinding) object,
                        fieldId);
            }
            return false;
        }

        private boolean onChangeViewModelTitle(MutableLiveData ViewModelTitle,
            int fieldId)
        {
            // Only field id 0 marks a change. The bit makes the next pass re-read the title.
            if (fieldId == 0)
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        private boolean onChangeViewModelFlag(MutableLiveData ViewModelFlag,
            int fieldId)
        {
            if (fieldId == 0)
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }

        private boolean onChangeIncludeBar(TitleTextBinding IncludeBar,
            int fieldId)
        {
            if (fieldId == 0)
            {
                synchronized (this)
                {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }

        @Override
        public void setViewModel(CandidateViewModel ViewModel)
        {
            // The view model is stored before the bit is set, so the scheduled rebind sees it.
            this.mViewModel = ViewModel;
            synchronized (this)
            {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(23);
            super.requestRebind();
        }

        @Override
        public void setHandler(LiveDataHolder Handler)
        {
            // Stores the handler only. It sets no bit and requests no rebind, and executeBindings
            // here never reads mHandler.
            this.mHandler = Handler;
        }

        @Override
        protected void executeBindings()
        {
            long dirtyFlags = 0;
            synchronized (this)
            {
                // Bits are taken and cleared together, so any change during the bind schedules a
                // new pass.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            CandidateViewModel viewModel = mViewModel;
            int viewModelTitleNullViewGONEViewVISIBLE = 0;
            String viewModelTitle = null;
            boolean viewModelIsLoadingGetBoolean0 = false;
            LiveData viewModelTitle1 = null;
            Boolean viewModelIsLoadingGetBoolean = null;

            // 0x33 joins the title mask 0x31 and the loading mask 0x32, both of which include the
            // view model and full-rebind bits.
            if ((dirtyFlags & 0x33L) != 0)
            {

                if ((dirtyFlags & 0x31L) != 0)
                {

                    if (viewModel != null)
                    {
                        // read viewModel.title
                        viewModelTitle1 = viewModel.title;
                    }
                    // Re-registering on each pass moves observation to the current view model's
                    // LiveData. A null argument leaves nothing observed at id 0.
                    updateLiveDataRegistration(0, viewModelTitle1);

                    if (viewModelTitle1 != null)
                    {
                        // read viewModel.title.getValue()
                        viewModelTitle = (String) viewModelTitle1.getValue();
                    }

                    // True when a title exists, despite the name. Bits 0x40 and 0x80 only record
                    // the branch in this pass.
                    boolean viewModelTitleNull = (viewModelTitle) != (null);
                    if ((dirtyFlags & 0x31L) != 0)
                    {

                        if (viewModelTitleNull)
                        {
                            dirtyFlags |= 0x80L;
                        }
                        else
                        {
                            dirtyFlags |= 0x40L;
                        }
                    }

                    if (viewModelTitleNull)
                    {
                        // 8 is View.GONE. A non-null title such as "No education added" is shown
                        // in the bar while the scroll view hides, and a null title leaves the
                        // scroll view at 0, VISIBLE.
                        viewModelTitleNullViewGONEViewVISIBLE = 8;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0)
                {

                    if (viewModel != null)
                    {
                        // read viewModel.isLoading
                        viewModelTitle1 = viewModel.isLoading;
                    }
                    // The same local variable is reused here to hold the isLoading LiveData.
                    updateLiveDataRegistration(1, viewModelTitle1);

                    if (viewModelTitle1 != null)
                    {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetBoolean = (Boolean) viewModelTitle1.getValue();
                    }

                    // safeUnbox turns a null or unset loading value into false, so the progress
                    // layout is then not shown as loading.
                    viewModelIsLoadingGetBoolean0 = ViewDataBinding.safeUnbox(viewModelIsLoadingGetBoolean);
                }
            }
            if ((dirtyFlags & 0x31L) != 0)
            {
                // The title goes to the included bar, and the scroll view's visibility flips in
                // the same step, so the two never disagree.
                this.includeBar.setText(viewModelTitle);
                this.educationScrollView
                    .setVisibility(viewModelTitleNullViewGONEViewVISIBLE);
            }
            if ((dirtyFlags & 0x32L) != 0)
            {
                this.progressBarForegroundBinding
                    .setLoading(viewModelIsLoadingGetBoolean0);
            }
            // Included bindings run after their inputs are set, so title and loading changes reach
            // the screen in this pass.
            executeBindingsOn(includeBar);
            executeBindingsOn(progressBarForegroundBinding);
        }
    

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CandidateViewModel) variable);
        } else if (BR.handler == variableId) {
            setHandler((LiveDataHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
