/*
 * Retrofit endpoint that POSTs a caller-built RequestBody to uploadvideo with an Authorization
 * header, returning the raw ResponseBody.
 */
package app.network2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface VideoUploadApi {
    @POST("uploadvideo")
    Call<ResponseBody> uploadVideo(@Header("Authorization") String authorization, @Body RequestBody body);
}
