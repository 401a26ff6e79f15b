/*
 * Creates a view by reflection from a fully qualified class name, first trying the public
 * (Context, AttributeSet) constructor and then the (Context) one. Reflection failures are printed
 * and yield null, which InflaterInterceptor turns into a result named after the request; other
 * exceptions are rethrown.
 */
package view.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import app.ui.inflation.FallbackViewCreator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReflectiveViewFactory implements FallbackViewCreator {

    public static final ViewFactoryCompanion companion = new ViewFactoryCompanion(null);
    private static final Class<?>[] CONSTRUCTOR_SIGNATURE_1 = new Class<?>[]{Context.class};
    private static final Class<?>[] CONSTRUCTOR_SIGNATURE_2 = new Class<?>[]{Context.class, AttributeSet.class};

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        try {
            // A class that exists but is not a View fails here with ClassCastException, which is
            // not in the handled list below and so is rethrown.
            Class<? extends View> clazz = Class.forName(name).asSubclass(View.class);
            Constructor<? extends View> constructor;
            Object[] args;
            try {
                constructor = clazz.getConstructor(Arrays.copyOf(CONSTRUCTOR_SIGNATURE_2, 2));
                args = new Object[]{context, attrs};
            } catch (NoSuchMethodException e) {
                constructor = clazz.getConstructor(Arrays.copyOf(CONSTRUCTOR_SIGNATURE_1, 1));
                args = new Object[]{context};
            }
            constructor.setAccessible(true);
            // getConstructor finds only public constructors, and an exception thrown inside the
            // view's constructor arrives wrapped in InvocationTargetException, which ends in null
            // below.
            return constructor.newInstance(Arrays.copyOf(args, args.length));
        } catch (Exception e) {
            // Example: an unknown name gives ClassNotFoundException, and a View with neither
            // constructor gives NoSuchMethodException from the fallback lookup; both print a stack
            // trace and return null.
            if (e instanceof ClassNotFoundException ||
                    e instanceof NoSuchMethodException ||
                    e instanceof IllegalAccessException ||
                    e instanceof InstantiationException ||
                    e instanceof InvocationTargetException) {
                e.printStackTrace();
                return null;
            }
            // every checked exception of the block is handled above
            throw (RuntimeException) e;
        }
    }

    public static final class ViewFactoryCompanion {
        private ViewFactoryCompanion() {
        }

        public ViewFactoryCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
