/*
 * Keeps fixed references to a card view, two images and seven text views, and takes no layout
 * variables, so it has no setters and nothing to observe beyond what ViewDataBinding itself holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView metaText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView badgeText;

    /**
     * The seven TextView arguments sit in a row and are matched only by position, so reordering
     * them compiles but mislabels the fields.
     */
    protected CardItemBinding(
            @NonNull Object component,
            @NonNull View root,
            int fieldCount,
            @NonNull CardView cardView,
            @NonNull ImageView imageLeft,
            @NonNull ImageView imageRight,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull TextView metaText,
            @NonNull TextView captionText,
            @NonNull TextView footerText,
            @NonNull TextView badgeText) {

        // Runs first; component and fieldCount pass straight through to ViewDataBinding.
        super(component, root, fieldCount);

        // Fields are final and set only here, once per binding.
        this.cardView = cardView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.metaText = metaText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.badgeText = badgeText;
    }
}
