/*
 * Declares the abstract binding for a screen with a card stack, a RecyclerView, a title text and
 * an included TitleTextBinding. Its views are fixed at construction, and its one variable, a
 * JobCategoryViewModel, is held for the subclass that implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.utils.libs.cardStackView.CardStackView;

import jobcategory.JobCategoryViewModel;

public abstract class CardStackBinding extends ViewDataBinding {

    public final CardStackView cardStackView;

    public final TitleTextBinding includedLayout;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    /**
     * Stays null until a subclass setter stores it; protected so that subclass can read it during
     * rebinding.
     */
    protected JobCategoryViewModel viewModel;

    protected CardStackBinding(
            final Object bindingComponent,
            final View view,
            final int localFieldId,
            final CardStackView cardStackView,
            final TitleTextBinding includedLayout,
            final ConstraintLayout rootLayout,
            final RecyclerView recyclerView,
            final TextView titleText
    ) {
        super(bindingComponent, view, localFieldId);
        this.cardStackView = cardStackView;
        this.includedLayout = includedLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    /**
     * The implementing subclass decides how a new view model triggers rebinding.
     */
    public abstract void setViewModel(final JobCategoryViewModel viewModel);
}
