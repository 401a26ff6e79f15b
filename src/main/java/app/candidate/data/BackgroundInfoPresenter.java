package app.candidate.data;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the question the background-info form currently shows. The binding reads its title, hint
 * and answer.
 */
public class BackgroundInfoPresenter {
    public final MutableLiveData<BackgroundQuestion> currentQuestion = new MutableLiveData<>();
}
