/*
 * Abstract base binding for a skills form that exposes eight views as public final fields. It
 * keeps one nullable view-model field, which subclasses set through the abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import onboarding.OnBoardingExperienceViewModel;

/**
 * Base binding for a skills form layout.
 */
public abstract class SkillsFormBinding extends ViewDataBinding {

    /**
     * Each view is assigned once in the constructor from the subclass's mapped views.
     */
    public final Button btnSubmit;
    public final CardView cardSkills;
    public final EditText etSkillInput;
    public final FlexboxLayout flexSkills;
    public final LinearLayout llContainer;
    public final RatingBar ratingBar;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    /**
     * Protected, so the subclass's setter can store the value for its own binding pass.
     */
    @Nullable
    protected OnBoardingExperienceViewModel mSkillsViewModel;

    /**
     * The subclass passes the views already cast to their types; this constructor only stores
     * them.
     */
    protected SkillsFormBinding(Object component, View root, int localFieldCount, Button btnSubmit,
                                CardView cardSkills, EditText etSkillInput, FlexboxLayout flexSkills, LinearLayout llContainer,
                                RatingBar ratingBar, TextView tvTitle, TextView tvSubtitle) {
        super(component, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.cardSkills = cardSkills;
        this.etSkillInput = etSkillInput;
        this.flexSkills = flexSkills;
        this.llContainer = llContainer;
        this.ratingBar = ratingBar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    public abstract void setSkillsViewModel(@Nullable OnBoardingExperienceViewModel viewModel);
}
