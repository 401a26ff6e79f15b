/*
 * Abstract binding that keeps final references to the views of one large layout: frames, icons, a
 * circular profile picture, an included toolbar binding, row containers, a FlexboxLayout, three
 * RecyclerViews and many labels, plus two layout variables. Its single constructor takes every
 * reference positionally from a concrete subclass and stores each one in the field of the same
 * name. Nothing is computed here; the subclass implements setProfileViewModel and
 * setSummaryViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.vallelia.jiocandidate.views.custom.CircularImageView;

import app.viewmodel.LiveDataHolder;
import app.viewmodel.OnboardingViewModel;

public abstract class ProfileExperienceBinding extends ViewDataBinding {
  /**
   * The fields are public and final, so callers can reach any view directly but cannot replace it
   * after construction.
   */
  public final FrameLayout experienceFrame;

  public final FrameLayout frameLayout;

  public final FrameLayout frameLayout5;

  public final FrameLayout frameLayout6;

  public final FrameLayout frameLayout7;

  public final FrameLayout frameLayout8;

  public final ImageView imageView14;

  public final ImageView imageView20;

  public final ImageView imageView24;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final CircularImageView ivProfilePic;

  /**
   * Handle to an included layout, typed as TitleTextBinding. Views inside it are reached through
   * this object, not through fields of this class.
   */
  public final TitleTextBinding layoutToolbar;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout27;

  public final LinearLayout linearLayout306;

  public final LinearLayout linearLayout5;

  public final LinearLayout linearLayout54;

  public final LinearLayout linearLayout6;

  public final LinearLayout linearLayout7;

  public final FlexboxLayout nlChips;

  public final LinearLayout performance;

  public final LinearLayout performanceLl;

  public final LinearLayout performanceLl3;

  /**
   * Each of these RecyclerViews needs an adapter before it shows any items.
   */
  public final RecyclerView rvExperience;

  public final RecyclerView rvSkills;

  public final RecyclerView rvSpecialisation1;

  public final TextView textView104;

  public final TextView textView106;

  public final TextView textView107;

  public final TextView textView108;

  public final TextView textView109;

  public final TextView textView11;

  public final TextView textView13;

  public final TextView textView10;

  public final TextView textView5;

  public final TextView textView111;

  public final TextView textView113;

  public final TextView textView114;

  public final TextView textView116;

  public final TextView textView127;

  public final TextView textView128;

  public final TextView textView130;

  public final TextView tvDecline;

  public final TextView tvNoResponse;

  public final TextView tvPendingWithCandidate;

  public final TextView tvProcessed;

  public final TextView tvRecommend;

  public final TextView tvRequestMoreInfo;

  public final TextView tvRequested;

  /**
   * Backing fields for the two setters; they are protected so the subclass that implements the
   * setters can read the values during binding.
   */
  protected LiveDataHolder mProfileViewModel;

  protected OnboardingViewModel mSummaryViewModel;

  /**
   * All 51 references arrive by position. Many neighbouring parameters share a type, such as the
   * run of 23 TextViews at the end. A subclass that swaps two of them still compiles and silently
   * stores the wrong view in each field.
   */
  protected ProfileExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout experienceFrame, FrameLayout frameLayout, FrameLayout frameLayout5,
      FrameLayout frameLayout6, FrameLayout frameLayout7, FrameLayout frameLayout8,
      ImageView imageView14, ImageView imageView20, ImageView imageView24, ImageView imageView3,
      ImageView imageView4, ImageView imageView5, CircularImageView ivProfilePic,
      TitleTextBinding layoutToolbar, LinearLayout linearLayout2, LinearLayout linearLayout27,
      LinearLayout linearLayout306, LinearLayout linearLayout5, LinearLayout linearLayout54,
      LinearLayout linearLayout6, LinearLayout linearLayout7, FlexboxLayout nlChips,
      LinearLayout performance, LinearLayout performanceLl, LinearLayout performanceLl3,
      RecyclerView rvExperience, RecyclerView rvSkills, RecyclerView rvSpecialisation1,
      TextView textView104, TextView textView106, TextView textView107, TextView textView108,
      TextView textView109, TextView textView11, TextView textView13, TextView textView10,
      TextView textView5, TextView textView111, TextView textView113, TextView textView114,
      TextView textView116, TextView textView127, TextView textView128, TextView textView130,
      TextView tvDecline, TextView tvNoResponse, TextView tvPendingWithCandidate,
      TextView tvProcessed, TextView tvRecommend, TextView tvRequestMoreInfo,
      TextView tvRequested) {
    // The binding component, root and observed-field count go to ViewDataBinding first. The fields
    // below are assigned only afterwards, so none of them can be read during base construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.experienceFrame = experienceFrame;
    this.frameLayout = frameLayout;
    this.frameLayout5 = frameLayout5;
    this.frameLayout6 = frameLayout6;
    this.frameLayout7 = frameLayout7;
    this.frameLayout8 = frameLayout8;
    this.imageView14 = imageView14;
    this.imageView20 = imageView20;
    this.imageView24 = imageView24;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivProfilePic = ivProfilePic;
    this.layoutToolbar = layoutToolbar;
    this.linearLayout2 = linearLayout2;
    this.linearLayout27 = linearLayout27;
    this.linearLayout306 = linearLayout306;
    this.linearLayout5 = linearLayout5;
    this.linearLayout54 = linearLayout54;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.nlChips = nlChips;
    this.performance = performance;
    this.performanceLl = performanceLl;
    this.performanceLl3 = performanceLl3;
    this.rvExperience = rvExperience;
    this.rvSkills = rvSkills;
    this.rvSpecialisation1 = rvSpecialisation1;
    this.textView104 = textView104;
    this.textView106 = textView106;
    this.textView107 = textView107;
    this.textView108 = textView108;
    this.textView109 = textView109;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.textView111 = textView111;
    this.textView113 = textView113;
    this.textView114 = textView114;
    this.textView116 = textView116;
    this.textView127 = textView127;
    this.textView128 = textView128;
    this.textView130 = textView130;
    this.tvDecline = tvDecline;
    this.tvNoResponse = tvNoResponse;
    this.tvPendingWithCandidate = tvPendingWithCandidate;
    this.tvProcessed = tvProcessed;
    this.tvRecommend = tvRecommend;
    this.tvRequestMoreInfo = tvRequestMoreInfo;
    this.tvRequested = tvRequested;
  }

  public abstract void setProfileViewModel(LiveDataHolder profileViewModel);

  public abstract void setSummaryViewModel(OnboardingViewModel summaryViewModel);
}
