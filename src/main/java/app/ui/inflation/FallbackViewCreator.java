package app.ui.inflation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Callback that creates a view for an inflation request.
 */
public interface FallbackViewCreator {
  /**
   * Creates the view with the given name.
   */
  View onCreateView(View parent, String name, Context context,
                    AttributeSet attrs);
}
