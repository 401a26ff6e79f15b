/*
 * Holds an a7_2 and a b7_2 value, each set once in the constructor; the class exposes neither.
 */
package jalmelia;

import com.google.android.gms.internal.firebase_ml.a7_2;
import com.google.android.gms.internal.firebase_ml.b7_2;

public class MlModelPair
{
    private final a7_2 primary;
    private final b7_2 secondary;

    public MlModelPair(a7_2 primary, b7_2 secondary)
    {
        this.primary = primary;
        this.secondary = secondary;
    }
}
