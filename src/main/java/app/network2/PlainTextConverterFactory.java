package app.network2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import jh.h_2;
import jh.y_2;

import network.interceptor.c0_2;
import network.interceptor.e0_2;
import network.interceptor.x_2;

/**
 * Converts only the exact String type, in both directions, as text/plain. For every other type,
 * both methods return null.
 */
public class PlainTextConverterFactory extends h_2.a_2 {
    private static final x_2 TEXT_PLAIN_TYPE;

    static {
        TEXT_PLAIN_TYPE = x_2.g("text/plain");
    }

    static x_2 getTextPlainType() {
        return TEXT_PLAIN_TYPE;
    }

    @Override
    public h_2 c(Type type, Annotation[] annotations,
                 Annotation[] annotations1,
                 y_2 retrofit) {
        // This is an exact type match: any other type, including a generic or wrapper type, gets
        // null.
        if (String.class.equals(type)) {
            return new h_2() {
                public c0_2 toRequestBody(String valueField) {
                    return c0_2.e(getTextPlainType(), valueField);
                }

                @Override
                public Object a(Object value) {
                    return toRequestBody((String) value);
                }
            };
        }
        return null;
    }

    @Override
    public h_2 d(Type type, Annotation[] annotations, y_2 retrofit) {
        if (String.class.equals(type)) {
            return new h_2() {
                @Override
                public Object a(Object o) {
                    return fromResponseBody((e0_2) o);
                }

                public String fromResponseBody(e0_2 responseBody) {
                    return responseBody.g();
                }
            };
        }
        return null;
    }
}
