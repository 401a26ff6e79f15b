/*
 * Holds typed references to a profile layout: a root LinearLayout, five frames, seven icons, an
 * avatar, a header typed TitleTextBinding, eighteen row layouts with a FlexboxLayout between the
 * eleventh and twelfth, seven labels and twenty-one value TextViews. It also accepts a
 * CandidateProfileViewModel and a ScreenStateA through abstract setters, the same pair
 * FilterFormBinding2 takes. Construction passes the root and field count to ViewDataBinding, then
 * stores all 62 views in final fields, so the set of views is fixed once built.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.data.ScreenStateA;

import com.google.android.flexbox.FlexboxLayout;
import com.vallelia.jiocandidate.views.custom.CircularImageView;

public abstract class ProfileSummaryBinding extends ViewDataBinding {

    /**
     * Never assigned here, so it stays null until a subclass sets it; setViewModel also accepts
     * null.
     */
    @Bindable
    protected CandidateProfileViewModel viewModel;

    @Nullable
    @Bindable
    protected ScreenStateA presenter;

    @NonNull
    public final LinearLayout profileRoot;

    /**
     * Five frames told apart only by name; their order here is the order the constructor expects.
     */
    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final FrameLayout frameFour;

    @NonNull
    public final FrameLayout frameFive;

    /**
     * Seven ImageView fields of the same type sit in a row, so only argument position tells them
     * apart.
     */
    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconFive;

    @NonNull
    public final ImageView iconSix;

    @NonNull
    public final ImageView iconSeven;

    /**
     * Declared as CircularImageView, so its own methods are available without a cast, unlike the
     * plain ImageView icons.
     */
    @NonNull
    public final CircularImageView avatarImage;

    /**
     * Typed as TitleTextBinding rather than a view class, so its contents are reached through that
     * object's fields.
     */
    @NonNull
    public final TitleTextBinding headerInclude;

    /**
     * The rows are split: rowOne to rowEleven, then skillsLayout, then rowTwelve to rowEighteen,
     * and the constructor keeps the same split.
     */
    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final LinearLayout rowFive;

    @NonNull
    public final LinearLayout rowSix;

    @NonNull
    public final LinearLayout rowSeven;

    @NonNull
    public final LinearLayout rowEight;

    @NonNull
    public final LinearLayout rowNine;

    @NonNull
    public final LinearLayout rowTen;

    @NonNull
    public final LinearLayout rowEleven;

    /**
     * The only FlexboxLayout in this binding, placed between rowEleven and rowTwelve in both field
     * and argument order.
     */
    @NonNull
    public final FlexboxLayout skillsLayout;

    @NonNull
    public final LinearLayout rowTwelve;

    @NonNull
    public final LinearLayout rowThirteen;

    @NonNull
    public final LinearLayout rowFourteen;

    @NonNull
    public final LinearLayout rowFifteen;

    @NonNull
    public final LinearLayout rowSixteen;

    @NonNull
    public final LinearLayout rowSeventeen;

    @NonNull
    public final LinearLayout rowEighteen;

    /**
     * There are seven labels but twenty-one values, so the names imply no one-to-one pairing
     * between a label and a value.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final TextView labelSeven;

    /**
     * Twenty-one TextView fields follow the seven labels, making twenty-eight consecutive TextView
     * arguments; swapping any two compiles and puts text into the wrong view.
     */
    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueFour;

    @NonNull
    public final TextView valueFive;

    @NonNull
    public final TextView valueSix;

    @NonNull
    public final TextView valueSeven;

    @NonNull
    public final TextView valueEight;

    @NonNull
    public final TextView valueNine;

    @NonNull
    public final TextView valueTen;

    @NonNull
    public final TextView valueEleven;

    @NonNull
    public final TextView valueTwelve;

    @NonNull
    public final TextView valueThirteen;

    @NonNull
    public final TextView valueFourteen;

    @NonNull
    public final TextView valueFifteen;

    @NonNull
    public final TextView valueSixteen;

    @NonNull
    public final TextView valueSeventeen;

    @NonNull
    public final TextView valueEighteen;

    @NonNull
    public final TextView valueNineteen;

    @NonNull
    public final TextView valueTwenty;

    @NonNull
    public final TextView valueTwentyOne;

    /**
     * Takes 65 arguments, the three ViewDataBinding needs plus one per view, matched to fields
     * strictly by position; adding a view means editing the field, this list and the assignment
     * block together.
     */
    protected ProfileSummaryBinding(
            @NonNull Object component,
            @NonNull View root,
            int fieldCount,
            @NonNull LinearLayout profileRoot,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout frameTwo,
            @NonNull FrameLayout frameThree,
            @NonNull FrameLayout frameFour,
            @NonNull FrameLayout frameFive,
            @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree,
            @NonNull ImageView iconFour,
            @NonNull ImageView iconFive,
            @NonNull ImageView iconSix,
            @NonNull ImageView iconSeven,
            @NonNull CircularImageView avatarImage,
            @NonNull TitleTextBinding headerInclude,
            @NonNull LinearLayout rowOne,
            @NonNull LinearLayout rowTwo,
            @NonNull LinearLayout rowThree,
            @NonNull LinearLayout rowFour,
            @NonNull LinearLayout rowFive,
            @NonNull LinearLayout rowSix,
            @NonNull LinearLayout rowSeven,
            @NonNull LinearLayout rowEight,
            @NonNull LinearLayout rowNine,
            @NonNull LinearLayout rowTen,
            @NonNull LinearLayout rowEleven,
            @NonNull FlexboxLayout skillsLayout,
            @NonNull LinearLayout rowTwelve,
            @NonNull LinearLayout rowThirteen,
            @NonNull LinearLayout rowFourteen,
            @NonNull LinearLayout rowFifteen,
            @NonNull LinearLayout rowSixteen,
            @NonNull LinearLayout rowSeventeen,
            @NonNull LinearLayout rowEighteen,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive,
            @NonNull TextView labelSix,
            @NonNull TextView labelSeven,
            @NonNull TextView valueOne,
            @NonNull TextView valueTwo,
            @NonNull TextView valueThree,
            @NonNull TextView valueFour,
            @NonNull TextView valueFive,
            @NonNull TextView valueSix,
            @NonNull TextView valueSeven,
            @NonNull TextView valueEight,
            @NonNull TextView valueNine,
            @NonNull TextView valueTen,
            @NonNull TextView valueEleven,
            @NonNull TextView valueTwelve,
            @NonNull TextView valueThirteen,
            @NonNull TextView valueFourteen,
            @NonNull TextView valueFifteen,
            @NonNull TextView valueSixteen,
            @NonNull TextView valueSeventeen,
            @NonNull TextView valueEighteen,
            @NonNull TextView valueNineteen,
            @NonNull TextView valueTwenty,
            @NonNull TextView valueTwentyOne) {

        // Must run before any field is touched, as Java requires of a superclass constructor;
        // fieldCount tells ViewDataBinding how many observable values to track.
        super(component, root, fieldCount);

        // Each final field is assigned exactly once, in declaration order, so none can be rebound
        // afterwards.
        this.profileRoot = profileRoot;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
        this.frameFive = frameFive;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.avatarImage = avatarImage;
        this.headerInclude = headerInclude;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.rowEleven = rowEleven;
        // skillsLayout is assigned between rowEleven and rowTwelve, matching its slot in the
        // parameter list.
        this.skillsLayout = skillsLayout;
        this.rowTwelve = rowTwelve;
        this.rowThirteen = rowThirteen;
        this.rowFourteen = rowFourteen;
        this.rowFifteen = rowFifteen;
        this.rowSixteen = rowSixteen;
        this.rowSeventeen = rowSeventeen;
        this.rowEighteen = rowEighteen;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.valueEleven = valueEleven;
        this.valueTwelve = valueTwelve;
        this.valueThirteen = valueThirteen;
        this.valueFourteen = valueFourteen;
        this.valueFifteen = valueFifteen;
        this.valueSixteen = valueSixteen;
        this.valueSeventeen = valueSeventeen;
        this.valueEighteen = valueEighteen;
        this.valueNineteen = valueNineteen;
        this.valueTwenty = valueTwenty;
        this.valueTwentyOne = valueTwentyOne;
    }

    /**
     * Abstract, like setPresenter: a subclass decides how the model is stored and what the layout
     * does when it changes.
     */
    public abstract void setViewModel(@Nullable CandidateProfileViewModel model);

    public abstract void setPresenter(@Nullable ScreenStateA listener);
}
