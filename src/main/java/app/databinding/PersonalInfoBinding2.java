/*
 * Binds a profile form layout with three included sub-layouts: it wires click, radio and
 * text-change listeners, and on each pass resets the text, enabled state and visibility of the
 * form views. Thirteen observable slots (0 to 12) each own one dirty bit. onFieldChange routes a
 * slot change to its onChange method, which sets that bit, and executeBindings reads and clears
 * all bits under the lock, re-registers the affected slots and updates only the views whose masks
 * match. invalidateAll sets bit 0x10000, which every mask in executeBindings contains, so the next
 * pass touches every view and attaches the listeners. The three included bindings are invalidated,
 * checked for pending work and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.listeners.ClickListener;
import app.listeners.RadioCheckListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.vallelia.jiocandidate.views.base.CommonUtils;
import com.vallelia.jiocandidate.views.custom.CircularImageView;
import androidx.appcompat.content.res.AppCompatResources;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class PersonalInfoBinding2
  extends ProfileDetailsBinding
  implements ClickListener.ClickCallback, RadioCheckListener.CheckedCallback
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Given to inputField's text watcher in executeBindings, so it runs after each text change there
   * and reads the field's text as a string.
   */
  private androidx.databinding.InverseBindingListener mCallbackMobileChanged = new androidx.databinding.InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      TextViewBindingAdapter.getTextString(inputField);
      PersonalInfoBinding2.this.getClass();
    }
  };
  /**
   * Same pattern for titleText, attached through the email text watcher.
   */
  private androidx.databinding.InverseBindingListener mCallbackEmailChanged = new androidx.databinding.InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      TextViewBindingAdapter.getTextString(titleText);
      PersonalInfoBinding2.this.getClass();
    }
  };
  /**
   * Same pattern for errorText, attached through the name text watcher.
   */
  private androidx.databinding.InverseBindingListener mCallbackNameChanged = new androidx.databinding.InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      TextViewBindingAdapter.getTextString(errorText);
      PersonalInfoBinding2.this.getClass();
    }
  };
  /**
   * Same pattern for labelFive, which also carries a click listener.
   */
  private androidx.databinding.InverseBindingListener mCallbackContactChanged = new androidx.databinding.InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      TextViewBindingAdapter.getTextString(labelFive);
      PersonalInfoBinding2.this.getClass();
    }
  };
  /**
   * Bits 0x1 to 0x1000 belong to observable slots 0 to 12 in order, and 0x10000 marks a full
   * invalidation. Masks in executeBindings also test 0x4000 and 0x8000.
   */
  private long mDirtyFlags = -1L;
  private final FrameLayout mBoundView0;
  /**
   * The two LoadingBinding includes come from slots 15 (background) and 16 (foreground).
   */
  private final LoadingBinding mLayoutProgressBackground;
  private final LoadingBinding mLayoutProgressForeground;
  /**
   * Listener objects are built once in the constructor and attached to views only on a full
   * invalidation.
   */
  private final View.OnClickListener mClickCallback4;
  private final View.OnClickListener mCallback5;
  private final RadioGroup.OnCheckedChangeListener mCheckedCallback2;
  private final View.OnClickListener mClickCallback6;
  private final View.OnClickListener mClickCallback1;
  private final View.OnClickListener mClickCallback3;
  
  static
  {
    // Twenty-four is the total slot count; the root (slot 0) holds three includes at slots 14, 15
    // and 16, matched by position to the names and layout ids given.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    sIncludes.setIncludes(0, new String[] { "layout_error", "layout_progress_bar_background", "layout_progress_bar_foreground" }, new int[] { 14, 15, 16 }, new int[] { com.vallelia.velbeno.R.layout.layout_error, com.vallelia.velbeno.R.layout.layout_progress_bar_background, com.vallelia.velbeno.R.layout.layout_progress_bar_foreground });
    sViewsWithIds = new SparseIntArray();
    // Slots 17 to 23 are found by id. Slots 1 to 13 are not in this table and are located by their
    // binding tags.
    sViewsWithIds.put(com.vallelia.velbeno.R.id.textView4, 17);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.textView6, 18);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.layoutPersonalInfo, 19);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.textView7, 20);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.textView8, 21);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.viewCountrySeperator, 22);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.viewStateSeperator, 23);
  }
  
  public PersonalInfoBinding2(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 24, sIncludes, sViewsWithIds));
  }
  
  private PersonalInfoBinding2(androidx.databinding.DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // The 13 tells the base class how many observable slots (0 to 12) onFieldChange can receive.
    // The arguments follow the superclass parameter order, not the slot order: slot 13 is the
    // Button, slot 10 the EditText and slot 14 the header include.
    super(paramDataBindingComponent, paramView, 13, (Button)paramArrayOfObject[13], (EditText)paramArrayOfObject[10], (TextView)paramArrayOfObject[8], (TextView)paramArrayOfObject[7], (TextView)paramArrayOfObject[9], (CircularImageView)paramArrayOfObject[2], (ImageView)paramArrayOfObject[12], (TitleTextBinding)paramArrayOfObject[14], (ConstraintLayout)paramArrayOfObject[19], (RadioGroup)paramArrayOfObject[4], (RadioButton)paramArrayOfObject[6], (RadioButton)paramArrayOfObject[5], (ScrollView)paramArrayOfObject[1], (TextView)paramArrayOfObject[17], (TextView)paramArrayOfObject[18], (TextView)paramArrayOfObject[20], (TextView)paramArrayOfObject[21], (TextView)paramArrayOfObject[11], (TextView)paramArrayOfObject[3], (View)paramArrayOfObject[22], (View)paramArrayOfObject[23]);
    this.submitButton.setTag(null);
    this.inputField.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.errorText.setTag(null);
    this.avatarImage.setTag(null);
    this.badgeImage.setTag(null);
    // Included bindings are registered as children of this one; headerInclude is the layout_error
    // include from slot 14.
    setContainedBinding(this.headerInclude);
    this.mBoundView0 = ((FrameLayout)paramArrayOfObject[0]);
    this.mBoundView0.setTag(null);
    this.mLayoutProgressBackground = ((LoadingBinding)paramArrayOfObject[15]);
    setContainedBinding(this.mLayoutProgressBackground);
    this.mLayoutProgressForeground = ((LoadingBinding)paramArrayOfObject[16]);
    setContainedBinding(this.mLayoutProgressForeground);
    this.genderGroup.setTag(null);
    this.maleRadio.setTag(null);
    this.femaleRadio.setTag(null);
    this.contentScroll.setTag(null);
    this.labelFive.setTag(null);
    this.labelSix.setTag(null);
    setRootTag(paramView);
    // Each listener carries its id (1 to 6) and hands it to onClicked or onChecked. Id 2 is
    // the radio group callback.
    this.mClickCallback4 = new ClickListener(this, 4);
    this.mCallback5 = new ClickListener(this, 5);
    this.mCheckedCallback2 = new RadioCheckListener(this, 2);
    this.mClickCallback6 = new ClickListener(this, 6);
    this.mClickCallback1 = new ClickListener(this, 1);
    this.mClickCallback3 = new ClickListener(this, 3);
    // Called last, so the first pass finds every view, include and listener field assigned.
    invalidateAll();
  }
  
  /**
   * Each onChange method handles one slot. fieldId 0 means the whole observable changed: the
   * slot's bit is set and true is returned so a rebind follows; any other fieldId returns false.
   * Bits run from 0x1 for slot 0 up to 0x1000 for slot 12, for example slot 9 (Pin) sets 0x200.
   * Slot 3 sets 0x8, which no mask in executeBindings tests.
   */
  private boolean onChangeErrorLayout(TitleTextBinding ErrorLayout, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData ViewModelAddress, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelCity(androidx.lifecycle.MutableLiveData ViewModelCity, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelCountry(androidx.lifecycle.MutableLiveData ViewModelCountry, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData ViewModelEmail, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 5 is the only ObservableBoolean; executeBindings re-registers it with updateRegistration,
   * while the other slots use updateLiveDataRegistration.
   */
  private boolean onChangeViewModelFlag(androidx.databinding.ObservableBoolean ViewModelFlag, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData ViewModelName, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData ViewModelPhone, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelPin(androidx.lifecycle.MutableLiveData ViewModelPin, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelSave(androidx.lifecycle.MutableLiveData ViewModelSave, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1000L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData ViewModelState, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x400L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData ViewModelStatus, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x800L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * The id is 2, from the listener attached to genderGroup.
   */
  @Override
  public final void onChecked(int paramInt1, RadioGroup paramRadioGroup, int paramInt2) {}
  
  /**
   * Ids come from the listeners attached in executeBindings: 1 avatarImage, 3 subtitleText, 4
   * labelFive, 5 badgeImage, 6 submitButton.
   */
  @Override
  public final void onClicked(int paramInt, View paramView) {}
  
  @Override
  protected void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      // Copying and clearing under the lock lets a change that arrives during the pass set new
      // bits for the next one.
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    boolean bool3;
    int i;
    boolean bool5;
    // First group: slots 5, 6, 9 and 12 (bits 0x20, 0x40, 0x200, 0x1000) together with 0x4000 and
    // the full-invalidation bit. These compute the visibility and loading values applied further
    // down.
    if ((0x15260L & l1) != 0L)
    {
      if ((l1 & 0x14020L) != 0L) {
        // Registering null leaves the slot with no observable.
        updateRegistration(5, (androidx.databinding.ObservableBoolean)null);
      }
      long l2 = l1 & 0x14040L;
      if (l2 != 0L)
      {
        updateLiveDataRegistration(6, null);
        if (l2 != 0L) {
          l1 |= 0x80000L;
        }
      }
      long l3 = l1 & 0x14200L;
      if (l3 != 0L)
      {
        updateLiveDataRegistration(9, null);
        // safeUnbox turns a null Boolean into false, so bool3 is false and i becomes View.GONE.
        // For example, a Pin change (0x200) ends with submitButton gone and the inputs disabled.
        bool3 = ViewDataBinding.safeUnbox((Boolean)null);
        if (l3 != 0L) {
          l1 |= (bool3 ? 262144L : 131072L);
        }
        i = bool3 ? View.VISIBLE : View.GONE;
      }
      else
      {
        // These defaults never reach a view, because each block that reads i, bool3 or bool5 tests
        // the same bits that were used to compute them.
        i = 0;
        bool3 = false;
      }
      if ((l1 & 0x15000L) != 0L)
      {
        updateLiveDataRegistration(12, null);
        bool5 = ViewDataBinding.safeUnbox((Boolean)null);
      }
      else
      {
        bool5 = false;
      }
    }
    else
    {
      i = 0;
      bool3 = false;
      bool5 = false;
    }
    // Second group: slots 0, 1, 2, 4, 7, 8, 10 and 11 together with 0x8000. Each matching slot is
    // re-registered before its view is reset below.
    if ((l1 & 0x18D97L) != 0L)
    {
      if ((l1 & 0x18001L) != 0L) {
        updateLiveDataRegistration(0, null);
      }
      if ((l1 & 0x18002L) != 0L) {
        updateLiveDataRegistration(1, null);
      }
      if ((l1 & 0x18004L) != 0L) {
        updateLiveDataRegistration(2, null);
      }
      if ((l1 & 0x18010L) != 0L) {
        updateLiveDataRegistration(4, null);
      }
      if ((l1 & 0x18080L) != 0L) {
        updateLiveDataRegistration(7, null);
      }
      if ((l1 & 0x18100L) != 0L) {
        updateLiveDataRegistration(8, null);
      }
      if ((l1 & 0x18400L) != 0L) {
        updateLiveDataRegistration(10, null);
      }
      if ((l1 & 0x18800L) != 0L) {
        updateLiveDataRegistration(11, null);
      }
    }
    if ((l1 & 0x10000L) != 0L)
    {
      // Listeners are attached only when the full-invalidation bit is set, so later field changes
      // do not add the text watchers again.
      this.submitButton.setOnClickListener(this.mClickCallback6);
      TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.mCallbackMobileChanged);
      TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.mCallbackEmailChanged);
      this.subtitleText.setOnClickListener(this.mClickCallback3);
      TextViewBindingAdapter.setTextWatcher(this.errorText, null, null, null, this.mCallbackNameChanged);
      this.avatarImage.setOnClickListener(this.mClickCallback1);
      this.badgeImage.setOnClickListener(this.mCallback5);
      RadioGroupBindingAdapter.setListeners(this.genderGroup, this.mCheckedCallback2, null);
      this.labelFive.setOnClickListener(this.mClickCallback4);
      TextViewBindingAdapter.setTextWatcher(this.labelFive, null, null, null, this.mCallbackContactChanged);
    }
    if ((l1 & 0x14200L) != 0L)
    {
      // One value drives both the submit button's visibility and the enabled state of the inputs,
      // so they always switch together.
      this.submitButton.setVisibility(i);
      this.inputField.setClickable(bool3);
      this.inputField.setEnabled(bool3);
      this.titleText.setEnabled(bool3);
      this.subtitleText.setEnabled(bool3);
      this.errorText.setEnabled(bool3);
      this.avatarImage.setEnabled(bool3);
      this.maleRadio.setEnabled(bool3);
      this.femaleRadio.setEnabled(bool3);
    }
    if ((l1 & 0x18004L) != 0L) {
      // Each field bit resets its own view: phone (0x4) inputField, email (0x100) titleText,
      // status (0x800) subtitleText, state (0x400) errorText.
      TextViewBindingAdapter.setText(this.inputField, null);
    }
    if ((l1 & 0x18100L) != 0L) {
      TextViewBindingAdapter.setText(this.titleText, null);
    }
    if ((l1 & 0x18800L) != 0L) {
      TextViewBindingAdapter.setText(this.subtitleText, null);
    }
    if ((l1 & 0x18400L) != 0L) {
      TextViewBindingAdapter.setText(this.errorText, null);
    }
    if ((l1 & 0x18001L) != 0L)
    {
      CircularImageView localCircularImageView = this.avatarImage;
      // A title change (0x1) reloads the avatar through CommonUtils.loadImage, passing the
      // placeholder_profile drawable as its third argument.
      CommonUtils.loadImage(localCircularImageView, null, AppCompatResources.getDrawable(localCircularImageView.getContext(), com.vallelia.velbeno.R.drawable.placeholder_profile));
    }
    if ((l1 & 0x14040L) != 0L)
    {
      // A country change (0x40) clears the header include's text and makes contentScroll visible.
      this.headerInclude.setText(null);
      this.contentScroll.setVisibility(View.VISIBLE);
    }
    if ((l1 & 0x14020L) != 0L) {
      // A flag change (0x20) switches the background loader off, and a save change (0x1000) passes
      // bool5 to the foreground loader.
      this.mLayoutProgressBackground.setLoading(false);
    }
    if ((l1 & 0x15000L) != 0L) {
      this.mLayoutProgressForeground.setLoading(bool5);
    }
    if ((l1 & 0x18080L) != 0L)
    {
      // A city change (0x80) unchecks both gender radios.
      CompoundButtonBindingAdapter.setChecked(this.maleRadio, false);
      CompoundButtonBindingAdapter.setChecked(this.femaleRadio, false);
    }
    // An address change (0x2) resets labelFive, and a name change (0x10) resets labelSix.
    if ((l1 & 0x18002L) != 0L) {
      TextViewBindingAdapter.setText(this.labelFive, null);
    }
    if ((l1 & 0x18010L) != 0L) {
      TextViewBindingAdapter.setText(this.labelSix, null);
    }
    // Includes run after this binding has pushed values into them, so setLoading and setText calls
    // from this pass take effect in the same pass.
    executeBindingsOn(this.headerInclude);
    executeBindingsOn(this.mLayoutProgressBackground);
    executeBindingsOn(this.mLayoutProgressForeground);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    // Work is pending if this binding or any of the three includes has unapplied bits; only this
    // binding's own check uses this lock.
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.headerInclude.hasPendingBindings()) {
      return true;
    }
    if (this.mLayoutProgressBackground.hasPendingBindings()) {
      return true;
    }
    if (this.mLayoutProgressForeground.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces the flags with 0x10000. Because every mask contains that bit, the next pass
      // rebinds all views. The includes keep their own flags, so each is invalidated separately.
      this.mDirtyFlags = 65536L;
    }
    this.headerInclude.invalidateAll();
    this.mLayoutProgressBackground.invalidateAll();
    this.mLayoutProgressForeground.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // localFieldId is the slot index given at registration. Slots 0 to 12 dispatch to the matching
    // onChange method; any other id returns false.
    switch (localFieldId)
    {
    case 12: 
      return onChangeViewModelSave((androidx.lifecycle.MutableLiveData)object, fieldId);
    case 11: 
      return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData)object, fieldId);
    case 10: 
      return onChangeViewModelState((androidx.lifecycle.MutableLiveData)object, fieldId);
    case 9: 
      return onChangeViewModelPin((androidx.lifecycle.MutableLiveData)object, fieldId);
    case 8: 
      return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData)object, fieldId);
    case 7: 
      return onChangeViewModelCity((androidx.lifecycle.MutableLiveData)object, fieldId);
    case 6: 
      return onChangeViewModelCountry((androidx.lifecycle.MutableLiveData)object, fieldId);
    case 5: 
      return onChangeViewModelFlag((androidx.databinding.ObservableBoolean)object, fieldId);
    case 4: 
      return onChangeViewModelName((androidx.lifecycle.MutableLiveData)object, fieldId);
    case 3: 
      return onChangeErrorLayout((TitleTextBinding)object, fieldId);
    case 2: 
      return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData)object, fieldId);
    case 1: 
      return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData)object, fieldId);
    case 0: 
      return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData)object, fieldId);
    default: 
      return false;
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted; the result is always false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
