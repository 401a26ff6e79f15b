package providers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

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

    /**
     * The scheduler the repository calls run on: RxJava's io scheduler, backed by a cached thread
     * pool.
     */
    public static Scheduler getCache() {
        return Schedulers.io();
    }
}
