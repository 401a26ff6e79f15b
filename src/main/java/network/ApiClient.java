package network;

import app.network.DeviceInfoInterceptor;

import com.vallelia.jiocandidate.views.base.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import network.interceptor.b0_2;
import network.interceptor.c0_2;
import network.interceptor.d0_2;
import network.interceptor.x_2;
import network.interceptor.z_2;

public class ApiClient {
    private final z_2 client;

    public ApiClient() {
        z_2.a_2 builder = new z_2.a_2();
        // The interceptor is added before b() builds the client, so it is part of every client
        // this class creates.
        builder.a(new DeviceInfoInterceptor());
        client = builder.b();
    }


    /**
     * Never throws. Any failure during connect, read or write is printed and turned into "ERROR".
     * A full copy returns "SUCCESS".
     */
    public static String downloadFile(String URL, File filename) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(CommonUtils.normalizeUrl(URL)).openConnection();
            connection.connect();
            InputStream in_stream = connection.getInputStream();
            FileOutputStream writer = new FileOutputStream(filename);
            // Copies in chunks of 1 * 1024 * 1024 = 1,048,576 bytes.
            byte[] buffer = new byte[1 * 1024 * 1024];
            int len = 0;
            // read returns -1 at end of stream, which ends the loop. A read of 0 bytes also stops
            // it.
            while ((len = in_stream.read(buffer)) > 0) {
                writer.write(buffer, 0, len);
            }
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "ERROR";
        }

        return "SUCCESS";
    }

    public int getResponseCode(d0_2 response) {
        return response.e();
    }

    public String getResponseBody(d0_2 response) {
        // A response without a body gives an empty string, not null.
        return response.a() != null ? response.a().g() : "";
    }

    public d0_2 postJson(String requestURL, String json) {
        // The JSON string is sent as is, with a JSON content type in UTF-8.
        c0_2 body = c0_2.c(json, x_2.e("application/json; charset=utf-8"));
        b0_2 request = new b0_2.a_2()
                .i(requestURL)
                .f(body)
                .b();

        return client.a(request).r();
    }
}
