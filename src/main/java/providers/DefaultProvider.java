/*
 * Provider that answers every class lookup by returning itself.
 */
package providers;

public final class DefaultProvider implements Provider {

    @Override
    public Provider forClass(Class<?> clazz) {
        return this;
    }
}
