/*
 * Immutable value holding a limit and two flags, built only through the nested builder, whose
 * defaults are limit 1 with both flags false. equals and hashCode both cover all three fields, so
 * equal instances hash alike and work as map or set keys.
 */
package options;

import java.util.Objects;

public class Options {

    private final int limit;
    private final boolean enabled;
    private final boolean strict;
    
    private Options(int limit, boolean enabled, boolean strict) {
        this.limit = limit;
        this.enabled = enabled;
        this.strict = strict;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof Options))
            return false;
        Options other = (Options)o;
        return other.limit == limit && other.strict == strict && other.enabled == enabled;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(limit, strict, enabled);
    }

    public static class OptionsBuilder {
        private int limit = 1;
        private boolean enabled = false;
        private boolean strict = false;

        public Options build() {
            return new Options(limit, enabled, strict);
        }
    }
}
