/*
 * Holds typed references to the views of a detail row layout (a button, a CustomSpinner with its
 * LinearLayout and label, and a value TextView) plus a nullable SurveyViewModel that a subclass
 * receives through the abstract setDetailModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import survey.SurveyViewModel;

public abstract class DetailActionBinding extends ViewDataBinding {
    @Nullable
    protected SurveyViewModel detailModel;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CustomSpinner row10LeftSpinner;
    @NonNull
    public final LinearLayout row10LeftView;
    @NonNull
    public final TextView row10LeftViewText;
    @NonNull
    public final TextView detailValue;

    protected DetailActionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, CustomSpinner row10LeftSpinner, LinearLayout row10LeftView, TextView row10LeftViewText, TextView detailValue) {
        // The base class takes the binding component, the root view and how many observed local
        // fields the binding tracks; each view argument is then stored in the field of the same
        // name.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.row10LeftSpinner = row10LeftSpinner;
        this.row10LeftView = row10LeftView;
        this.row10LeftViewText = row10LeftViewText;
        this.detailValue = detailValue;
    }

    public abstract void setDetailModel(@Nullable SurveyViewModel detailModel);
}
