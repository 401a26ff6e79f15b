package com.sap.smp.client.supportability;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import vc.a_2;

/**
 * Entry point to client-side supportability helper functionality.<br>
 * You can obtain an instance of either a {@link ClientLogger} or a {@link ClientLogManager} from here.<br>
 * In order to perform the required initialization the active Android
 * {@link Context} has to be passed on retrieval.
 * <p>
 * In the most basic case the following code suffices:
 * <pre>
 * {@code
 * ...
 * ClientLogger logger = Supportability.getInstance().getClientLogger(context, "LoggingDemo");
 * logger.logError("I am a log entry!");
 * ...
 * }
 * </pre>
 */
public final class Supportability {

    private static final String LOGGER_ID = "com.sap.smp.supportability";

    private static final String TAG = "sap.Supportability";

    private static final String SUPPORTABILITY_CFG = "sap-supportability.properties";

    /**
     * These are the keys in the assets properties file that name the implementation classes.
     */
    private static final String PROP_CLM = "clientLogManager";
    private static final String PROP_ETM = "e2eTraceManager";

    private static final String DEFAULT_CLM = "com.sap.smp.client.supportability.log.ClientLogManagerImpl";
    private static final String DEFAULT_ETM = "com.sap.smp.client.supportability.e2e.E2ETraceManagerImpl";

    private static final String NO_CLM_MSG = "No ClientLogManager is present. Make sure you have " +
            "specified an implementation in the " + SUPPORTABILITY_CFG +
            " file under assets or have included the default implementation libraries " +
            "in the APK! Check the Javadoc of the " + Supportability.class.getSimpleName() + " class" +
            " for details!";

    private static final String NO_ETM = "No E2ETraceManager is present. Make sure you have " +
            "specified an implementation in the " + SUPPORTABILITY_CFG + " " +
            "file under assets or have included the default implementation libraries " +
            "in the APK! Check the Javadoc of the " + Supportability.class.getSimpleName() + " class" +
            " for details!";

    /**
     * The holder class is initialized on first getInstance, and the JVM makes that creation
     * thread-safe without locking.
     */
    private static class SingletonHolder {

        private static final Supportability FACADE = new Supportability();
    }

    static {
        Log.i(TAG, a_2.a());
    }


    private final AtomicBoolean isConfigLoadAttempted = new AtomicBoolean();
    private final AtomicBoolean isLogManInitialized = new AtomicBoolean();

    private final AtomicBoolean isTraceManInitialized = new AtomicBoolean();

    private volatile boolean isLogManLoadAttempted;
    private volatile ClientLogManager logMan;
    private volatile boolean isTraceManLoadAttempted;
    private volatile E2ETraceManager traceMan;
    private Properties props;

