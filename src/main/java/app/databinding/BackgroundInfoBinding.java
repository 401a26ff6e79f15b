/*
 * Binds a question form to a BackgroundInfoPresenter and a CandidateProfileViewModel through a
 * bit-mask rebind cycle. Setters and observer callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later takes those bits and refreshes only the views whose masks they
 * hit. The presenter's currentQuestion supplies hint, answer and title LiveData for inputField,
 * mboundView3 and mboundView1, while formModel.isLoading sets the included progress layout's
 * loading state. Each LiveData is registered again whenever its block runs, so a replaced question
 * or model is observed instead of the old one.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.candidate.data.BackgroundInfoPresenter;
import app.candidate.data.BackgroundQuestion;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class BackgroundInfoBinding extends ProfileFormBaseBinding  {

    /**
     * Tells mapBindings that the root, slot 0, includes layout_progress_bar_foreground, whose
     * binding is stored in slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to the bindings-array slots 6–10, used for views that carry no expression
     * and are handed to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 0x1 hint, 0x2 answer, 0x4 title, 0x8 formModel.isLoading, 0x10
     * presenter.currentQuestion, 0x20 presenter, 0x40 formModel, 0x80 full rebind. It starts as
     * all ones, but the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final LoadingBinding mboundView5;
    private final TextView mboundView1;
    private final TextView mboundView3;

    public BackgroundInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 sizes the bindings array for slots 0–10, one more than the highest index
        // used in sIncludes and sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BackgroundInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
                                           ) {
        // The 5 is the number of local observable slots, 0–4, that updateLiveDataRegistration
        // fills and onFieldChange dispatches on.
        super(bindingComponent, root, 5
                , (LinearLayout) bindings[9]
                , (Button) bindings[10]
                , (EditText) bindings[4]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[8]
                , (CustomSpinner) bindings[7]
                , (TextView) bindings[2]
                );
        // Clears the tag that marked this view for binding, leaving the view's tag free.
        this.inputField.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LoadingBinding) bindings[5];
        // Marks the progress include as contained, so its rebind requests go through this binding.
        setContainedBinding(this.mboundView5);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Sets the first pass to 0x80 so every view is bound once, including statusText.
        invalidateAll();
    }
    /**
     * Callback for slot 4, which executeBindings registers with presenter.currentQuestion. The bit
     * 0x10 lies in the hint, answer and title masks, so a new question rereads all three. A
     * fieldId other than 0 is ignored and returns false.
     */
    private boolean onChangeDetailsLiveData(androidx.lifecycle.MutableLiveData<BackgroundQuestion> DetailsLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Callback for slot 2, which is registered with the question's title LiveData. 0x4 selects
     * only the title block, mask 0xb4.
     */
    private boolean onChangeValueLiveData(androidx.lifecycle.MutableLiveData<String> ValueLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Callback for slot 1, which is registered with the question's answer LiveData. 0x2 selects
     * only the 0xb2 block, which rewrites inputField's text.
     */
    private boolean onChangeHintLiveData(androidx.lifecycle.MutableLiveData<String> HintLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Callback for slot 0, which is registered with the question's hint LiveData. 0x1 reruns the
     * 0xb1 block, which updates inputField's hint and mboundView3.
     */
    private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData<String> TitleLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Callback for slot 3, which is registered with formModel.isLoading. 0x8 reruns only the
     * loading block, mask 0xc8.
     */
    private boolean onChangeStatusLiveData(androidx.lifecycle.MutableLiveData<Boolean> StatusLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the include observes its LiveData under the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPresenter(BackgroundInfoPresenter Presenter) {
        // 0x20 lies in the masks 0xb7, 0xb1, 0xb2 and 0xb4. The next pass therefore rereads
        // currentQuestion and all three of its fields, and leaves the loading block alone.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CandidateProfileViewModel FormModel) {
        // 0x40 lies only in mask 0xc8, so a new model re-registers and rereads isLoading and does
        // not touch the question views.
        this.mFormModel = FormModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local, so the whole pass works on a single presenter and
        // a single model.
        BackgroundInfoPresenter presenter = mPresenter;
        CandidateProfileViewModel formModel = mFormModel;
        LiveData<BackgroundQuestion> presenterCurrentQuestion = null;
        BackgroundQuestion presenterCurrentQuestionValue = null;
        LiveData<java.lang.String> questionHint = null;
        LiveData<java.lang.String> questionAnswer = null;
        LiveData<java.lang.String> questionTitle = null;
        LiveData<java.lang.Boolean> formModelIsLoading = null;
        java.lang.String questionHintValue = null;
        java.lang.String questionAnswerValue = null;
        java.lang.String questionTitleValue = null;
        boolean formModelIsLoadingValue = false;

        // 0xb7 covers every bit that can affect the question. Example: a new answer gives 0x2. 0x2
        // & 0xb7 rereads currentQuestion, 0x2 & 0xb2 reads the answer, and 0x2 & 0xb1 and 0x2 &
        // 0xb4 are zero, so the hint and title views keep their values.
        if ((dirtyFlags & 0xb7L) != 0) {

                if (presenter != null) {
                    // read presenter.currentQuestion
                    presenterCurrentQuestion = presenter.currentQuestion;
                }
                // With a null presenter this registers null in slot 4, which drops the observer on
                // any earlier currentQuestion.
                updateLiveDataRegistration(4, presenterCurrentQuestion);

                if (presenterCurrentQuestion != null) {
                    // If the question LiveData holds no value yet, this stays null, and hint,
                    // answer and title then all come out null.
                    presenterCurrentQuestionValue = presenterCurrentQuestion.getValue();
                }

            if ((dirtyFlags & 0xb1L) != 0) {

                if (presenterCurrentQuestionValue != null) {
                    // read presenter.currentQuestion.hint
                    questionHint = presenterCurrentQuestionValue.hint;
                }
                updateLiveDataRegistration(0, questionHint);

                if (questionHint != null) {
                    questionHintValue = questionHint.getValue();
                }
            }
            if ((dirtyFlags & 0xb2L) != 0) {

                if (presenterCurrentQuestionValue != null) {
                    // read presenter.currentQuestion.answer
                    questionAnswer = presenterCurrentQuestionValue.answer;
                }
                // Each field has its own slot, so observing this question's answer replaces the
                // observation of the previous question's answer.
                updateLiveDataRegistration(1, questionAnswer);

                if (questionAnswer != null) {
                    questionAnswerValue = questionAnswer.getValue();
                }
            }
            if ((dirtyFlags & 0xb4L) != 0) {

                if (presenterCurrentQuestionValue != null) {
                    // read presenter.currentQuestion.title
                    questionTitle = presenterCurrentQuestionValue.title;
                }
                updateLiveDataRegistration(2, questionTitle);

                if (questionTitle != null) {
                    questionTitleValue = questionTitle.getValue();
                }
            }
        }
        // 0xc8 is the full rebind, a model swap or an isLoading change.
        if ((dirtyFlags & 0xc8L) != 0) {

            if (formModel != null) {
                // read formModel.isLoading
                formModelIsLoading = formModel.isLoading;
            }
            updateLiveDataRegistration(3, formModelIsLoading);

            // A missing model, LiveData or value unboxes to false, so setLoading receives false.
            formModelIsLoadingValue = ViewDataBinding.safeUnbox(formModelIsLoading != null ? formModelIsLoading.getValue() : null);
        }
        if ((dirtyFlags & 0xb1L) != 0) {

            // The same hint value goes to inputField's hint and to the mboundView3 label.
            this.inputField.setHint(questionHintValue);
            TextViewBindingAdapter.setText(this.mboundView3, questionHintValue);
        }
        if ((dirtyFlags & 0xb2L) != 0) {

            TextViewBindingAdapter.setText(this.inputField, questionAnswerValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.mboundView5.setLoading(formModelIsLoadingValue);
        }
        if ((dirtyFlags & 0xb4L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, questionTitleValue);
        }
        // statusText depends on no variable, so only the 0x80 bit from invalidateAll rebinds it.
        if ((dirtyFlags & 0x80L) != 0) {

            // Parses the more_info string resource as HTML, so its markup shows as styled text.
            TextViewBindingAdapter.setText(this.statusText, Html.fromHtml(this.statusText.getResources().getString(R.string.more_info)));
        }
        // Runs the include's pending bindings now, so the setLoading value is applied in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.mboundView5);
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has bits set or if the include has pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x80 lies in every mask and so covers
                // any earlier bits.
                mDirtyFlags = 0x80L;
        }
        // The include is invalidated on its own, because its bindings are not covered by this
        // binding's bits.
        mboundView5.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // hint, 1 answer, 2 title, 3 isLoading, 4 currentQuestion. The casts rely on that order,
        // and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHintLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeValueLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStatusLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeDetailsLiveData((androidx.lifecycle.MutableLiveData<BackgroundQuestion>) object, fieldId);
        }
        return false;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_progress_bar_foreground"}, new int[] {5}, new int[] {R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llBackgroundInfo, 6);
        sViewsWithIds.put(R.id.spinnerBganswer, 7);
        sViewsWithIds.put(R.id.llValidateBackgroundInfo, 8);
        sViewsWithIds.put(R.id.FbQuestion, 9);
        sViewsWithIds.put(R.id.btnSave, 10);
    }

    /**
     * Dispatches by BR id to the typed setters and returns false for any other id without changing
     * state. A value of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((BackgroundInfoPresenter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
