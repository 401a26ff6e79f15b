/*
 * Holds final references to the views of a details form: a submit button, one EditText, title,
 * subtitle and error text, an avatar and a badge image, a header typed TitleTextBinding, a radio
 * group with two radio buttons, a scroll view, six labels and two dividers. It declares no layout
 * variables and no setters, so after construction it serves only as a typed lookup of views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.views.custom.CircularImageView;

public abstract class ProfileDetailsBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final CircularImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Typed as TitleTextBinding rather than a view class, so whatever it contains is reached
     * through that object's own fields.
     */
    @NonNull
    public final TitleTextBinding headerInclude;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * genderGroup and the two radio buttons are separate fields; this class sets no check state
     * and links none of them together.
     */
    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final RadioButton maleRadio;

    @NonNull
    public final RadioButton femaleRadio;

    @NonNull
    public final ScrollView contentScroll;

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

    /**
     * dividerTop and dividerBottom are plain View fields, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    /**
     * The 24 arguments are positional, with long same-typed runs such as the six label TextViews,
     * so reordering them compiles yet binds the wrong views.
     */
    protected ProfileDetailsBinding(
            @NonNull Object component,
            @NonNull View root,
            int fieldCount,
            @NonNull Button submitButton,
            @NonNull EditText inputField,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView errorText,
            @NonNull CircularImageView avatarImage,
            @NonNull ImageView badgeImage,
            @NonNull TitleTextBinding headerInclude,
            @NonNull ConstraintLayout rootLayout,
            @NonNull RadioGroup genderGroup,
            @NonNull RadioButton maleRadio,
            @NonNull RadioButton femaleRadio,
            @NonNull ScrollView contentScroll,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive,
            @NonNull TextView labelSix,
            @NonNull View dividerTop,
            @NonNull View dividerBottom) {

        // Required first; root and fieldCount go to ViewDataBinding unchanged.
        super(component, root, fieldCount);

        // Every field is final and assigned only here, once.
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.headerInclude = headerInclude;
        this.rootLayout = rootLayout;
        this.genderGroup = genderGroup;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.contentScroll = contentScroll;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

}
