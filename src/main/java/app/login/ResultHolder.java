package app.login;

import androidx.lifecycle.r_2;

/**
 * Keeps loading and error results in separate fields, created once per holder.
 */
public class ResultHolder {
    public final r_2 loadingResult = new r_2();

    public final r_2 errorResult = new r_2();

}
