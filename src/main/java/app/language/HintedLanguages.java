/*
 * Holds a required list of languages together with a regional-hint flag. The constructor rejects a
 * null list, and equals and hashCode both use the list and the flag, so two instances match when
 * their lists are equal and their flags agree. Instances are made only through the nested Builder.
 */
package app.language;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class HintedLanguages {
    private final List languages;
    private final boolean hasRegionalHint;

    private HintedLanguages(List languages, boolean hasRegionalHint) {

        // A null list throws here with this message, so getLanguages never returns null.
        Preconditions.checkNotNull(languages, "Provided hinted languages can not be null");
        this.languages = languages;
        this.hasRegionalHint = hasRegionalHint;
    }

    public List getLanguages() {
        return this.languages;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof HintedLanguages)) {
            return false;
        } else {
            HintedLanguages other = (HintedLanguages) o;
            return  this.languages.equals(other.getLanguages()) && this.hasRegionalHint == other.hasRegionalHint;
        }
    }

    public int hashCode() {
        return Objects.hashCode(new Object[]{this.languages, Boolean.valueOf(this.hasRegionalHint)});
    }

    /**
     * Only build is shown, so it always yields an empty ArrayList and a false flag; repeated
     * builds pass the same list instance to each result.
     */
    public static class Builder {
        private List languages = new ArrayList();
        private boolean hasRegionalHint = false;

        public HintedLanguages build() {
            return new HintedLanguages(this.languages, this.hasRegionalHint);
        }
    }
}
