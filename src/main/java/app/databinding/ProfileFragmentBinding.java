/*
 * Declares the binding for a profile screen layout: one public final reference per view, including
 * a nested TitleTextBinding for an included layout, plus three layout variables that subclasses
 * hold and set. A subclass supplies every view through the protected constructor, which hands the
 * root view and its observable-slot count to ViewDataBinding before storing each reference. The
 * subclass also implements the three abstract setters that fill the protected variable fields.
 * Because the view fields are final, each keeps the view given at construction for the binding's
 * whole life.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class ProfileFragmentBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button saveButton;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.FrameLayout profileFrame;
    public final android.widget.FrameLayout headerFrame;
    public final android.widget.LinearLayout containerLayout;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.vallelia.jiocandidate.views.custom.CircularImageView profileImage;
    public final android.widget.LinearLayout contentLayout;
    /**
     * Held as a child binding rather than a plain view, so code reaches the views of the included
     * layout through errorLayout's own fields.
     */
    public final TitleTextBinding errorLayout;
    public final android.widget.LinearLayout loadingLayout;
    public final android.widget.LinearLayout tabContainer;
    public final android.widget.LinearLayout submitLayout;
    public final android.widget.LinearLayout footerLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final TextView headingText;

    public final TextView subheadingText;


    public final TextView nameText;

    public final TextView emailText;

    public final TextView phoneText;

    public final TextView dobText;

    public final TextView genderText;

    public final TextView addressText;

    public final TextView educationText;

    public final TextView skillsText;

    public final TextView experienceText;

    public final TextView languageText;

    public final TextView summaryText;

    public final TextView footerText;

    /**
     * Layout variables that the subclass setters store; this constructor never assigns them, so
     * they start out null.
     */
    protected com.vallelia.jiocandidate.model.ScreeningDetails mCandidate;
    protected app.onboarding.OnboardingDetails mCareer;
    protected onboarding.OnBoardingExperienceViewModel mProfileViewModel;

    /**
     * _localFieldCount is the number of observable slots ViewDataBinding reserves for this
     * binding. The views follow in the same order as the fields, and each argument is stored as
     * given, null included.
     */
    protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button saveButton
        , androidx.cardview.widget.CardView cardView
        , android.widget.FrameLayout profileFrame
        , android.widget.FrameLayout headerFrame
        , android.widget.LinearLayout containerLayout
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.vallelia.jiocandidate.views.custom.CircularImageView profileImage
        , android.widget.LinearLayout contentLayout
        , TitleTextBinding errorLayout
        , android.widget.LinearLayout loadingLayout
        , android.widget.LinearLayout tabContainer
        , android.widget.LinearLayout submitLayout
        , android.widget.LinearLayout footerLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager
        , TextView headingText
        , TextView subheadingText
        , TextView nameText
        , TextView emailText
        , TextView phoneText
        , TextView dobText
        , TextView genderText
        , TextView addressText
        , TextView educationText
        , TextView skillsText
        , TextView experienceText
        , TextView languageText
        , TextView summaryText
        , TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.cardView = cardView;
        this.profileFrame = profileFrame;
        this.headerFrame = headerFrame;
        this.containerLayout = containerLayout;
        this.appBar = appBar;
        this.profileImage = profileImage;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.tabContainer = tabContainer;
        this.submitLayout = submitLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.headingText = headingText;
          this.subheadingText = subheadingText;
          this.nameText = nameText;
          this.emailText = emailText;
          this.phoneText=  phoneText;
          this.dobText = dobText;
          this.genderText = genderText;
          this.addressText = addressText;
          this.educationText = educationText;
          this.skillsText = skillsText;
          this.experienceText = experienceText;
          this.languageText = languageText;
          this.summaryText = summaryText;
          this.footerText = footerText;
    }
    /**
     * Each subclass decides how a new value is stored in its protected field and which rebinding
     * it triggers; callers go through these setters rather than the fields.
     */
    public abstract void setCandidate(com.vallelia.jiocandidate.model.ScreeningDetails candidate);

    public abstract void setCareer(app.onboarding.OnboardingDetails career);

    public abstract void setProfileViewModel(onboarding.OnBoardingExperienceViewModel profileViewModel);
}
