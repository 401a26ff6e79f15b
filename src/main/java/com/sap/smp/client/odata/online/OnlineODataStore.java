/*
 * Gives access to a remote OData service through an HttpConversationManager, with callback-based
 * schedule methods and blocking execute methods. Opening is asynchronous: open checks its
 * arguments and hands an OpenExecution to a shared thread pool, and the blocking open waits on a
 * latch until its own listener is called. Most execute methods create a latch-backed
 * SyncODataRequestListener, call the matching schedule method, and wait in bounded 60-second
 * slices. Each schedule method builds a request parameter object and passes it to scheduleRequest,
 * which answers $metadata locally and gives other single and batch requests to a new async
 * strategy object per call. An optional encrypted cache is handed to those strategies, and a
 * static map keyed by URL holds at most one cache-enabled store per base URL.
 */
package com.sap.smp.client.odata.online;

import android.content.Context;
import android.util.Log;

import com.sap.smp.client.etm.ElapsedTimeMeter;
import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.exception.ODataContractViolationException;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.exception.ODataNetworkException;
import com.sap.smp.client.odata.exception.ODataParserException;
import com.sap.smp.client.odata.impl.ODataNavigationPropertyDefaultImpl;
import com.sap.smp.client.odata.impl.ODataPropertyDefaultImpl;
import com.sap.smp.client.odata.metadata.ODataMetadata;
import com.sap.smp.client.odata.store.ODataDownloadMediaExecution;
import com.sap.smp.client.odata.store.ODataDownloadMediaListener;
import com.sap.smp.client.odata.store.ODataDownloadMediaResult;
import com.sap.smp.client.odata.store.ODataDownloadMediaSyncListener;
import com.sap.smp.client.odata.store.ODataRequestExecution;
import com.sap.smp.client.odata.store.ODataRequestListener;
import com.sap.smp.client.odata.store.ODataRequestParam;
import com.sap.smp.client.odata.store.ODataRequestParamBatch;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;
import com.sap.smp.client.odata.store.ODataRequestParamSingle.Mode;
import com.sap.smp.client.odata.store.ODataResponse;
import com.sap.smp.client.odata.store.ODataResponseSingle;
import com.sap.smp.client.odata.store.ODataStore;
import com.sap.smp.client.odata.store.ODataStoreAsync;
import com.sap.smp.client.odata.store.ODataStoreSync;
import com.sap.smp.client.odata.store.impl.ODataRequestParamSingleDefaultImpl;
import com.sap.smp.client.odata.store.impl.ODataResponseSingleDefaultImpl;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;
import com.sap.xscript.data.r0_2;
import com.sap.xscript.data.v3_2;
import com.sap.xscript.data.w1_2;
import com.sap.xscript.data.w3_2;
import com.sap.xscript.data.y0_2;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import uc.a_2;

import zc.c_2;

/**
 * This class provides an online ODATA store implementation for accessing an ODATA service.
 */
public class OnlineODataStore implements ODataStoreAsync, ODataStoreSync
{
    /**
     * Payload format
     */
    public enum PayloadFormatEnum { Default, XML, JSON }

    /**
     * Store opening options
     */
    public static class OnlineStoreOptions
    {
        /**
         * Specifies the payload format. Default setting is Default.
         */
        public PayloadFormatEnum format = PayloadFormatEnum.Default;
        
        /**
         * Flag specifying whether a cache should be used or not. Default setting is false.
         */
        public boolean useCache = false;

        /**
         * Specifies a cache encryption key used for encrypting the data cached in the data persistency.
         */
        public String cacheEncryptionKey;

        /** 
         * Metadata will be forced when open this online store.
         */
        public boolean forceMetadataDownload = true; 
        
        
        /**
         * Determines the maximum size of an online store cache
         */
        
        public long maximumCacheSize = 16384;
        
        /**
         * Percentage of input cache size that determines cleanup threshold after cache runs out of its fixed size of maximumCacheSize.
         */
        
        public int cacheCleanupTreshold = 60;

        /**
         * Constructor.
         */
        public OnlineStoreOptions()
        {
            // Passing Default here means the real format is only chosen later, in the store
            // constructor, where Default becomes XML or JSON depending on csdl.o().
            this(PayloadFormatEnum.Default);
        }

        /**
         * Only the format is set here; the other fields keep their initial values (useCache false,
         * forceMetadataDownload true, maximumCacheSize 16384, cacheCleanupTreshold 60, no
         * encryption key). The two cache size values take effect only when a cache is actually
         * built, which also needs a non-null cacheEncryptionKey.
         */
        public OnlineStoreOptions(PayloadFormatEnum format)
        {
            this.format = format;
        }
    }
    
    /**
     * Key under which scheduleRequest starts an ElapsedTimeMeter measurement, but only when
     * ETMChecker reports that the meter is present. It is package-private, so other classes in
     * this package can use the same key.
     */
    static final String IID_ODATAREQ = "__odata_odataRequest";

    /**
     * Interface that is used for notification once the store open operation has finished.
     */
    public interface OpenListener
    {
        /**
         * Indicates that the requested store has been opened.
         * 
         * @param store The store instance.
         */
        public void storeOpened(OnlineODataStore store);

        /**
         * Indicates that the store couldn't be opened.
         * 
         * @param exception The exception.
         */
        public void storeOpenError(ODataException exception);
    }

    /**
     * Result of the open store operation.
     */
    public static interface ODataStoreOpenExecution
    {
        /**
         * Cancels the open remote service operation.
         */
        public void cancel();
    }

    private static final String LOGGER_ID = "com.sap.smp.odataonline";
    /**
     * Blocking calls wait up to this many slices of SYNC_CALL_TIMEOUT. With 10 slices of 60000 ms,
     * a blocking open or execute can wait up to 600000 ms before it gives up.
     */
    private static final int SYNC_CALL_RETRY_COUNT = 10;
    private static final long SYNC_CALL_TIMEOUT = 60000L;
    /**
     * Shared by all stores and all opener threads. It stays null until the first open call assigns
     * it, and getLogger throws until then, so the schedule methods need at least one earlier open
     * call.
     */
    private static ClientLogger logger = null;

    /**
     * The thread pool executor used to create new ODATA stores, kills each thread after 60sec of idle and
     * allows a maximum of 5 concurrent threads.
     */

