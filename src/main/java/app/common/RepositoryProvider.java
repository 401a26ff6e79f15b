/*
 * Builds an ApiRepository by creating one SharedPrefsSessionStore. That store is shared by a
 * CandidateApiRepository and a DelegatingTestApi, and both are then passed to DialogFactoryImpl.
 */
package app.common;

import android.content.Context;

import app.json.CandidateApiRepository;
import app.assessment.wrapper.DelegatingTestApi;
import app.session.SharedPrefsSessionStore;
import app.data.ApiRepository;
import app.factory.DialogFactoryImpl;

public abstract class RepositoryProvider {
    public static ApiRepository createDialogFactory(Context context) {
        SharedPrefsSessionStore sessionStore = new SharedPrefsSessionStore(context);
        CandidateApiRepository httpCandidateApi = new CandidateApiRepository(context, sessionStore);
        DelegatingTestApi testApi = new DelegatingTestApi(sessionStore);
        return new DialogFactoryImpl(httpCandidateApi, testApi);
    }
}
