/*
 * Groups four final, untyped LiveData holders for header states; none gets a starting value, so
 * each reads null until something posts to it.
 */
package app.candidate.data2;

import androidx.lifecycle.MutableLiveData;

public class PreboardHeaderStates {
  public final MutableLiveData profileState = new MutableLiveData();
  public final MutableLiveData aboutState = new MutableLiveData();
  public final MutableLiveData socialState = new MutableLiveData();
  public final MutableLiveData feedbackState = new MutableLiveData();
}
