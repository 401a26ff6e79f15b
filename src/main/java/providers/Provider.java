package providers;

/**
 * {@code Provider} returns the provider to use for a given class.
 */
public interface Provider {
    
    /**
     * Returns the provider responsible for the given class. An implementation may return itself.
     */
    Provider forClass(Class<?> clazz);
}
