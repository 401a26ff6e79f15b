/*
 * Writes each message to Android's debug log under the fixed tag "isoparser", prefixed with this
 * logger's own tag and a colon.
 */
package logging;

import android.util.Log;

public class AndroidLogger extends AppLogger {
    String tag;
    public AndroidLogger(String tag){
        this.tag = tag;
    }
    @Override
    public void log(String message) {
        Log.d("isoparser", tag+":"+message);
    }
}
