/*
 * Wraps HTTP work. An OkHttpClient with a DeviceInfoInterceptor posts JSON, and the response's
 * code and body are exposed by helpers. downloadFile streams a URL to a file over
 * HttpURLConnection and reports the outcome as the string "SUCCESS" or "ERROR" instead of
 * throwing.
 */
package network;

import app.network.DeviceInfoInterceptor;

import com.vallelia.jiocandidate.views.base.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {
    private final OkHttpClient client;

    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptor is added before build() creates the client, so it is part of every client
        // this class creates.
        builder.addInterceptor(new DeviceInfoInterceptor());
        client = builder.build();
    }


    /**
     * Normalizes the URL with CommonUtils.normalizeUrl, copies the body in 1 MB chunks until read
     * returns -1, and disconnects in finally. Any exception, including the IOException
     * getInputStream throws for an error status, prints a stack trace and returns "ERROR",
     * possibly leaving a partial file.
     */
    public static String downloadFile(String URL, File filename) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(CommonUtils.normalizeUrl(URL)).openConnection();
            try {
                connection.connect();
                try (InputStream in_stream = connection.getInputStream();
                     FileOutputStream writer = new FileOutputStream(filename)) {
                    byte[] buffer = new byte[1 * 1024 * 1024];
                    int len = 0;
                    while ((len = in_stream.read(buffer)) > 0) {
                        writer.write(buffer, 0, len);
                    }
                    writer.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "ERROR";
        }

        return "SUCCESS";
    }

    public int getResponseCode(Response response) {
        return response.code();
    }

    public String getResponseBody(Response response) throws IOException {
        // string() reads the whole body and can be consumed only once per response; a missing body
        // yields an empty string.
        return response.body() != null ? response.body().string() : "";
    }

    /**
     * Blocks until the server responds, so it must not run on the main thread; the caller owns the
     * returned Response and has to close it.
     */
    public Response post(String requestURL, String json) throws IOException {
        RequestBody body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        Request request = new Request.Builder()
                .url(requestURL)
                .post(body)
                .build();

        return client.newCall(request).execute();
    }
}
