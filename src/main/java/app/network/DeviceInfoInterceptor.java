package app.network;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the device's platform, OS version and model to every request of the client it is
 * installed in.
 */
public class DeviceInfoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("os", "android")
                .header("os-version", String.valueOf(Build.VERSION.RELEASE))
                .header("device-model", String.valueOf(Build.MODEL))
                .build();
        return chain.proceed(request);
    }
}