    private static final ThreadPoolExecutor storeCreatorThreadPool = new ThreadPoolExecutor(0, 5, 60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), new ThreadFactory() {
                // The pool has zero core threads and a SynchronousQueue, so each submitted open
                // either reuses an idle thread or starts a new one, up to five. With five opens
                // already running, a sixth execute call finds no free thread and no queue space,
                // and the default policy throws RejectedExecutionException. Idle threads end after
                // 60 seconds.
                @Override
                public Thread newThread(Runnable r)
                {
                    Thread t = new Thread(r);

                    // The thread id makes each name unique, for example a thread with id 42 is
                    // named with the suffix openerThread-42, so opener threads can be told apart
                    // in debug logs.
                    String threadName = "com.sap.smp.client.odata.OnlineODataStore.openerThread-" + t.getId();

                    // Reads the static field directly instead of calling getLogger, because
                    // getLogger throws IllegalStateException while the logger is still null.
                    if ((logger != null) && (ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel())))
                    {
                        logger.logDebug("Starting new opener thread: " + threadName);
                    }
                    t.setName(threadName);
                    return t;
                }
            });

    private final URL baseUrl;
    private final HttpConversationManager conversationManager;
    private final Context context;
    /**
     * Set to true only by close and never reset, so a closed instance stays closed. isOpen,
     * scheduleRequest and the cache methods read it.
     */
    private boolean closed;
    private final ODataMetadata metadata;
    /**
     * Service description object used to parse resource paths, look up entity types and function
     * imports, and choose the default payload format. It is passed to every async strategy this
     * store creates.
     */
    private final c_2 csdl;

    /**
     * Always XML or JSON after construction: the constructor turns Default into one of the two,
     * and every scheduled single or batch request is sent with this value.
     */
    private final PayloadFormatEnum requestFormat;
    /**
     * Null whenever caching was not enabled at construction, so every cache-related method checks
     * for null before using it, and the async strategies receive null in that case.
     */
    private Cache cache;

    /**
     * Stores the opened stores that have cache
     */
    private static final HashMap<URL, OnlineODataStore> openedStoresWithCache = new HashMap<URL, OnlineODataStore>();

    /**
     * Creates a new online store by opening the store with the specified identifier.
     * 
     * @param context
     *            Context
     * @param baseUrl
     *            The base URL of the store.
     * @param conversationMgr
     *            The HTTP conversation manager managing the HTTP conversation.
     * @param listener
     *            the listener used for notification once the store open operation has finished.
     * @param options
     *            store configuration options.
     * 
     * @return This method returns a ODataStoreOpenExecution.
     * 
     * @throws ODataContractViolationException
     */

    public static ODataStoreOpenExecution open(Context context, URL baseUrl, HttpConversationManager conversationMgr, OpenListener listener,
            OnlineStoreOptions options) throws ODataContractViolationException
    {
        // Records whether the two startup info lines reached the supportability logger. If they
        // did not, the finally block writes them to the Android log instead.
        boolean loggedInfos = false;
        try
        {
            // Replaces the shared static logger on every open, so stores opened earlier from
            // another context log through the logger obtained for the latest context.
            logger = Supportability.getInstance().getClientLogger(context, LOGGER_ID);
            if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
            {
                getLogger().logInfo(a_2.a());
                getLogger().logInfo(wc.a_2.a());
                loggedInfos = true;
            }
        }
        finally
        {
            // Runs both when INFO is disabled and when getting the logger threw. In the second
            // case the startup lines still reach the Android log, and the exception then continues
            // out of open before any argument check.
            if (!loggedInfos)
            {
                Log.i(LOGGER_ID, a_2.a());
                Log.i(LOGGER_ID, wc.a_2.a());
            }
        }

        // Argument checks come after the logging and before anything is submitted, so a missing
        // listener or URL fails on the caller's thread and no opener task is started.
        if (listener == null)
        {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.MissingStoreListener);
        }

        if (baseUrl == null)
        {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.MissingURL);
        }

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            // A null options argument is reported with its defaults written out, for example
            // format '<option argument is null, default: PayloadFormatEnum.Default>', because
            // options is only replaced further down.
            String msg = "Submitting task to thread pool opening a new OnlineODataStore: url = '" + baseUrl
                    + "', options.format = '" + ((options != null) ? options.format : "<option argument is null, default: PayloadFormatEnum.Default>") + "'"
                    + ", options.useCache = '" + ((options != null) ? options.useCache : "<option argument is null, default: false>") + "'";
            getLogger().logInfo(msg);
        }

        // Replaced with a fresh default object after logging, so the opener task and the store
        // constructor never receive null options from this path.
        if (options == null)
        {
            options = new OnlineStoreOptions();
        }

        // An early check, on the caller's thread, that only applies to cache-enabled opens. Stores
        // without a cache can be opened any number of times for the same URL, and the constructor
        // checks again under the same lock.
        synchronized (openedStoresWithCache)
        {
            if ((options.useCache) && (openedStoresWithCache.get(baseUrl) != null))
            {
                throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.StoreAlreadyOpen);
            }
        }

        // The same object is both the Runnable given to the pool and the handle returned to the
        // caller, so cancel acts on the task that is actually running.
        OpenExecution openExecElem = new OpenExecution(context, baseUrl, conversationMgr, listener, options);

        // Returns at once. The listener's storeOpened or storeOpenError is then called from an
        // opener thread, not from the thread that called open.
        storeCreatorThreadPool.execute(openExecElem);
        return openExecElem;
    }

    /**
     * Creates a new online store by opening the store with the specified baseURL.
     * 
     * @param context activity/service context
     * @param baseUrl
     *            The base URL of the online ODATA store.
     * @param conversationMgr
     *            The HTTP conversation manager managing the HTTP conversation on behalf of this store.
     * @param options
     *            Options used for opening the online store.
     * 
     * @return an instance of the store
     * @throws ODataException
     */

    public static OnlineODataStore open(Context context, URL baseUrl, HttpConversationManager conversationMgr, OnlineStoreOptions options) throws ODataException
    {

        // Turns the callback-based open into a blocking call. Whichever callback comes first
        // stores its result and releases the one-count latch that the calling thread waits on.
        class ODataStoreOpenListener implements OpenListener
        {
            /**
             * A count of one means the first callback releases the waiting thread. Any later
             * callback only overwrites the stored field.
             */
            private final CountDownLatch latch = new CountDownLatch(1);

            private ODataException exception = null;
            private OnlineODataStore store = null;

            /**
             * @return the exception
             */
            public ODataException getException()
            {
                return exception;
            }

            /**
             * @return the store
             */
            public OnlineODataStore getStore()
            {
                return store;
            }

            @Override
            public void storeOpenError(ODataException e)
            {
                exception = e;
                latch.countDown();
            }

            @Override
            public void storeOpened(OnlineODataStore c)
            {
                store = c;
                latch.countDown();
            }

            /**
             * Returns false when the timeout runs out before any callback, which lets the caller's
             * loop try another slice instead of failing at once.
             */
            boolean waitForResults(long timeout) throws InterruptedException
            {
                return latch.await(timeout, TimeUnit.MILLISECONDS);
            }
        }

        ODataStoreOpenListener listener = new ODataStoreOpenListener();
        // The returned execution handle is discarded, so this blocking variant cannot cancel the
        // open task; it can only wait for it or give up waiting.
        open(context, baseUrl, conversationMgr, listener, options);

        // The do-while runs its body 10 times (countdown 10 down to 1), each time waiting up to
        // 60000 ms. A result that arrives in any slice is returned at once.
        int countdown = SYNC_CALL_RETRY_COUNT;
        do
        {
            try
            {
                if (listener.waitForResults(SYNC_CALL_TIMEOUT))
                {
                    // open finished, return the results
                    if (listener.getException() == null)
                    {
                        // success, return result
                        return listener.getStore();
                    }
                    else if (listener.getException() != null)
                    {
                        // Rethrows the exception from storeOpenError on the calling thread, so
                        // callers of the blocking open see the original ODataException type.
                        throw listener.getException();
                    }

                }
            }
            catch (InterruptedException e)
            {
                // abort with network error
                throw new ODataNetworkException(ODataNetworkException.ErrorCode.NetworkError, e);
            }
        }
        while (--countdown > 0);

        // Reached only after all 10 waits timed out. This exception carries no cause, which tells
        // it apart from the interrupted case above.
        throw new ODataNetworkException(ODataNetworkException.ErrorCode.NetworkError);
    }

    /**
     * Resets all caches used by the ODataStore pointed to by the baseUrl. Only available when the store is closed.
     * 
     * @param context
     *            Context
     * @param baseUrl
     *            The base URL of the ODATA store.
     * 
     * @throws ODataContractViolationException
     *             Store is still open.
     */
    public static void resetCache(Context context, URL baseUrl) throws ODataContractViolationException
    {
        // Deleting files under a registered cache-enabled store is refused, so resetting requires
        // close on that store first. Stores without a cache are not registered and do not block
        // this.
        synchronized (openedStoresWithCache)
        {
            if (openedStoresWithCache.get(baseUrl) != null)
            {
                throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.StoreAlreadyOpen);
            }
        }

        // Uses the same naming scheme as the constructor, so the file deleted here is the one a
        // cache-enabled store for this URL would open. For example, a URL whose hashCode is 12345
        // maps to odata_12345_cache.db in the app's database directory.
        String cacheFileName = "odata_" + baseUrl.hashCode() + "_cache.db";
        File cacheFile = new File(context.getDatabasePath(cacheFileName).getPath());
        if (cacheFile.exists())
        {
            cacheFile.delete();
        }

        // The matching store file, named odata_<hashCode>_store.db, is deleted as well. This
        // constructor builds only the cache file, so this file is not created in this class.
        String storeFileName = "odata_" + baseUrl.hashCode() + "_store.db";
        File storeFile = new File(context.getDatabasePath(storeFileName).getPath());
        if (storeFile.exists())
        {
            storeFile.delete();
        }
    }

    /**
     * Package-private, so stores can only be built from inside this package. The cache is built
     * only when options ask for it and supply an encryption key, and the payload format is
     * resolved here once for the whole life of the store.
     */
    OnlineODataStore(Context context, HttpConversationManager conversationMgr, URL baseUrl, ODataMetadata metadata, c_2 csdl, OnlineStoreOptions options,
            Persistency persistency)
    {
        this.baseUrl = baseUrl;
        this.context = context;
        this.conversationManager = conversationMgr;
        this.metadata = metadata;
        this.csdl = csdl;
        this.closed = false;

        // A cache needs all three conditions. If useCache is true but cacheEncryptionKey is null,
        // the store is built without a cache and is not registered, so open's StoreAlreadyOpen
        // check and close's registry removal do not apply to it.
        if (options == null || !options.useCache || options.cacheEncryptionKey == null)
        {
            this.cache = null;
        }
        else
        {
            // Checked again under the lock because the check in open and this constructor run at
            // different times on different threads. Two opens for the same URL can both pass the
            // first check, but only one can get past this check-and-put, which happens as one
            // locked step.
            synchronized (openedStoresWithCache)
            {
                if (openedStoresWithCache.get(baseUrl) != null)
                {
                    // The constructor declares no checked exceptions, so sneakyThrow is used to
                    // raise the checked StoreAlreadyOpen error to the code that constructs the
                    // store.
                    throw sneakyThrow(new ODataContractViolationException(ODataContractViolationException.ErrorCode.StoreAlreadyOpen));
                }

                // The file name must match the one resetCache deletes. Size and cleanup threshold
                // come straight from the options, so their defaults of 16384 and 60 apply unless
                // the caller changed them.
                Persistency cachePersistency = SecuredPersistencyImpl.newInstance(context, "odata_" + baseUrl.hashCode() + "_cache.db", "cacheTable",
                        options.cacheEncryptionKey, options.maximumCacheSize, options.cacheCleanupTreshold);

                this.cache = new Cache(cachePersistency);
                // Registered while still holding the lock, right after the cache is built. close
                // removes this entry, and resetCache and later cache-enabled opens for this URL
                // are refused until then.
                openedStoresWithCache.put(baseUrl, this);
            }
        }

        // Default resolves by csdl.o(): a value of 300 gives XML, while 301 gives JSON. An
        // explicit XML or JSON in the options is kept as it is.
        PayloadFormatEnum format = ((options == null) ? PayloadFormatEnum.Default : options.format);
        if (format == PayloadFormatEnum.Default)
        {
            if (csdl.o() <= 300)
            {
                format = PayloadFormatEnum.XML;
            }
            else
            {
                format = PayloadFormatEnum.JSON;
            }
        }

        this.requestFormat = format;
    }

    /**
     * Builds the initial value for a property. It returns null when safeType.p() holds, otherwise
     * the property's declared constant converted to a Java object, otherwise a zero value chosen
     * by the type code f(). allocateProperties calls this once for each property.
     */
    private Object getDefaultValue(v3_2 safeProperty)
    {
        // C() may be null, and then there is no constant. The constant is read before the p()
        // check, but it is only used when p() is false.
        y0_2 xsConstant = ((safeProperty.C() != null) ? safeProperty.C().a() : null);

        r0_2 safeType = safeProperty.j();
        // Checked first, so a property whose type answers true to p() defaults to null even when a
        // constant is declared.
        if (safeType.p())
        {
            return null;
        }

        if (xsConstant != null)
        {
            // Construct the Java object value from the constant defined in the property
            try
            {
                // Any failure while converting the constant gives null instead of an exception, so
                // one bad constant does not stop allocateProperties for the other properties.
                return ODataAPIBridge.inst.convertDataFromXScript(xsConstant);
            }
            catch (Exception e)
            {
                return null;
            }
        }

        // zero value for the type code of the property type
        switch (safeType.f())
        {
            // Type codes 7 and 9 both give an Integer 0. Code 2, and any code not listed, falls to
            // default and gives null. Each value is boxed, for example code 8 gives Long 0 and
            // code 11 gives Float 0.0.
            case 1:
                return ((String) "");
            case 3:
                return false;
            case 4:
                return ((char) 0x0);
            case 5:
                return ((byte) 0);
            case 6:
                return ((short) 0);
            case 7:
            case 9:
                return ((int) 0);
            case 8:
                return ((long) 0);
            case 10:
                // new BigDecimal(0) has scale 0, so this default prints as 0 and not as 0.00.
                return new BigDecimal(0);
            case 11:
                return ((float) 0.0);
            case 12:
                return ((double) 0.0);
            default:
                return null;
        }
    }

    /**
     * Static and shared by all store instances. It throws IllegalStateException before any open
     * call has assigned the logger, which makes every schedule method that logs depend on an
     * earlier open.
     */
    static ClientLogger getLogger()
    {
        if (logger == null)
        {
            throw new IllegalStateException("OnlineODataStore is not open. The store must be open before logger can be used.");
        }

        return logger;
    }

    /**
     * Wraps a listener in a TypeCheckingRequestListener for the payload type the caller expects.
     * Delete, update and generic request callers pass null as the type.
     */
    private ODataRequestListener decorateRequestListener(ODataRequestListener listener, final ODataPayload.Type type)
    {
        return new TypeCheckingRequestListener(listener, type);
    }

    /**
     * Waits on the sync listener in up to 10 slices of 60000 ms. It also stops early when the
     * decorated listener held through the weak reference has been garbage collected, or when the
     * thread is interrupted. It always ends by returning whatever the sync listener holds at that
     * point.
     */
    private ODataResponse syncGetResponse(SyncODataRequestListener listener, WeakReference<ODataRequestListener> listenerRef)
            throws ODataContractViolationException, ODataNetworkException, ODataParserException
    {
        // Same loop as the blocking open: the body runs for countdown 10 down to 1, so at most 10
        // waits.
        int countdown = SYNC_CALL_RETRY_COUNT;
        do
        {
            try
            {
                if (listener.waitForResults(SYNC_CALL_TIMEOUT))
                {
                    break;
                }
                else
                {
                    ODataRequestListener l = listenerRef.get();
                    if (l == null)
                    {
                        // listener got GC'ed in the meantime, we can't get a callback anyway
                        break;
                    }
                }
            }
            catch (InterruptedException ignored)
            {
                // abort loop
                break;
            }
        }
        while (--countdown > 0);

        // Reached after the latch releases, all waits time out, the listener is collected, or the
        // thread is interrupted. The execute methods cast this to ODataResponseSingle without any
        // further check.
        return listener.getResults();
    }
    
    /**
     * Blocks in up to 10 slices of 60000 ms until mediaDownloadFinished releases the latch. If a
     * failure was recorded before that release, it is rethrown here. After all slices time out or
     * the thread is interrupted, it returns normally.
     */
    private void waitForSyncMediaDownloadListener(SyncMediaDownloadListener listener)
    {
        int countdown = SYNC_CALL_RETRY_COUNT;
        do
        {
            try
            {
                if (listener.waitForEnd(SYNC_CALL_TIMEOUT))
                {
                    // end, return the results
                    ODataException odee = listener.getException();
                    if (odee != null)
                    {
                        // The method declares no checked exceptions, so sneakyThrow lets the
                        // recorded ODataException reach the caller of executeMediaDownload
                        // unchanged.
                        throw sneakyThrow(odee);
                    }
                    return;
                }
            }
            catch (InterruptedException ignored)
            {
                // abort loop
                break;
            }
        }
        while (--countdown > 0);
    }

    /**
     * Looks up the entity's type in csdl and sets a new empty navigation property for every
     * navigation property the type declares. It returns the same entity object that was passed in.
     */
    @Override
    public ODataEntity allocateNavigationProperties(ODataEntity entity) throws ODataParserException
    {
        // get details of the entity
        w1_2 entityType;
        try
        {
            // Failures of the lookup are sorted in two: exceptions recognised by
            // isXScriptException become ValidationError, and any other RuntimeException becomes
            // InternalError.
            entityType = csdl.k(entity.getEntityType());
        }
        catch (RuntimeException e)
        {
            if (ODataAPIBridge.isXScriptException(e))
                throw new ODataParserException(ODataParserException.ErrorCode.ValidationError, e);
            else
                throw new ODataParserException(ODataParserException.ErrorCode.InternalError, e);
        }
        // The loop reads the count with v() and the items with B(i). Each item's y() is the key,
        // so an existing navigation property with the same key is replaced by a fresh empty one.
        w3_2 safeNavigationProperties = entityType.L();

        // navigation properties
        for (int i = 0; i < safeNavigationProperties.v(); i++)
        {
            v3_2 navigationProperty = safeNavigationProperties.B(i);

            entity.setNavigationProperty(navigationProperty.y(), new ODataNavigationPropertyDefaultImpl());
        }

        return entity;
    }

    /**
     * Fills the entity's property map with default values for the properties chosen by mode, using
     * getDefaultValue, and returns the same entity. Unlike allocateNavigationProperties, this
     * method requires an open store.
     */
    @Override
    public ODataEntity allocateProperties(ODataEntity entity, ODataStore.PropMode mode) throws ODataContractViolationException, ODataParserException
    {
        if (!isOpen())
        {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.StoreClosed);
        }

        w1_2 entityType;
        try
        {
            entityType = csdl.k(entity.getEntityType());
        }
        catch (RuntimeException e)
        {
            // Unlike allocateNavigationProperties, a RuntimeException not recognised by
            // isXScriptException is rethrown unchanged instead of being wrapped as InternalError.
            if (ODataAPIBridge.isXScriptException(e))
                throw new ODataParserException(ODataParserException.ErrorCode.ValidationError, e);
            else
                throw e;
        }
        w3_2 safeProperties = entityType.S();

        // The entity's own map is changed in place, so callers see the new properties through the
        // entity object they passed in.
        Map mapProperties = entity.getProperties();

        String propDefaultValueName = null;
        ODataPropertyDefaultImpl odp = null;

        // properties
        for (int i = 0; i < safeProperties.v(); i++)
        {
            v3_2 property = safeProperties.B(i);

            // The default is computed before the mode filter, so getDefaultValue also runs for
            // properties that the chosen mode will skip.
            Object propDefaultValue = getDefaultValue(property);

            // Consider the mode to skip properties
            switch (mode)
            {
                // Example: for a type with a key property K (E() true, H() false) and an optional
                // property P (H() true), All adds K and P, Keys adds only K, Mandatory adds only
                // K, and Optional adds only P.
                case All:
                    break;
                case Keys:
                    if (!property.E())
                        continue;
                    break;
                // Mandatory keeps the properties where H() is false, and Optional keeps those
                // where it is true, so the two modes split the properties into two groups with no
                // overlap.
                case Mandatory:
                    if (property.H())
                        continue;
                    break;
                case Optional:
                    if (!property.H())
                        continue;
                    break;
                // Any other mode value adds nothing, so the entity comes back unchanged.
                default:
                    continue;
            }

            propDefaultValueName = property.y();
            odp = new ODataPropertyDefaultImpl(property.y(), propDefaultValue);
            // Map.put replaces an entry with the same name, so calling this again resets
            // already-set values of the chosen properties back to their defaults.
            mapProperties.put(propDefaultValueName, odp);
        }

        return entity;

    }

    /**
     * Closes the online store.
     * 
     * @throws ODataContractViolationException
     *             Store is not open.
     */
    public void close() throws ODataContractViolationException
    {
        // Calling close a second time throws StoreClosed instead of doing nothing.
        if (!isOpen())
        {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.StoreClosed);
        }

        // Only cache-enabled stores were registered, so only they are removed. After this, the
        // same URL can be opened with a cache again and the static resetCache is allowed. The
        // cache persistency itself is closed separately through closeCache.
        closed = true;
        if (cache != null)
        {
            synchronized (openedStoresWithCache)
            {
                openedStoresWithCache.remove(baseUrl);
            }
        }
    }

    /**
     * Closes the store persistency used for the cache.
     * 
     * @throws ODataContractViolationException
     *             Cache not enabled or closing failed
     */
    public void closeCache() throws ODataContractViolationException
    {
        // There is no open-store check here, so the cache can be closed both before and after
        // close. A store without a cache always gets CacheNotEnabled.
        if (cache == null)
        {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.CacheNotEnabled);
        }

        try
        {
            cache.close();
        }
        catch (IOException e)
        {
            // An IOException while closing is reported as CacheClosed, with the IOException as its
            // cause.
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.CacheClosed, e);
        }
    }

    /**
     * Resets the cache of the online store.
     * 
     * @throws ODataContractViolationException
     *             Store closed, cache not enabled or resetting failed
     */
    public void resetCache() throws ODataContractViolationException
    {
        // Requires an open store, unlike closeCache and reopenCache, and the check comes before
        // the cache check, so a closed store without a cache reports StoreClosed.
        if (closed)
        {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.StoreClosed);
        }

        if (cache == null)
        {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.CacheNotEnabled);
        }

        try
        {
            cache.reset();
        }
        catch (IOException e)
        {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.CacheClosed, e);
        }
    }

    @Override
    public String determineEntitySet(String resourcePath)
    {
        // The path is parsed against csdl with a null mode. determineEntityType does the same and
        // reads a different field of the result.
        URLParser.URLParserResult result = URLParser.parseURL(csdl, resourcePath, null);
        return result.getEntitySetName();
    }

    @Override
    public String determineEntityType(String resourcePath)
    {
        URLParser.URLParserResult result = URLParser.parseURL(csdl, resourcePath, null);
        return result.getEntityTypeName();
    }

    @Override
    public ODataPayload.Type determineODataType(String resourcePath, Mode mode)
    {
        // A null mode is rejected here, while determineEntitySet and determineEntityType pass null
        // to the parser themselves.
        if (mode == null)
        {
            throw new IllegalArgumentException("mode is null");
        }

        URLParser.URLParserResult result = URLParser.parseURL(csdl, resourcePath, mode);
        ODataPayload.Type odataType = result.getType();
        return odataType;
    }

    @Override
    public ODataResponseSingle executeCreateEntity(ODataEntity entity, String collectionPath, Map<String, String> options)
            throws ODataContractViolationException, ODataNetworkException, ODataParserException
    {

        // Typical blocking pattern: the sync listener holds the latch and the result, the
        // decorated listener is what the request reports to, and syncGetResponse waits on the
        // former while holding the latter only through a weak reference.
        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, ODataPayload.Type.Entity);

        scheduleCreateEntity(entity, collectionPath, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));

    }

    @Override
    public ODataResponseSingle executeDeleteEntity(ODataEntity entity, Map<String, String> options)
            throws ODataContractViolationException, ODataNetworkException, ODataParserException
    {
        SyncODataRequestListener listener = new SyncODataRequestListener();

        // A null type is passed because deletes expect no payload of a set kind. The delete
        // schedule methods pass this listener on without wrapping it again.
        ODataRequestListener l = decorateRequestListener(listener, null);

        scheduleDeleteEntity(entity, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));
    }

    @Override
    public ODataResponseSingle executeDeleteEntity(String editPath, String etag, Map<String, String> options)
            throws ODataContractViolationException, ODataNetworkException, ODataParserException
    {
        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, null);

        scheduleDeleteEntity(editPath, etag, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));
    }

    @Override
    public ODataResponseSingle executeFunction(String resourcePath, Map<String, String> options) throws ODataContractViolationException,
            ODataNetworkException, ODataParserException
    {
        SyncODataRequestListener listener = new SyncODataRequestListener();

        // The function result is not type-checked, because the plain sync listener is scheduled
        // and also used for the weak reference.
        scheduleFunction(resourcePath, listener, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(listener));
    }

    @Override
    public void executeMediaDownload(URL serverURL, ODataDownloadMediaSyncListener l)
    {
        // Checked before anything is scheduled, so no download starts for a null listener.
        if (l == null)
        {
            throw new NullPointerException("ODataDownloadMediaSyncListener is null.");
        }
        
        // Adapts the caller's sync listener to the async media callbacks. Only server responses
        // are forwarded to it.
        SyncMediaDownloadListener listener = new SyncMediaDownloadListener(l);

        scheduleMediaDownload(serverURL, listener);
        
        // Blocks the calling thread until the download finishes or all 10 waits of 60000 ms time
        // out. A failure recorded before finishing is rethrown from here.
        waitForSyncMediaDownloadListener(listener);
    }

    @Override
    public ODataResponseSingle executePatchEntity(ODataEntity entity, Map<String, String> options)
            throws ODataContractViolationException, ODataNetworkException, ODataParserException
    {
        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, ODataPayload.Type.Entity);

        schedulePatchEntity(entity, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));

    }

    @Override
    public ODataResponseSingle executeReadEntity(ODataEntity entity, Map<String, String> options)
            throws ODataContractViolationException, ODataNetworkException, ODataParserException
    {
        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, ODataPayload.Type.Entity);

        scheduleReadEntity(entity, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));
    }

    @Override
    public ODataResponseSingle executeReadEntity(String pathToEntity, Map<String, String> options)
            throws ODataContractViolationException, ODataNetworkException, ODataParserException
    {
        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, ODataPayload.Type.Entity);

        scheduleReadEntity(pathToEntity, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));
    }

    @Override
    public ODataResponseSingle executeReadEntitySet(String resourcePath, Map<String, String> options) throws ODataContractViolationException,
            ODataNetworkException, ODataParserException
    {
        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, ODataPayload.Type.EntitySet);

        scheduleReadEntitySet(resourcePath, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));
    }

    /**
     * Provides a link resource which is associated with the provided URI
     * 
     * @param resourcePath resource path
     * @param options query parameters
     * @return the response containing the link resource
     * @throws ODataNetworkException
     * @throws ODataParserException
     * @throws ODataContractViolationException
     */
    @Override
    public ODataResponseSingle executeReadLink(String resourcePath, Map<String, String> options) throws ODataContractViolationException, ODataNetworkException,
            ODataParserException
    {

        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, ODataPayload.Type.Link);

        scheduleReadLink(resourcePath, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));

    }

    /**
     * Provides a list of link resources which are associated with the provided URI
     * 
     * @param resourcePath resource path
     * @param options query parameters
     * @return the response containing the link resources
     * @throws ODataNetworkException
     * @throws ODataParserException
     * @throws ODataContractViolationException
     */
    @Override
    public ODataResponseSingle executeReadLinkSet(String resourcePath, Map<String, String> options) throws ODataContractViolationException, ODataNetworkException,
            ODataParserException
    {

        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, ODataPayload.Type.LinkList);

        scheduleReadLinkSet(resourcePath, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));

    }

    @Override
    public ODataResponseSingle executeReadPropertyComplex(String resourcePath, Map<String, String> options)
            throws ODataContractViolationException, ODataNetworkException, ODataParserException
    {
        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, ODataPayload.Type.Property);

        scheduleReadPropertyComplex(resourcePath, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));

    }

    @Override
    public ODataResponseSingle executeReadPropertyPrimitive(String resourcePath, Map<String, String> options) throws ODataContractViolationException,
            ODataNetworkException, ODataParserException
    {
        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, ODataPayload.Type.Property);

        scheduleReadPropertyPrimitive(resourcePath, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));
    }

    @Override
    public ODataResponseSingle executeReadPropertyRaw(String resourcePath, Map<String, String> options) throws ODataContractViolationException,
            ODataNetworkException, ODataParserException
    {
        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, ODataPayload.Type.Raw);

        scheduleReadPropertyRaw(resourcePath, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));
    }

    @Override
    public ODataResponse executeRequest(ODataRequestParam request) throws ODataContractViolationException, ODataNetworkException, ODataParserException
    {
        // Returns ODataResponse without a cast, because the request may be a batch and
        // scheduleRequest then gives it to the batch implementation.
        SyncODataRequestListener listener = new SyncODataRequestListener();

        ODataRequestListener l = decorateRequestListener(listener, null);

        scheduleRequest(request, l);

        return syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));
    }

    @Override
    public ODataResponseSingle executeUpdateEntity(ODataEntity entity, Map<String, String> options)
            throws ODataContractViolationException, ODataNetworkException, ODataParserException
    {
        SyncODataRequestListener listener = new SyncODataRequestListener();

        // A null type is passed, and scheduleUpdateEntity forwards this listener without wrapping
        // it again.
        ODataRequestListener l = decorateRequestListener(listener, null);

        scheduleUpdateEntity(entity, l, options);

        return (ODataResponseSingle) syncGetResponse(listener, new WeakReference<ODataRequestListener>(l));
    }

    /**
     * Returns the base URL for the store.
     * 
     * @return The base URL.
     */
    public URL getBaseUrl()
    {
        return baseUrl;
    }

    /**
     * @return the schema
     */
    @Override
    public ODataMetadata getMetadata()
    {
        return metadata;
    }

    /**
     * Returns whether the online store is open or not.
     * 
     * @return whether the online store is open or not.
     */
    public boolean isOpen()
    {
        return !closed;
    }

    /**
     * Returns the open state of online store cache. A freshly open online store is open and an opened store
     * cache was closed through close methods {@link OnlineODataStore#closeCache()}.
     * 
     * @return true if the cache is open, otherwise false.
     */
    public boolean isOpenCache()
    {
        // A store built without a cache reports false. Otherwise the state comes from the cache
        // itself, so it changes with closeCache and reopenCache.
        if (cache == null)
        {
            return false;
        }

        return !cache.isClosed();
    }

    /**
     * Returns the cache passive state.
     * 
     * @return true when passive, otherwise false.
     */
    public boolean isPassive()
    {
        // Without a cache this is always false, even though setPassive cannot be called in that
        // case.
        if (cache == null)
        {
            return false;
        }

        return cache.isPassive();
    }

    /**
     * Reopens the online store cache.
     * 
     * @param encryptionPassword Password for encryption datastore
     * @throws ODataContractViolationException
     *             Cache not enabled or reopening operation failed
     */
    public void reopenCache(String encryptionPassword) throws ODataContractViolationException
    {

        // There is no open-store check, so the cache can be reopened after the store itself was
        // closed.
        if (cache == null)
        {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.CacheNotEnabled);
        }

        try
        {
            cache.reopen(encryptionPassword);
        }
        catch (IOException e)
        {
            // An IOException during reopen is reported as CacheAlreadyOpen, with the IOException
            // as its cause.
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.CacheAlreadyOpen, e);
        }
    }

    @Override
    public ODataRequestExecution scheduleCreateEntity(ODataEntity entity, String collectionPath, ODataRequestListener listener, Map<String, String> options)
    {
        // Arguments are checked in order entity, listener, collectionPath. The first null one
        // gives IllegalArgumentException before any logging or scheduling.
        if (entity == null)
        {
            throw new IllegalArgumentException("entity is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        if (collectionPath == null)
        {
            throw new IllegalArgumentException("collectionPath is null");
        }

        // baseUrl is final and comes from the constructor, so this can only fail if the store was
        // built with a null URL; open itself rejects a null URL.
        if (baseUrl == null)
        {
            throw new IllegalStateException("Base URL is null!");

        }

        // getLogger throws IllegalStateException if open has never run in this process, so
        // scheduling on a store built directly in this package without an earlier open fails here.
        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleCreateEntity started.");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        // A create posts the entity as payload to the collection path given by the caller, not to
        // a path stored in the entity. The listener is wrapped for Entity before scheduling.
        request.setMode(Mode.Create);
        request.setResourcePath(collectionPath);
        request.setPayload(entity);
        request.setOptions(options);

        // schedule
        return scheduleRequest(request, decorateRequestListener(listener, ODataPayload.Type.Entity));
    }

    @Override
    public ODataRequestExecution scheduleDeleteEntity(ODataEntity entity, ODataRequestListener listener, Map<String, String> options)
    {
        if (entity == null)
        {
            throw new IllegalArgumentException("entity is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        if (baseUrl == null)
        {
            throw new IllegalStateException("base URL is null!");
        }

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleDeleteEntity started.");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        request.setMode(Mode.Delete);
        // Deletes the entity through its edit resource path. No etag is set here, unlike the
        // overload that takes a path and an etag.
        request.setResourcePath(entity.getEditResourcePath());
        request.setOptions(options);

        return scheduleRequest(request, listener);
    }

    @Override
    public ODataRequestExecution scheduleDeleteEntity(String editPath, String etag, ODataRequestListener listener, Map<String, String> options)
    {
        if (editPath == null)
        {
            throw new IllegalArgumentException("resourcePath is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        if (baseUrl == null)
        {
            throw new IllegalStateException("base URL is null!");
        }

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleDeleteEntity started.");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        request.setMode(Mode.Delete);
        request.setResourcePath(editPath);
        request.setOptions(options);
        // The caller's etag goes into the request. A null etag simply leaves it unset, as in the
        // entity overload.
        request.setEtag(etag);

        return scheduleRequest(request, listener);
    }

    @Override
    public ODataRequestExecution scheduleFunction(String resourcePath, ODataRequestListener listener, Map<String, String> options)
    {
        if (resourcePath == null)
        {
            throw new IllegalArgumentException("resourcePath is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        // The mode is not fixed: the path is parsed to find the function import name, csdl.e
        // returns its definition, and Mode.getMode turns d() of that definition into the request
        // mode.
        URLParser.URLParserResult r = URLParser.parseURL(csdl, resourcePath, null);

        ODataRequestParamSingle.Mode mode = Mode.getMode(csdl.e(r.getFunctionImportName()).d());
        request.setMode(mode);

        request.setResourcePath(resourcePath);

        request.setOptions(options);

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleFunction started.");

        }

        // schedule
        return scheduleRequest(request, listener);
    }

    @Override
    public ODataDownloadMediaExecution scheduleMediaDownload(URL serverURL, ODataDownloadMediaListener listener)
    {
        // A new handler is created for each call and scheduleRequest is not used, so neither the
        // closed-store check, the ETM measurement, nor the cache applies to media downloads.
        MediaResourceHandler mediaHandler = new MediaResourceHandler(conversationManager);
        return mediaHandler.scheduleReadMediaResource(serverURL, listener);
    }

    @Override
    public ODataRequestExecution schedulePatchEntity(ODataEntity entity, ODataRequestListener listener, Map<String, String> options)
    {
        if (entity == null)
        {
            throw new IllegalArgumentException("entity is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        if (baseUrl == null)
        {
            throw new IllegalStateException("base URL is null!");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        // A patch sends the entity as payload to its edit resource path. The listener is passed on
        // without type wrapping.
        request.setMode(Mode.Patch);
        request.setResourcePath(entity.getEditResourcePath());
        request.setPayload(entity);
        request.setOptions(options);

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleUpdateEntity started.");

        }

        // schedule
        return scheduleRequest(request, listener);
    }

    @Override
    public ODataRequestExecution scheduleReadEntity(ODataEntity entity, ODataRequestListener listener, Map<String, String> options)
    {
        if (entity == null)
        {
            throw new IllegalArgumentException("entity is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        request.setMode(Mode.Read);
        // Reads use the entity's plain resource path, whereas delete, update and patch use its
        // edit resource path.
        request.setResourcePath(entity.getResourcePath());
        request.setOptions(options);

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleReadEntity started.");

        }

        // schedule
        ODataRequestListener l = listener;
        // A listener that is already a TypeCheckingRequestListener, as when called from
        // executeReadEntity, is used as it is, so the same type check is not added twice.
        if (!(listener instanceof TypeCheckingRequestListener))
        {
            l = decorateRequestListener(listener, ODataPayload.Type.Entity);
        }

        return scheduleRequest(request, l);
    }

    /**
     * Schedules retrieving an ODataEntity object from the store which represents the entity specified through
     * the provided path.
     * 
     * @param pathToEntity path to the entity object in the store.
     * @param listener Listener which allows tracking the execution state of the request.
     * @param options query parameters to be used for transmitting the request to the server
     * 
     * @return An object allowing tracking the execution state of the request.
     */
    @Override
    public ODataRequestExecution scheduleReadEntity(String pathToEntity, ODataRequestListener listener, Map<String, String> options)
    {
        if (pathToEntity == null)
        {
            throw new IllegalArgumentException("resourcePath is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        request.setMode(Mode.Read);
        request.setResourcePath(pathToEntity);
        request.setOptions(options);

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleReadEntity started.");

        }

        // schedule
        ODataRequestListener l = listener;
        if (!(listener instanceof TypeCheckingRequestListener))
        {
            l = decorateRequestListener(listener, ODataPayload.Type.Entity);
        }

        return scheduleRequest(request, l);
    }

    @Override
    public ODataRequestExecution scheduleReadEntitySet(String resourcePath, ODataRequestListener listener, Map<String, String> options)
    {
        if (resourcePath == null)
        {
            throw new IllegalArgumentException("resourcePath is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        request.setMode(Mode.Read);
        request.setResourcePath(resourcePath);
        request.setOptions(options);

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleReadEntitySet started.");

        }

        // schedule
        ODataRequestListener l = listener;
        // Same rule as the other read methods: wrap only when the listener is not already
        // type-checking, here for EntitySet.
        if (!(listener instanceof TypeCheckingRequestListener))
        {
            l = decorateRequestListener(listener, ODataPayload.Type.EntitySet);
        }

        return scheduleRequest(request, l);
    }

    /**
     * Schedules retrieving the link information for a single navigation property of an entity.
     * 
     * @param resourcePath Points to the link information to be retrieved.
     * @param listener Listener which allows tracking the execution state of the request.
     * @param options query parameters to be used for transmitting the request to the server
     * @return An object allowing tracking the execution state of the request.
     */
    @Override
    public ODataRequestExecution scheduleReadLink(String resourcePath, ODataRequestListener listener, Map<String, String> options)
    {
        if (resourcePath == null)
        {
            throw new IllegalArgumentException("resourcePath is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        request.setMode(Mode.Read);
        request.setResourcePath(resourcePath);
        request.setOptions(options);

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleReadLink started.");

        }

        // schedule
        ODataRequestListener l = listener;
        // Wrapped for a single Link; scheduleReadLinkSet uses LinkList for the same kind of path.
        if (!(listener instanceof TypeCheckingRequestListener))
        {
            l = decorateRequestListener(listener, ODataPayload.Type.Link);
        }

        return scheduleRequest(request, l);
    }

    /**
     * Schedules retrieving the link information for a navigation property of an entity, which can contain
     * multiple links.
     * 
     * @param resourcePath Points to the link information to be retrieved.
     * @param listener Listener which allows tracking the execution state of the request.
     * @param options query parameters to be used for transmitting the request to the server
     * @return An object allowing tracking the execution state of the request.
     */
    @Override
    public ODataRequestExecution scheduleReadLinkSet(String resourcePath, ODataRequestListener listener, Map<String, String> options)
    {
        if (resourcePath == null)
        {
            throw new IllegalArgumentException("resourcePath is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        request.setMode(Mode.Read);
        request.setResourcePath(resourcePath);
        request.setOptions(options);

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleReadLinkSet started.");
        }

        // schedule
        ODataRequestListener l = listener;
        if (!(listener instanceof TypeCheckingRequestListener))
        {
            l = decorateRequestListener(listener, ODataPayload.Type.LinkList);
        }

        return scheduleRequest(request, l);
    }

    @Override
    public ODataRequestExecution scheduleReadPropertyComplex(String resourcePath, ODataRequestListener listener, Map<String, String> options)
    {
        if (resourcePath == null)
        {
            throw new IllegalArgumentException("resourcePath is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        request.setMode(Mode.Read);
        request.setResourcePath(resourcePath);
        request.setOptions(options);

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleReadPropertyComplex started.");
        }

        // schedule
        ODataRequestListener l = listener;
        if (!(listener instanceof TypeCheckingRequestListener))
        {
            l = decorateRequestListener(listener, ODataPayload.Type.Property);
        }

        return scheduleRequest(request, l);
    }

    @Override
    public ODataRequestExecution scheduleReadPropertyPrimitive(String resourcePath, ODataRequestListener listener, Map<String, String> options)
    {
        if (resourcePath == null)
        {
            throw new IllegalArgumentException("resourcePath is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        request.setMode(Mode.Read);
        request.setResourcePath(resourcePath);
        request.setOptions(options);

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleReadPropertyPrimitive started.");
        }

        // schedule
        ODataRequestListener l = listener;
        if (!(listener instanceof TypeCheckingRequestListener))
        {
            l = decorateRequestListener(listener, ODataPayload.Type.Property);
        }

        return scheduleRequest(request, l);
    }

    @Override
    public ODataRequestExecution scheduleReadPropertyRaw(String resourcePath, ODataRequestListener listener, Map<String, String> options)
    {
        if (resourcePath == null)
        {
            throw new IllegalArgumentException("resourcePath is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        request.setMode(Mode.Read);
        request.setResourcePath(resourcePath);
        request.setOptions(options);

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleReadPropertyRaw started.");
        }

        // schedule
        ODataRequestListener l = listener;
        if (!(listener instanceof TypeCheckingRequestListener))
        {
            // Raw is the expected type for the raw property value, as opposed to the Property type
            // used by the primitive and complex reads.
            l = decorateRequestListener(listener, ODataPayload.Type.Raw);
        }

        return scheduleRequest(request, l);
    }

    @Override
    public ODataRequestExecution scheduleRequest(ODataRequestParam request, ODataRequestListener listener)
    {
        // All schedule methods end here. Checks run in order request, listener, open state, so a
        // closed store with valid arguments fails with StoreClosed.
        if (request == null)
        {
            throw new IllegalArgumentException("request is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        if (!isOpen())
        {
            // scheduleRequest declares no checked exceptions, so sneakyThrow is used to raise the
            // checked StoreClosed error anyway.
            throw sneakyThrow(new ODataContractViolationException(ODataContractViolationException.ErrorCode.StoreClosed));
        }

        // The measurement starts before the request kind is checked, so it also starts for
        // $metadata and for request kinds that end in UnsupportedOperationException.
        if (ETMChecker.isETMPresent())
        {
            // Elapsed Time Measurement: request scheduling starts
            ElapsedTimeMeter.getInstance().start(IID_ODATAREQ, "OData Request", false);
        }

        if (request instanceof ODataRequestParamSingle)
        {
            ODataRequestParamSingle requestSingle = (ODataRequestParamSingle) request;

            // Only an exact, case-sensitive match of $metadata is answered locally; a path such as
            // /$metadata or one with extra query text goes to the network strategy.
            if (requestSingle.getResourcePath() != null && requestSingle.getResourcePath().equals("$metadata"))
            {
                ODataRequestExecutionImpl reqExec = new ODataRequestExecutionImpl(requestSingle);

                ODataResponseSingle response;
                reqExec.setStatus(ODataRequestExecution.Status.Complete);
                // Answers with the metadata object kept since open, an empty header map, and a
                // null last argument. No network call is made.
                response = new ODataResponseSingleDefaultImpl(ODataPayload.Type.Metadata, metadata, new HashMap<String, String>(), null);
                reqExec.setResponse(response);

                // Both callbacks run on the calling thread before this method returns, server
                // response first and then finished, so the listener sees the result before it gets
                // the execution handle.
                listener.requestServerResponse(reqExec);
                listener.requestFinished(reqExec);

                return reqExec;
            }
            else
            {
                // A new strategy object is created for each request. It receives the store's
                // shared cache, which may be null, and the resolved payload format.
                ODataOnlineStrategyAsync operation = new ODataOnlineStrategyAsync(this.context, this.conversationManager, this.csdl, baseUrl, cache);
                return operation.scheduleRequest(requestSingle, listener, requestFormat);
            }
        }
        else if (request instanceof ODataRequestParamBatch)
        {
            ODataRequestParamBatch batchRequest = (ODataRequestParamBatch) request;
            // The slash is added only when needed: a base URL ending in svc gives svc/$batch, and
            // one ending in svc/ also gives svc/$batch, without a double slash.
            final String suffix = (this.baseUrl.toString().endsWith("/")) ? "$batch" : "/$batch";
            final String batchUrl = this.baseUrl.toString() + suffix;
            
            ODataBatchImplAsync operation = new ODataBatchImplAsync(this.context, this.conversationManager, this.csdl, baseUrl, cache);
            return operation.scheduleRequest(batchRequest, listener, batchUrl, requestFormat);
        }

        // Any other ODataRequestParam type, and a null-checked request that is neither single nor
        // batch, ends here.
        throw new UnsupportedOperationException();
    }

    @Override
    public ODataRequestExecution scheduleUpdateEntity(ODataEntity entity, ODataRequestListener listener, Map<String, String> options)
    {
        if (entity == null)
        {
            throw new IllegalArgumentException("entity is null");
        }

        if (listener == null)
        {
            throw new IllegalArgumentException("listener is null");
        }

        if (baseUrl == null)
        {
            throw new IllegalStateException("Entity or base URL is null!");
        }

        // create request param
        ODataRequestParamSingle request = new ODataRequestParamSingleDefaultImpl();
        // A full update sends the entity to its edit resource path; schedulePatchEntity builds the
        // same request with Patch mode.
        request.setMode(Mode.Update);
        request.setResourcePath(entity.getEditResourcePath());
        request.setPayload(entity);
        request.setOptions(options);

        if (ClientLogLevel.INFO.isEnabled(getLogger().getLogLevel()))
        {
            getLogger().logInfo("OnlineODataStore.scheduleUpdateEntity started.");

        }

        // schedule
        return scheduleRequest(request, listener);
    }

    /**
     * Sets the cache passive mode
     * 
     * @param isPassive true for setting cache passive, false otherwise
     * @throws ODataContractViolationException Store or cache not opened
     */
    public void setPassive(boolean isPassive) throws ODataContractViolationException
    {

        // Requires an open store first and then a cache, so a closed store without a cache reports
        // StoreClosed and not CacheNotEnabled.
        if (!isOpen())
        {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.StoreClosed);
        }
        if (cache == null)
        {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.CacheNotEnabled);
        }

        cache.setPassive(isPassive);
    }

    // rethrows a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Type erasure turns the cast to T into a no-op at runtime, so the original checked
        // exception is thrown as it is. The RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler sees the statement as ending the path.
        throw (T) thrown;
    }
    
    /**
     * Adapts the async media callbacks for executeMediaDownload. Server responses go straight to
     * the wrapped sync listener, start and cache callbacks are ignored, and completion releases a
     * one-count latch.
     */
    private class SyncMediaDownloadListener implements ODataDownloadMediaListener
    {
        private final CountDownLatch latch = new CountDownLatch(1);

        private ODataException exception = null;
        private ODataDownloadMediaSyncListener listener;

        public SyncMediaDownloadListener(ODataDownloadMediaSyncListener listener)
        {
            this.listener = listener;
        }

        /**
         * @return the exception
         */
        public ODataException getException()
        {
            return exception;
        }

        @Override
        public void mediaDownloadStarted(ODataDownloadMediaExecution execution)
        {
        }

        @Override
        public void mediaDownloadServerResponse(ODataDownloadMediaExecution execution, ODataDownloadMediaResult result)
        {
            // Called on whatever thread delivers the download result, so the wrapped sync listener
            // receives each server response while executeMediaDownload is still blocked.
            listener.mediaDownloadServerResponse(result);
        }
        
        @Override
        public void mediaDownloadCacheResponse(ODataDownloadMediaExecution execution, ODataDownloadMediaResult result)
        {
        }
        

        @Override
        public void mediaDownloadFinished(ODataDownloadMediaExecution execution)
        {
            // Only this callback releases the waiting thread; after it,
            // waitForSyncMediaDownloadListener checks for a recorded failure.
            latch.countDown();
        }

        @Override
        public void mediaDownloadFailed(ODataDownloadMediaExecution execution, ODataException e)
        {
            // Only records the failure. The waiting thread sees it once mediaDownloadFinished
            // releases the latch, and then rethrows it.
            exception = e;
        }

        boolean waitForEnd(long timeout) throws InterruptedException
        {
            // Returns false when the timeout runs out, which lets the wait loop try another of its
            // 10 slices.
            return latch.await(timeout, TimeUnit.MILLISECONDS);
        }
    }
}
