/*
 * Abstract binding base for an assessment list screen that stores eleven final references, ten
 * views and one included binding, plus an AssessmentTestViewModel variable. A subclass maps its
 * views, passes them in the constructor's parameter order and implements setViewModel. The model
 * sits in the protected mViewModel field for the subclass's binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.assessment2.AssessmentTestViewModel;

/**
 * Holds a list, an action button, five labels, two ConstraintLayouts and an included
 * TitleTextBinding exposed as mIncludedProgress.
 */
public abstract class ListItemBaseBinding extends ViewDataBinding {
    public final Button actionButton;

    public final TextView footerText;

    public final ConstraintLayout headerLayout;
    public final RecyclerView itemList;
    public final TitleTextBinding mIncludedProgress;

    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final TextView valueText;

    /**
     * Nothing in this class reads the field; subclasses assign and use it.
     */
    protected AssessmentTestViewModel mViewModel;

    /**
     * The parameters come in a different order from the field declarations; e.g. rootLayout is
     * first after localFieldCount and footerText is last, so subclasses must follow this
     * signature, not the field list.
     */
    protected ListItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, Button actionButton,
                                  TitleTextBinding mIncludedProgress, RecyclerView itemList, ConstraintLayout headerLayout, TextView titleText,
                                  TextView subtitleText, TextView valueText, TextView statusText, TextView detailText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.mIncludedProgress = mIncludedProgress;
        this.itemList = itemList;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(AssessmentTestViewModel viewModel);

}
