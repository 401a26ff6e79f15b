/*
 * Retrofit endpoint: GET check with a filter query and appId header, returning String.
 */
package app.network2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface CheckApi {
    @GET("check")
    Call<String> checkStatus(@Query("filter") String filter, @Header("appId") String appId);
}
