/*
 * Groups three final String LiveData holders for page states; each reads null until a value is set
 * or posted.
 */
package app.candidate.data2;

import androidx.lifecycle.MutableLiveData;

public class PreboardPageStates {

  public final MutableLiveData<String> personalState = new MutableLiveData<>();
  public final MutableLiveData<String> educationState = new MutableLiveData<>();
  public final MutableLiveData<String> experienceState = new MutableLiveData<>();
}
