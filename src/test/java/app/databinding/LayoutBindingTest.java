/*
 * Inflates, inside a plain activity, every layout that the generated DataBinderMapperImpl knows.
 * It then checks by reflection that each final instance field of the binding that holds a view or
 * a nested binding was filled. Failures are collected instead of thrown, so a single run reports
 * every broken layout.
 */
package app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Every layout the mapper knows inflates to a binding whose view fields are all found. */
    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        com.vallelia.jiocandidate.DataBinderMapperImpl mapper = new com.vallelia.jiocandidate.DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // The lookup key is built as "layout/<name>_0"; an id of 0 means the mapper does not
            // know the layout, so it is skipped.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) continue;
            mapped++;
            try {
                // With attachToParent false, the FrameLayout only supplies layout params.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), new FrameLayout(activity), false);
                assertNotNull(name, binding);
                // Walks up to, but not including, ViewDataBinding, so fields declared in
                // intermediate binding classes are checked too.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        boolean bound = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                        // Final instance fields must be assigned during construction, so a null
                        // here means the binding did not find that view.
                        if (bound && Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                            f.setAccessible(true);
                            if (f.get(binding) == null) failures.add(name + ": " + c.getSimpleName() + "." + f.getName() + " not found");
                        }
                    }
                }
            } catch (Exception | Error e) {
                failures.add(name + ": " + e);
            }
        }
        // Guards against the test passing with nothing checked, for example if the key format
        // stopped matching.
        assertTrue("no layout mapped", mapped > 100);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
