/*
 * Binds a two-reference form. It mirrors a view model's loading LiveData into an included progress
 * overlay and fills six labels with HTML taken from string resources. setFormModel stores the
 * model and sets bit 0x2, a change of the registered isLoading LiveData reaches onFieldChange and
 * sets 0x1, and invalidateAll sets 0x4. executeBindings clears the flags under the lock,
 * re-registers isLoading and calls setLoading on the include whenever any of the three bits is
 * set, and rewrites the labels only on a full invalidation. The include is invalidated, checked,
 * given the lifecycle owner and executed alongside this binding.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.CandidateViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class ReferenceDetailsBinding
  extends PinEntryBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;
  private final FrameLayout mBoundView0;
  /**
   * The progress include from slot 7; it receives the loading value each pass.
   */
  private final LoadingBinding mLayoutProgressBar;
  private final TextView mTvContact2Number;
  /**
   * The six label views come from slots 1 to 6, located by binding tag.
   */
  private final TextView mTvContactNumber;
  private final TextView mTvEmailId;
  private final TextView mTvEmailId2;
  private final TextView mTvReference2Name;
  private final TextView mTvReferenceName;
  
  static
  {
    // Sixteen slots in total; the root holds one include, at slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(0, new String[] { "layout_progress_bar_foreground" }, new int[] { 7 }, new int[] { com.vallelia.velbeno.R.layout.layout_progress_bar_foreground });
    sViewsWithIds = new SparseIntArray();
    // Slots 8 to 15 are found by id and go to the superclass as its input and button fields.
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvEducation, 8);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etReferenceName, 9);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etContactNumber, 10);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etEmailId, 11);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etReference2Name, 12);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etContact2Number, 13);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.etEmailId2, 14);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.btnSave, 15);
  }
  
  public ReferenceDetailsBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 16, sIncludes, sViewsWithIds));
  }
  
  private ReferenceDetailsBinding(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // One observable slot (0), used for the model's isLoading LiveData.
    super(paramDataBindingComponent, paramView, 1, (android.widget.Button)paramArrayOfObject[15], (EditText)paramArrayOfObject[13], (EditText)paramArrayOfObject[10], (EditText)paramArrayOfObject[11], (EditText)paramArrayOfObject[14], (EditText)paramArrayOfObject[12], (EditText)paramArrayOfObject[9], (TextView)paramArrayOfObject[8]);
    this.mBoundView0 = ((FrameLayout)paramArrayOfObject[0]);
    this.mBoundView0.setTag(null);
    this.mLayoutProgressBar = ((LoadingBinding)paramArrayOfObject[7]);
    setContainedBinding(this.mLayoutProgressBar);
    this.mTvContact2Number = ((TextView)paramArrayOfObject[5]);
    this.mTvContact2Number.setTag(null);
    this.mTvContactNumber = ((TextView)paramArrayOfObject[2]);
    this.mTvContactNumber.setTag(null);
    this.mTvEmailId = ((TextView)paramArrayOfObject[3]);
    this.mTvEmailId.setTag(null);
    this.mTvEmailId2 = ((TextView)paramArrayOfObject[6]);
    this.mTvEmailId2.setTag(null);
    this.mTvReference2Name = ((TextView)paramArrayOfObject[4]);
    this.mTvReference2Name.setTag(null);
    this.mTvReferenceName = ((TextView)paramArrayOfObject[1]);
    this.mTvReferenceName.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData ViewModelData, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Marks the loading value stale; the method is reached only for slot 0 with fieldId 0.
        this.mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    CandidateViewModel localCandidateViewModel = this.formModel;
    // The 7 mask covers an isLoading change (0x1), a new model (0x2) and a full invalidation
    // (0x4).
    long l2 = 7L & l;
    boolean bool = false;
    if (l2 != 0L)
    {
      LiveData localLiveData;
      // With no model, localLiveData is null; registering null drops any LiveData observed for an
      // earlier model, and setLoading(false) is passed on.
      if (localCandidateViewModel != null) {
        localLiveData = localCandidateViewModel.isLoading;
      } else {
        localLiveData = null;
      }
      // Registering again on each pass moves observation to the current model's LiveData after
      // setFormModel.
      updateLiveDataRegistration(0, localLiveData);
      // A LiveData holding Boolean.TRUE yields true; a null value yields false.
      bool = ViewDataBinding.safeUnbox(localLiveData != null ? (Boolean)localLiveData.getValue() : null);
    }
    if (l2 != 0L) {
      this.mLayoutProgressBar.setLoading(bool);
    }
    // The labels depend on nothing observable, so they are set only on a full invalidation; the
    // two contact labels share one string, and so do the two email labels.
    if ((l & 0x4L) != 0L)
    {
      TextView localTextView = this.mTvContact2Number;
      TextViewBindingAdapter.setText(localTextView, Html.fromHtml(localTextView.getResources().getString(com.vallelia.velbeno.R.string.contact_number)));
      localTextView = this.mTvContactNumber;
      TextViewBindingAdapter.setText(localTextView, Html.fromHtml(localTextView.getResources().getString(com.vallelia.velbeno.R.string.contact_number)));
      localTextView = this.mTvEmailId;
      TextViewBindingAdapter.setText(localTextView, Html.fromHtml(localTextView.getResources().getString(com.vallelia.velbeno.R.string.email_id)));
      localTextView = this.mTvEmailId2;
      TextViewBindingAdapter.setText(localTextView, Html.fromHtml(localTextView.getResources().getString(com.vallelia.velbeno.R.string.email_id)));
      localTextView = this.mTvReference2Name;
      TextViewBindingAdapter.setText(localTextView, Html.fromHtml(localTextView.getResources().getString(com.vallelia.velbeno.R.string.reference2_name)));
      localTextView = this.mTvReferenceName;
      TextViewBindingAdapter.setText(localTextView, Html.fromHtml(localTextView.getResources().getString(com.vallelia.velbeno.R.string.reference1_name)));
    }
    // The include runs after setLoading, so the new value is applied in this same pass.
    executeBindingsOn(this.mLayoutProgressBar);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // The include keeps its own flags, so its pending work is checked separately.
    if (this.mLayoutProgressBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces the flags with 0x4; since 0x4 is inside the 7 mask, the loading value is
      // refreshed as well.
      this.mDirtyFlags = 4L;
    }
    // The include is invalidated too, because its flags are separate from these.
    this.mLayoutProgressBar.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Only slot 0 is registered; any other slot returns false.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeViewModelData((androidx.lifecycle.MutableLiveData)object, fieldId);
  }
  
  @Override
  public void setFormModel(CandidateViewModel paramCandidateViewModel)
  {
    // The field is stored before the bit is set, so the next pass reads the new model.
    this.formModel = paramCandidateViewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2L;
    }
    // Property id 23 is reported to property-change listeners before the rebind is requested.
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  
  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner paramLifecycleOwner)
  {
    super.setLifecycleOwner(paramLifecycleOwner);
    // The include observes LiveData through its own lifecycle owner, so the owner is passed down
    // here as well.
    this.mLayoutProgressBar.setLifecycleOwner(paramLifecycleOwner);
  }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // Stores the listener without setting a dirty bit or requesting a rebind.
        this.mClickListener = ClickListener;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches the clickListener and formModel ids to their setters; any other id returns
        // false.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.formModel == variableId) {
            setFormModel((CandidateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
