/*
 * Holds typed references to the views of one dashboard layout, so callers can reach them without
 * looking them up by id. A subclass finds the views and passes them to the constructor, which
 * stores each one in a final public field. The two model fields start null and change only through
 * the abstract setters, whose implementations decide how a new model reaches the views. Nothing in
 * this class reads either model itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel.CandidateViewModel;
import app.dashboard.ReferencesViewModel;

/**
 * Dashboard with two cards, three frames, two lists and three labels, plus two included layouts.
 * It is bound to a ReferencesViewModel and a CandidateViewModel.
 */
public abstract class DashboardBinding extends ViewDataBinding {

    // views
    public final androidx.cardview.widget.CardView cardView1;
    public final androidx.cardview.widget.CardView cardView2;
    public final android.widget.FrameLayout frameLayout1;
    public final android.widget.FrameLayout frameLayout2;
    public final android.widget.FrameLayout frameLayout3;
    /**
     * The two included layouts are kept as their own binding objects rather than as views, so
     * their inner views and variables are reached through those bindings.
     */
    public final app.databinding.ButtonEditTextBinding includedBinding;
    public final app.databinding.TitleTextBinding errorLayout;
    public final android.widget.LinearLayout linearLayout1;
    public final android.widget.LinearLayout linearLayout2;
    public final androidx.recyclerview.widget.RecyclerView recyclerView1;
    public final androidx.recyclerview.widget.RecyclerView recyclerView2;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    /**
     * Protected, so the implementing subclass can read the current model while it binds; it stays
     * null until its setter is called.
     */
    protected ReferencesViewModel primaryViewModel;
    protected CandidateViewModel secondaryViewModel;

    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView cardView1
            , androidx.cardview.widget.CardView cardView2
            , android.widget.FrameLayout frameLayout1
            , android.widget.FrameLayout frameLayout2
            , android.widget.FrameLayout frameLayout3
            , app.databinding.ButtonEditTextBinding includedBinding
            , app.databinding.TitleTextBinding errorLayout
            , android.widget.LinearLayout linearLayout1
            , android.widget.LinearLayout linearLayout2
            , androidx.recyclerview.widget.RecyclerView recyclerView1
            , androidx.recyclerview.widget.RecyclerView recyclerView2
            , android.widget.TextView textView1
            , android.widget.TextView textView2
            , android.widget.TextView textView3
    ) {
        // ViewDataBinding gets the binding component, the root view and the count of observed
        // local fields before any field is set; the subclass chooses the count.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.frameLayout3 = frameLayout3;
        this.includedBinding = includedBinding;
        this.errorLayout = errorLayout;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    public abstract void setPrimaryViewModel(ReferencesViewModel primaryViewModel);

    public abstract void setSecondaryViewModel(CandidateViewModel secondaryViewModel);
}
