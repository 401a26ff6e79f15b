/*
 * Groups four MutableLiveData holders, one per type parameter, each created empty at construction
 * and exposed as a final field.
 */
package app.candidate.profile;

import androidx.lifecycle.MutableLiveData;

public class LiveDataQuad<A, B, C, D> {
    public final MutableLiveData<A> first = new MutableLiveData<>();
    public final MutableLiveData<B> second = new MutableLiveData<>();
    public final MutableLiveData<C> third = new MutableLiveData<>();
    public final MutableLiveData<D> fourth = new MutableLiveData<>();
}
