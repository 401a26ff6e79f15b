/*
 * Two-way binds two strings to two TextViews. setTitle and setSubtitle store a value, set a dirty
 * flag and request a rebind, and executeBindings writes each changed value into its view. On a
 * full pass it also attaches text watchers whose listeners read the edited text and call the
 * matching setter, so user edits flow back into the stored strings. setTitle keeps its value in
 * mSubtitle, which feeds titleText, and setSubtitle keeps its value in mTitle, which feeds
 * subtitleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.velbeno.BR;

public class TextPairBindingImpl extends TextPairBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited title text back through setTitle
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(titleText);
            java.lang.String title = mSubtitle;
            boolean bindingJavaLangObjectNull = false;
            TextPairBindingImpl binding = TextPairBindingImpl.this;



            bindingJavaLangObjectNull = (binding) != (null);
            if (bindingJavaLangObjectNull) {




                // Going through setTitle marks flag 0x1, so the next pass writes the text back
                // into titleText; TextViewBindingAdapter.setText skips text equal to what the view
                // already shows, so this round trip does not loop.
                binding.setTitle((callbackArg_0));
            }
        }
    };
    private InverseBindingListener subtitleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited subtitle text back through setSubtitle
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(subtitleText);
            java.lang.String subtitle = mTitle;
            boolean bindingJavaLangObjectNull = false;
            TextPairBindingImpl binding = TextPairBindingImpl.this;



            bindingJavaLangObjectNull = (binding) != (null);
            if (bindingJavaLangObjectNull) {




                binding.setSubtitle((callbackArg_0));
            }
        }
    };

    public TextPairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two text views at 1 and 2. With no id map, these
        // views are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 alone selects all three blocks in executeBindings, because 0x4 lies
                // inside the masks 0x5, 0x4 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // There is no equality check, so each call, including one from the text watcher, marks
        // flag 0x1 and requests a rebind.
        this.mSubtitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mTitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read after the flags are cleared, so a setter that runs during this pass
        // sets a fresh flag and is bound again on the next pass.
        java.lang.String title = mSubtitle;
        java.lang.String subtitle = mTitle;

        // Example: after setTitle alone the flags are 0x1. Since 0x1 & 0x5 is nonzero, titleText
        // is updated, while 0x1 & 0x4 and 0x1 & 0x6 are zero, so the watchers are not reattached
        // and subtitleText is left as is.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Null before, on and after callbacks install only the inverse listener;
            // setTextWatcher replaces the watcher it added earlier instead of stacking a second
            // one.
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, titleListener);
            TextViewBindingAdapter.setTextWatcher(this.subtitleText, null, null, null, subtitleListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
