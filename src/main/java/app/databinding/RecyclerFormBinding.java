/*
 * Abstract holder for a form screen built around a RecyclerView, a checkbox and a submit button.
 * It stores the views as public final fields and leaves setItem, setModel and all view updates to
 * a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.AcceptAction;
import app.viewmodel2.AssessmentViewModel;

public abstract class RecyclerFormBinding extends ViewDataBinding {

    protected AssessmentViewModel model;
    protected AcceptAction item;

    public final ConstraintLayout rootLayout;

    public final Button submitButton;

    public final CheckBox checkBox;

    /**
     * progressLayout is typed as the included TitleTextBinding, so its views are reached through
     * that binding.
     */
    public final TitleTextBinding progressLayout;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

    protected RecyclerFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , Button submitButton
        , CheckBox checkBox
        , TitleTextBinding progressLayout
        , ConstraintLayout contentLayout
        , RecyclerView recyclerView
        , TextView titleText
        , TextView subtitleText
        , TextView footerText
    ) {
        // Arguments are stored by position into the same-named fields, so a subclass must pass
        // them in this order. _localFieldCount is the number of observable slots it registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.checkBox = checkBox;
        this.progressLayout = progressLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setItem(AcceptAction item);
    public abstract void setModel(AssessmentViewModel model);

}
