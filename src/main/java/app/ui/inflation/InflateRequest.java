/*
 * Holds an immutable request to inflate one view: the view name, the context, optional XML
 * attributes, an optional parent, and the FallbackViewCreator that builds the view. It is the
 * request read from and passed along LayoutInterceptor.InterceptorChain. equals, hashCode and
 * toString all cover the five fields, so two requests built from the same values compare equal and
 * hash alike.
 */
package app.ui.inflation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A class representing a request to inflate a view.
 */
public final class InflateRequest {

  /**
   * Companion has no members, so this shared instance carries no state.
   */
  public static final Companion DEFAULT = new Companion(null);
  private final String name;
  private final Context context;
  private final AttributeSet attrs;
  private final View parent;
  private final FallbackViewCreator fallbackViewCreator;

  /**
   * name, context and fallbackViewCreator are checked at construction and a null one throws. attrs
   * and parent may be null.
   */
  public InflateRequest(String name, Context context, AttributeSet attrs, View parent,
                        FallbackViewCreator fallbackViewCreator) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(fallbackViewCreator, "fallbackViewCreator");
    this.name = name;
    this.context = context;
    this.attrs = attrs;
    this.parent = parent;
    this.fallbackViewCreator = fallbackViewCreator;
  }

  /**
   * The int mask picks defaults. Bit value 4 replaces attributeSet with null and bit value 8
   * replaces view with null, so a mask of 12 yields a request with both null whatever was passed.
   * The marker argument is never read.
   */
  public InflateRequest(String str, Context context, AttributeSet attributeSet, View view,
                        FallbackViewCreator fallbackViewCreator, int i, DefaultConstructorMarker defaultConstructorMarker) {
    this(str, context, (i & 4) != 0 ? null : attributeSet, (i & 8) != 0 ? null : view, fallbackViewCreator);
  }

  /**
   * @return the xml attributes supplied for the view.
   */
  public final AttributeSet getAttrs() {
    return this.attrs;
  }

  /**
   * @return the current context.
   */
  public final Context getContext() {
    return this.context;
  }

  /**
   * @return the callback used to create the view.
   */
  public final FallbackViewCreator getFallbackViewCreator() {
    return this.fallbackViewCreator;
  }

  /**
   * @return the name of the view to inflate.
   */
  public final String getName() {
    return this.name;
  }

  /**
   * @return the optional parent of the view being created.
   */
  public final View getParent() {
    return this.parent;
  }

  /**
   * Equal when it is the same instance, or when all five fields compare pairwise through
   * Intrinsics.areEqual. Any other type is unequal.
   */
  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof InflateRequest) {
        InflateRequest inflateRequest = (InflateRequest) obj;
        if (!Intrinsics.areEqual(this.name, inflateRequest.name) || !Intrinsics.areEqual(this.context, inflateRequest.context) || !Intrinsics.areEqual(this.attrs, inflateRequest.attrs) || !Intrinsics.areEqual(this.parent, inflateRequest.parent) || !Intrinsics.areEqual(this.fallbackViewCreator, inflateRequest.fallbackViewCreator)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    String str = this.name;
    // Folds the fields in order as h = (h + fieldHash) * 31, with no multiply after the last one,
    // and a null field adds 0. For example, a name hash of 1 with all other hashes 0 gives 31^4 =
    // 923521. Large values wrap around in int arithmetic.
    int hashCode = (str != null ? str.hashCode() : 0) * 31;
    Context context = this.context;
    int hashCode2 = (hashCode + (context != null ? context.hashCode() : 0)) * 31;
    AttributeSet attributeSet = this.attrs;
    int hashCode3 = (hashCode2 + (attributeSet != null ? attributeSet.hashCode() : 0)) * 31;
    View view = this.parent;
    int hashCode4 = (hashCode3 + (view != null ? view.hashCode() : 0)) * 31;
    FallbackViewCreator fallbackViewCreator = this.fallbackViewCreator;
    return hashCode4 + (fallbackViewCreator != null ? fallbackViewCreator.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Each field is shown by its own toString, and a null attrs or parent prints as "null".
    return "InflateRequest(name=" + this.name + ", context=" + this.context + ", attrs=" + this.attrs + ", parent=" + this.parent + ", fallbackViewCreator=" + this.fallbackViewCreator + ")";
  }

  public static final class Companion {
    /**
     * The argument is ignored, and this just delegates to the private no-argument constructor.
     */
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    private Companion() {
    }
  }

}
