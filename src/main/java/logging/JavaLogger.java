/*
 * Sends messages at FINE level to a java.util.logging Logger named by the tag; the default INFO
 * threshold hides them unless it is lowered.
 */
package logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JavaLogger extends AppLogger{
    Logger logger;
    public JavaLogger(String tag){
        logger = Logger.getLogger(tag);
    }

    @Override
    public void log(String message) {
        logger.log(Level.FINE, message);
    }
}
