package logging;

/**
 * A class which abstracts logging for any java/android platform.
 */
abstract public class AppLogger {

    /**
     * A VM named Dalvik gets Logcat output; any other VM uses java.util.logging. Both are tagged
     * with the class's simple name.
     */
    public  static AppLogger forClass(Class clazz){
        String vmName = System.getProperty("java.vm.name");
        if (vmName.equalsIgnoreCase("Dalvik")) {
            return new AndroidLogger(clazz.getSimpleName());
        }else{
            return new JavaLogger(clazz.getSimpleName());
        }
    }
    public abstract void log(String message);
}
