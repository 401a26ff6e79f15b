/*
 * Declares the abstract binding for an onboarding layout with next and skip buttons, a dots
 * container and a ViewPager. All four are fixed at construction, and it has no layout variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class OnboardingBinding extends ViewDataBinding {

    public final Button btnNext;

    public final Button btnSkip;

    public final LinearLayout layoutDots;

    public final ViewPager viewPager;

    protected OnboardingBinding(
            final Object bindingComponent,
            final View view,
            final int localFieldId,
            final Button btnNext,
            final Button btnSkip,
            final LinearLayout layoutDots,
            final ViewPager viewPager
    ) {
        // The superclass is initialised before the view fields are assigned.
        super(bindingComponent, view, localFieldId);
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.layoutDots = layoutDots;
        this.viewPager = viewPager;
    }
}
