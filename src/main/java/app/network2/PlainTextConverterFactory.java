/*
 * Retrofit converter factory that maps String request and response bodies to and from text/plain.
 * For any other type both methods return null, so Retrofit moves on to the next registered
 * factory. Outgoing strings are wrapped as a RequestBody tagged with the text/plain media type.
 */
package app.network2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class PlainTextConverterFactory extends Converter.Factory {
    private static final MediaType TEXT_PLAIN_TYPE;

    static {
        TEXT_PLAIN_TYPE = MediaType.parse("text/plain");
    }

    static MediaType getTextPlainType() {
        return TEXT_PLAIN_TYPE;
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] annotations,
                 Annotation[] annotations1,
                 Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter() {
                public RequestBody toRequestBody(String valueField) {
                    // The string is encoded under the text/plain media type built once in the
                    // static block.
                    return RequestBody.create(getTextPlainType(), valueField);
                }

                @Override
                public Object convert(Object value) {
                    return toRequestBody((String) value);
                }
            };
        }
        // Null tells Retrofit this factory does not handle the type.
        return null;
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter() {
                @Override
                public Object convert(Object o) throws IOException {
                    return fromResponseBody((ResponseBody) o);
                }

                public String fromResponseBody(ResponseBody responseBody) throws IOException {
                    // string() reads the whole body into memory and consumes it, so it can be read
                    // only once.
                    return responseBody.string();
                }
            };
        }
        return null;
    }
}
