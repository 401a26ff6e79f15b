/*
 * Builds a lookup from class to di.Binding by copying the type and binding of each ClassBinding
 * pair into a HashMap at construction.
 */
package registry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TypeRegistry {
    private final Map<Class<?>, Object> bindings = new HashMap<>();

    public TypeRegistry(Set<ClassBinding> bindings) {
        // If two entries share a type, the one iterated last wins, and the iteration order depends
        // on the Set passed in.
        for (ClassBinding entry : bindings) {
            this.bindings.put(entry.getType(), entry.getBinding());
        }
    }

    public static class ClassBinding {
        private final Class<?> type;
        private final di.Binding binding;

        public ClassBinding(Class<?> type, di.Binding binding) {
            this.type = type;
            this.binding = binding;
        }

        /**
         * The getters are package-private, so only code in the registry package reads a pair.
         */
        final Class<?> getType() {
            return type;
        }

        final di.Binding getBinding() {
            return binding;
        }
    }
}