    private void closeStream(final InputStream is) {
        try {
            is.close();
        } catch (IOException e) {
            Log.e(TAG, "Error occured closing stream of " + SUPPORTABILITY_CFG, e);
            // A close failure becomes unchecked so it can escape the finally block in loadConfig.
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return The {@link Supportability} instance
     */
    public static Supportability getInstance() {
        return SingletonHolder.FACADE;
    }

    private void initClientLogger(final Context ctx) {
        if (logMan == null) {
            synchronized (this) {
                // The load flag is set before anything that can fail, so a missing, wrong or
                // throwing implementation is tried only once; every later call skips the load and
                // throws IllegalStateException.
                if (logMan == null && !isLogManLoadAttempted) {
                    isLogManLoadAttempted = true;

                    String implName = null;

                    loadConfig(ctx);
                    if (props != null) {
                        // A property that is absent, not one that is empty, selects the default
                        // implementation.
                        implName = props.getProperty(PROP_CLM);
                    }

                    if (implName == null) {
                        Log.d(TAG, "Falling back to default ClientLogManager implementation.");
                        implName = DEFAULT_CLM;
                    }

                    try {
                        // instantiate ClientLogManager impl
                        final Class<ClientLogManager> mustImplement = ClientLogManager.class;
                        final Class<?> clazz = Class.forName(implName);

                        // Checking the type first turns a wrong class name into a logged warning
                        // instead of a ClassCastException; newInstance also needs a public
                        // no-argument constructor.
                        if (mustImplement.isAssignableFrom(clazz)) {
                            logMan = (ClientLogManager) clazz.newInstance();
                        } else {
                            Log.w(TAG, "ClientLogManager implementation does not implement required interfaces: " + implName);
                        }

                    } catch (ClassNotFoundException e) {
                        Log.w(TAG, "Unable to load ClientLogManager implementation: " + implName, e);
                    } catch (InstantiationException e) {
                        Log.w(TAG, "Unable to instantiate ClientLogManager implementation: " + implName, e);
                    } catch (IllegalAccessException e) {
                        Log.w(TAG, "Unable to access ClientLogManager implementation for instantiation: " + implName, e);
                    } finally {
                        if (logMan != null) {
                            Log.d(TAG, "Successfully loaded ClientLogManager implementation: " + logMan.getClass());
                        }
                    }
                }
            }

        }

        if (logMan == null) {
            throw new IllegalStateException(NO_CLM_MSG);

        } else {
            synchronized (this) {
                if (isLogManInitialized.compareAndSet(false, true)) {

                    logMan.init(ctx);

                    // log at INFO level, then restore the logger's previous level
                    final ClientLogger l = logMan.getLogger(LOGGER_ID);
                    // The level is lowered to INFO only for the single info entry, then set back, so a
                    // stricter level the app has configured still holds afterwards.
                    final ClientLogLevel curLogLevel = l.getLogLevel();
                    logMan.setLogLevel(ClientLogLevel.INFO, LOGGER_ID);
                    l.logInfo(a_2.a());
                    logMan.setLogLevel(curLogLevel, LOGGER_ID);
                }
            }
        }
    }

    private void initE2ETrace(final Context ctx) {
        if (traceMan == null) {
            synchronized (this) {

                // Same once-only load rule as for the log manager, with its own flag so one
                // manager failing does not block the other.
                if (traceMan == null && !isTraceManLoadAttempted) {
                    isTraceManLoadAttempted = true;

                    String implName = null;

                    // read from config file
                    loadConfig(ctx);
                    if (props != null) {
                        implName = props.getProperty(PROP_ETM);
                    }

                    if (implName == null) {
                        Log.d(TAG, "Falling back to default E2ETraceManager implementation.");
                        implName = DEFAULT_ETM;
                    }

                    try {
                        // instantiate E2ETraceManager impl
                        final Class<E2ETraceManager> mustImplement = E2ETraceManager.class;
                        final Class<?> clazz = Class.forName(implName);

                        if (mustImplement.isAssignableFrom(clazz)) {
                            traceMan = (E2ETraceManager) clazz.newInstance();
                        } else {
                            Log.w(TAG, "E2ETraceManager implementation does not implement required interfaces: " + implName);
                        }
                    } catch (ClassNotFoundException e) {
                        Log.w(TAG, "Unable to load E2ETraceManager implementation: " + implName, e);
                    } catch (InstantiationException e) {
                        Log.w(TAG, "Unable to instantiate E2ETraceManager implementation: " + implName, e);
                    } catch (IllegalAccessException e) {
                        Log.w(TAG, "Unable to access E2ETraceManager implementation for instantiation: " + implName, e);
                    } finally {
                        if (traceMan != null) {
                            Log.d(TAG, "Successfully loaded E2ETraceManager implementation: " + traceMan.getClass());
                        }
                    }
                }
            }

        }

        // Init is guarded by compareAndSet, so it runs once even under concurrent first calls.
        if (traceMan == null) {
            throw new IllegalStateException(NO_ETM);

        } else {
            synchronized (this) {
                if (isTraceManInitialized.compareAndSet(false, true)) {
                    traceMan.init(ctx);
                }
            }
        }
    }

    private void loadConfig(final Context ctx) {
        // The file is read at most once for both managers; if it is absent, props stays null and
        // both fall back to the defaults.
        if (props == null && isConfigLoadAttempted.compareAndSet(false, true)) {
            // look for properties file under assets
            final AssetManager mngr = ctx.getAssets();
            InputStream is = null;

            // A missing asset is not an error, since the built-in defaults cover it.
            try {
                is = mngr.open(SUPPORTABILITY_CFG);
            } catch (IOException e) {
                // we ignore this
            }

            if (is != null) {
                props = new Properties();
                try {
                    props.load(is);
                } catch (IOException e) {
                    Log.e(TAG, "Error occured reading " + SUPPORTABILITY_CFG, e);
                    // This propagates out of the init methods after the load flag is already set,
                    // so the manager stays unloaded for the process lifetime.
                    throw new IllegalStateException(e);
                } finally {
                    // If close also fails, its exception replaces any exception from load.
                    closeStream(is);
                }
            }
        }
    }

    /**
     * Obtain the active {@link ClientLogManager} - use this instance if you need to change the current log level<br>
     * for a {@link ClientLogger}<br>
     * <p>
     * In most cases, however, you might be better of by obtaining a {@link ClientLogger} to simply log.
     * </p>
     *
     * @param ctx The {@link Context}
     * @return The ClientLogManager instance
     * @see #getClientLogger(Context, String)
     */
    public ClientLogManager getClientLogManager(final Context ctx) {
        // Only the application context is handed on, since the managers live as long as this
        // singleton.
        initClientLogger(ctx.getApplicationContext());
        return logMan;
    }

    /**
     * Obtain the specified {@link ClientLogger} instance
     *
     * @param ctx    The {@link Context}
     * @param logTag The name of the {@link ClientLogger} instance to obtain
     * @return The {@link ClientLogger} instance associated with the specified logTag.
     * @see #getClientLogManager(Context)
     */
    public ClientLogger getClientLogger(final Context ctx, final String logTag) {
        initClientLogger(ctx.getApplicationContext());
        // initClientLogger throws rather than leaving logMan null, so this dereference only runs
        // with a loaded manager.
        return logMan.getLogger(logTag);
    }

    /**
     * Obtain the current {@link E2ETrace} object
     *
     * @return The current {@link E2ETrace} or null if no {@link E2ETraceManager} is present
     * @see #getE2ETraceManager(Context)
     */
    public E2ETrace getE2ETrace() {
        // This returns null until getE2ETraceManager has loaded a manager, because it never
        // triggers loading itself.
        return traceMan != null ? traceMan.getActiveTrace() : null;
    }

    /**
     * This is the central {@link E2ETraceManager} object. See its documentation for details.
     *
     * @param ctx The {@link Context}
     * @return The current {@link E2ETraceManager} instance
     * @see #getE2ETrace()
     */
    public E2ETraceManager getE2ETraceManager(final Context ctx) {
        initE2ETrace(ctx.getApplicationContext());
        return traceMan;
    }
}
