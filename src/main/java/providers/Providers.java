package providers;

/**
 * {@code Providers} delegates provider lookups to a single default {@link Provider}.
 */
public class Providers {

    private static Providers instance = new Providers();
    private Provider delegate;

    private Providers() {
        delegate = new DefaultProvider();
    }

    /**
     * All lookups share the single instance created at class load, and its delegate.
     */
    public static Provider forClass(Class<?> clazz) {
        return instance.delegate.forClass(clazz);
    }
}
