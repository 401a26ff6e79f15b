/*
 * Abstract binding for a profile layout. It keeps a button, card, edit text, circular avatar,
 * FlexboxLayout, two LinearLayouts, a rating bar, a scroll view and five TextViews in public final
 * fields that the constructor fills once. It declares setters for a ProfileStateHolder, an
 * OnBoardingExperienceViewModel and a View.OnClickListener for subclasses to implement, and the
 * protected fields hold those values for subclass binding code.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.onboarding.ProfileStateHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.vallelia.jiocandidate.views.custom.CircularImageView;
import onboarding.OnBoardingExperienceViewModel;

public abstract class ProfileBinding extends ViewDataBinding {

    /**
     * These three fields are null until assigned, as Java reference fields default to null.
     */
    protected ProfileStateHolder mProfileHandler;
    protected OnBoardingExperienceViewModel mViewModel;
    protected View.OnClickListener mClickHandler;
    public final Button button;
    public final CardView cardView;
    public final EditText editText;
    public final CircularImageView avatarImage;
    public final FlexboxLayout skillsLayout;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final RatingBar ratingBar;
    public final ScrollView scrollView;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;

    /**
     * View arguments arrive in field order and are stored as given. The base constructor gets only
     * the component, the root and the observable-slot count.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, CardView cardView, EditText editText, CircularImageView avatarImage, FlexboxLayout skillsLayout
        , LinearLayout leftLayout, LinearLayout rightLayout, RatingBar ratingBar, ScrollView scrollView
        , TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.cardView = cardView;
        this.editText = editText;
        this.avatarImage = avatarImage;
        this.skillsLayout = skillsLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.ratingBar = ratingBar;
        this.scrollView = scrollView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }
    public abstract void setProfileHandler(ProfileStateHolder ProfileHandler);
    public abstract void setViewModelState(OnBoardingExperienceViewModel ViewModel);
    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
