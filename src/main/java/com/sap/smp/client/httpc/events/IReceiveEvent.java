package com.sap.smp.client.httpc.events;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Read API for HTTP response messages
 *
 */
public interface IReceiveEvent extends IBaseEvent {
    /**
     * Gets the corresponding send event
     *
     * @return the send event
     */
    ISendEvent getSendEvent();

    /**
     * Gets the response URL
     *
     * @return the URL
     */
    URL getResponseURL();

    /**
     * Get stream being used to read the body of this event <br>
     * Only applicable to events of type {@link IEventType#RECEIVE}
     *
     * @return the stream of the body input, null if no body is present
     */
    InputStream getStream();

    /**
     * Get reader being used to read the body of the event <br>
     * Only applicable for events of type {@link IEventType#RECEIVE}
     *
     * @return reader of body input
     */
    InputStreamReader getReader();

    /**
     * Get status code
     *
     * @return status code, -1 if unknown
     */
    int getResponseStatusCode();

    /**
     * Get table with response headers
     *
     * @return table of response headers
     */
    Map<String, List<String>> getResponseHeaders();

    /**
     * Get content type header
     *
     * @return content type, null if response header is not present
     */
    String getContentType();

    /**
     * Utility methods for reading response data inside processors
     *
     */
    public final class Util {
        /**
         * Helper method reading client response body info string
         * 
         * @return the response body string
         * @throws IOException
         */
        public static String getResponseBody(final InputStreamReader resReader) {
            // Reads in 512-char chunks until read returns -1. The reader is not closed.
            final char[] ca = new char[512];
            final StringBuilder sb = new StringBuilder();
            try {
                int size = 0;
                while ((size = resReader.read(ca, 0, 512)) >= 0) {
                    sb.append(ca, 0, size);
                }
                return sb.toString();
            } catch (Throwable t) {
                // Any Throwable, including a checked IOException or a NullPointerException from a
                // null reader, is rethrown as is. The throw keyword only satisfies the compiler,
                // since sneakyThrow never returns.
                throw sneakyThrow(t);
            }
        }

        // rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is erased at runtime, so a checked exception passes through unwrapped
            // without a throws clause.
            throw (T) thrown;
        }
    }
}
