/*
 * Builds HTTP conversations and runs each one to completion. The manager collects configuration
 * until the first create() call. This covers request and response filters, observers, trust and
 * key managers, listeners, an executor, a redirect whitelist and a text-response detector. After
 * that call most setters throw. Each conversation is handed to the executor as a ConversationFlow.
 * The flow runs the request filter chain, opens and configures the connection and lets the request
 * listener write the request. It then buffers the response so every response filter can re-read it
 * from the start, works out a charset, follows 3xx redirects itself and finally hands the response
 * to the response listener. Cancellation is a volatile flag checked between these stages.
 */
package com.sap.smp.client.httpc;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieSyncManager;

import com.sap.smp.client.etm.ElapsedTimeMeter;
import com.sap.smp.client.httpc.events.IBaseEvent;
import com.sap.smp.client.httpc.events.ICancellationEvent;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.httpc.events.ITransmitEvent;
import com.sap.smp.client.httpc.exceptions.InvalidRedirectUrlException;
import com.sap.smp.client.httpc.filters.IRequestFilter;
import com.sap.smp.client.httpc.filters.IRequestFilterChain;
import com.sap.smp.client.httpc.filters.IResponseFilter;
import com.sap.smp.client.httpc.filters.IResponseFilterChain;
import com.sap.smp.client.httpc.listeners.IConnectionConfigurationListener;
import com.sap.smp.client.httpc.listeners.IConversationFlowListener;
import com.sap.smp.client.httpc.listeners.ISSLSocketFactoryListener;
import com.sap.smp.client.httpc.observers.IClientCertificateObserver;
import com.sap.smp.client.httpc.observers.IObserver;
import com.sap.smp.client.httpc.utils.LinearBufferedInputStream;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.E2ETrace;
import com.sap.smp.client.supportability.E2ETraceRequest;
import com.sap.smp.client.supportability.Supportability;
import com.sap.smp.client.supportability.TraceInfo;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import sc.a_2;

public final class HttpConversationManager
{
	/**
	 * Used when a response filter returns RESTART_SIGNAL. It is copied into every conversation at
	 * create() unless setDefaultMaximumRestarts changed it first.
	 */
	public static final int DEFAULT_MAX_RESTARTS = 3;
	
	/**
	 * Settings that closeSettings() can lock. Once a setting is closed, its setter, or its add
	 * method for KEY_MANAGER and TRUST_MANAGER, throws IllegalStateException even before create().
	 * Filters, name, whitelist and restarts cannot be locked this way.
	 */
	public enum Setting
	{
		EXECUTOR, HOSTNAME_VERIFIER, SSL_SOCKET_FACTORY, TRUST_MANAGER, KEY_MANAGER, PROXY_PROVIDER, RESPONSE_DETECTOR;
	}

	/**
	 * Fallback executor that starts a new thread for every conversation. setExecutor(null) also
	 * selects it.
	 */
	private static final Executor DEFAULT_EXECUTOR = new Executor()
	{
		@Override public void execute(Runnable r)
		{
			new Thread(r).start();
		}
	};
	
	/**
	 * Process-wide counter for the log tag of each flow. getAndIncrement makes the first
	 * conversation #0 and keeps tags unique across threads.
	 */
	private static final AtomicLong CONVERSATION_ID = new AtomicLong(0);
	
	private static final String ALREADY_CONFIGURED_MESSAGE = "Manager cannot be configured after create() has been called.";
	private static final String SETTING_IS_CLOSED_MESSAGE = "This setting has been closed using closeSettings().";
	
	/**
	 * Written only by setDefault and read by getDefault. It stays null until setDefault is called.
	 */
	private static HttpConversationManager defaultManager;
	private static final Pattern CONTENT_TYPE_VALUES_REGEX;

	private List<IRequestFilter> requestFilters;

	private List<IResponseFilter> responseFilters;

	private volatile List<IObserver> observers;

	private int maximumRestarts;
	
	private IConversationFlowListener defaultFlowListener;

	private volatile boolean configured;

	private Context context;

	private ClientLogger logger;

	private IConnectionConfigurationListener<HostnameVerifier> hostnameVerifierListener;

	private ISSLSocketFactoryListener sslSocketFactoryListener;

	private IConnectionConfigurationListener<Proxy> proxyProviderListener;
	
	private List<X509TrustManager> trustManagers;

	private List<X509KeyManager> keyManagers;
	
	private RedirectWhitelist redirectWhitelist;
	
	private Executor executor;

	private EnumSet<Setting> closedSettings;

	private volatile List<WeakReference<IManagerConfigurator>> marks;

	static 
	{
		// Group 1 is the mime type, group 2 a quoted charset value and group 3 an unquoted one.
		// For example, "text/html;charset=\"utf-8\"" yields text/html and utf-8 in group 2, while
		// "application/json; charset=UTF-8" yields UTF-8 in group 3. Group 3 is greedy, so callers
		// first reduce a header to its first part plus its charset part.
		CONTENT_TYPE_VALUES_REGEX = Pattern.compile("\\s*(\\w+/[\\w\\+\\-]+)\\s*(?:;.*charset=(?:(?:\"([^\"]+)\")|([^\"]+)))?.*", Pattern.CASE_INSENSITIVE);
		defaultManager = null;
	}

	/**
	 * Manager-scope context returned by every event of every conversation this manager runs. Its
	 * name field is what setName and getName use.
	 */
	private final ContextImpl managerContext = new ContextImpl(IContext.Scope.MANAGER);
	
	private ITextBasedResponseDetector detector;

	private DefaultSSLSocketFactoryListener defaultSslSocketFactoryListener;
	
	/**
	 * Request filters run in the order they were added, and duplicates are allowed. Like most
	 * setters, this throws once create() has set the configured flag.
	 */
	public HttpConversationManager addFilter(IRequestFilter filter)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);

		if(this.requestFilters == null)
			this.requestFilters = new ArrayList<IRequestFilter>();

		this.requestFilters.add(filter);

		return this;
	}

	/**
	 * Deduplicates by descriptor equality. getDescriptor() must not return null, because
	 * hasRequestFilter calls equals on it.
	 */
	public HttpConversationManager addFilterIfMissing(IRequestFilter filter)
	{
		if(!this.hasRequestFilter(filter.getDescriptor()))
			this.addFilter(filter);

		return this;
	}

	/**
	 * Response filters run in insertion order, each one seeing the response stream rewound to its
	 * start.
	 */
	public HttpConversationManager addFilter(IResponseFilter filter)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);

		if(this.responseFilters == null)
			this.responseFilters = new ArrayList<IResponseFilter>();

		this.responseFilters.add(filter);

		return this;
	}

	/**
	 * Same descriptor-based deduplication as the request variant, so the descriptor must be
	 * non-null here too.
	 */
	public HttpConversationManager addFilterIfMissing(IResponseFilter filter)
	{
		if(!this.hasResponseFilter(filter.getDescriptor()))
			this.addFilter(filter);

		return this;
	}
	
	/**
	 * Takes the application context rather than the given one and sets the defaults for restarts,
	 * executor and detector. It logs a startup message, then prepares the default SSL socket
	 * factory listener and the process-wide cookie handler.
	 */
	public HttpConversationManager(Context context)
	{
		maximumRestarts = DEFAULT_MAX_RESTARTS;
		executor = DEFAULT_EXECUTOR;
		detector = getInitialDetector();

		this.context = context.getApplicationContext();
		
		// initLogged decides in the finally block whether the platform log must carry the startup
		// message. That fallback still runs when getClientLogger or the level check throws, but
		// the exception itself still propagates.
		ClientLogger logger = null;
		boolean initLogged = false;
		try
		{
			logger = Supportability.getInstance().getClientLogger(context, "com.sap.smp.http");

			if(ClientLogLevel.INFO.isEnabled(logger.getLogLevel()))
			{
				logger.logInfo(a_2.a());
				initLogged = true;
			}
		}
		finally
		{
			if(!initLogged)
				Log.i("com.sap.smp.http", a_2.a());
		}

		this.logger = logger;
		
		// Kept in its own field so that setSSLSocketFactoryListener(null) can restore this default
		// instead of leaving the listener null.
		this.defaultSslSocketFactoryListener = new DefaultSSLSocketFactoryListener(context, "SSL");
		this.sslSocketFactoryListener = defaultSslSocketFactoryListener;
		
		// Replaces the default CookieHandler only when it is absent or of another type, so
		// creating several managers keeps the same handler. Cookies from a previously installed
		// handler are copied URI by URI into the new store. That earlier handler must be a
		// CookieManager for the cast to succeed.
		CookieHandler cookieHandler = CookieHandler.getDefault();
		if(cookieHandler == null || !(cookieHandler instanceof SAPCookieManager))
		{
		    // Creates the platform CookieSyncManager instance with this context before the default
		    // handler is switched.
		    CookieSyncManager.createInstance(context);
		    CookieHandler.setDefault(SAPCookieManager.getInstance());
		    if(cookieHandler != null)
		    {
		    	CookieStore cookieStore = ((CookieManager) cookieHandler).getCookieStore();
		    	if(cookieStore != null) 
		    	{
					CookieStore sapCookieStore = SAPCookieManager.getInstance().getCookieStore();
		    		for(URI uri: cookieStore.getURIs())
		    			for(HttpCookie cookie: cookieStore.get(uri))
		    				sapCookieStore.add(uri, cookie);
		    	}
		    }
		}		
	}
	
	/**
	 * Returns null until setDefault has been called.
	 */
	public static HttpConversationManager getDefault()
	{
		return HttpConversationManager.defaultManager;
	}
	
	/**
	 * Builds a fresh composite on every call, made of an XML detector for "application/xml" and a
	 * JSON detector, so callers never share an instance.
	 */
	public static ITextBasedResponseDetector getInitialDetector()
	{
		return new CompositeTextBasedResponseDetector(	
				new XmlContentResponseDetector("application/xml"),
				new JsonContentResponseDetector()
	    	);
	}

	/**
	 * No checks are made, so passing null clears the default again.
	 */
	public static void setDefault(HttpConversationManager manger)
	{
		HttpConversationManager.defaultManager = manger;
	}

	/**
	 * Fails when the manager is configured or KEY_MANAGER is closed. copy() shares this list by
	 * reference, so additions are visible to copies. Each flow takes its own array snapshot when
	 * it is constructed.
	 */
	public HttpConversationManager addKeyManager(X509KeyManager keyManager)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);

		if(this.closedSettings != null && this.closedSettings.contains(Setting.KEY_MANAGER))
			throw new IllegalStateException(SETTING_IS_CLOSED_MESSAGE);
		
		if(this.keyManagers == null)
			this.keyManagers = new ArrayList<X509KeyManager>();

		this.keyManagers.add(keyManager);

		return this;
	}

	/**
	 * Unlike the other setters, this works after create(). Flows snapshot observers when built, so
	 * a new observer affects only later conversations. The double-checked lazy creation depends on
	 * the field being volatile, and the lock on this matches the one used by copy() and the flow
	 * snapshot.
	 */
	public HttpConversationManager addObserver(IObserver observer)
	{
		if(this.observers == null)
		{
			synchronized(this)
			{
				if(this.observers == null)
					this.observers = new Vector<IObserver>();
			}
		}

		this.observers.add(observer);

		return this;
	}

	/**
	 * Same rules as addKeyManager, with the TRUST_MANAGER setting. The list is also shared by
	 * reference with copies.
	 */
	public HttpConversationManager addTrustManager(X509TrustManager trustManager)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);

		if(this.closedSettings != null && this.closedSettings.contains(Setting.TRUST_MANAGER))
			throw new IllegalStateException(SETTING_IS_CLOSED_MESSAGE);
		
		if(this.trustManagers == null)
			this.trustManagers = new ArrayList<X509TrustManager>();

		this.trustManagers.add(trustManager);

		return this;
	}

	/**
	 * Closing only ever adds settings; there is no way to reopen one. A null or empty argument
	 * changes nothing, and closing works regardless of the configured flag.
	 */
	public void closeSettings(Setting... settings)
	{
		if(settings != null && settings.length != 0)
		{
			if(this.closedSettings == null)
				this.closedSettings = EnumSet.noneOf(Setting.class);
			
			for(Setting setting: settings)
				this.closedSettings.add(setting);
		}
	}

	/**
	 * Records that a configurator has touched this manager. Weak references let configurators be
	 * garbage-collected, and cleared references are pruned while the list is scanned. A
	 * configurator equal to one already recorded is not added twice. The list is created under the
	 * lock on this, but traversed under its own monitor.
	 */
	public HttpConversationManager configuredBy(IManagerConfigurator configurator)
	{
		if(marks == null)
			synchronized(this) 
			{
				if(marks == null)
					marks = new ArrayList<WeakReference<IManagerConfigurator>>();					
			}
		
		synchronized(marks)
		{
			for(ListIterator<WeakReference<IManagerConfigurator>> iter = marks.listIterator(); iter.hasNext();)
			{
				WeakReference<IManagerConfigurator> ref = iter.next();
				IManagerConfigurator item = ref.get();
				
				if(item == null)
					iter.remove();
				else if(item.equals(configurator))
					return this;
			}
		
			marks.add(new WeakReference<IManagerConfigurator>(configurator));
		}
		
		return this;
	}
	
	/**
	 * The new manager goes through the full constructor again, including the logging and the
	 * cookie handler check. The filter and observer lists are copied, while the trust and key
	 * manager lists are shared. The listeners, detector and restart limit are copied through the
	 * setters. The redirect whitelist, executor, name, closed settings and configurator marks are
	 * not carried over. If this manager uses its default SSL listener, the copy receives that same
	 * instance.
	 */
	public HttpConversationManager copy()
	{
		HttpConversationManager newManager = new HttpConversationManager(this.context);

		if(this.getRequestFilterChain() != null)
			newManager.requestFilters = new ArrayList<IRequestFilter>(this.getRequestFilterChain());
		if(this.getResponseFilterChain() != null)
			newManager.responseFilters = new ArrayList<IResponseFilter>(this.getResponseFilterChain());

		newManager.setDefaultFlowListener(this.defaultFlowListener);
		newManager.setHostnameVerifierListener(this.hostnameVerifierListener);
		newManager.setSSLSocketFactoryListener(this.sslSocketFactoryListener);
		newManager.trustManagers = this.trustManagers;
		newManager.keyManagers = this.keyManagers;
		newManager.setProxyProviderListener(this.proxyProviderListener);
		
		// Uses the same lock as addObserver's lazy creation and the flow's snapshot, so the Vector
		// is copied consistently.
		synchronized(this) 
		{
			if(this.observers != null)
				newManager.observers = new Vector<IObserver>(this.observers);
		}

		newManager.setDefaultTextBasedResponseDetector(this.detector);
		newManager.setDefaultMaximumRestarts(this.maximumRestarts);

		return newManager;
	}

	public IHttpConversation create(URL requestURL)
	{
		String protocol = requestURL.getProtocol();
		if(!"http".equals(protocol) && !"https".equals(protocol))
			throw new IllegalArgumentException("Only HTTP and HTTPS URLs are supported. The specified URL cannot be processed.");

		this.configured = true;

		HttpConversationImpl impl = new HttpConversationImpl(requestURL, this, this.maximumRestarts, this.defaultFlowListener);
		impl.setTextBasedResponseDetector(this.detector);

		return impl;
	}

	public ITextBasedResponseDetector getDefaultTextBasedResponseDetector()
	{
		return this.detector;
	}

	public String getName()
	{
		return this.managerContext.name;
	}
	
	public RedirectWhitelist getRedirectWhitelist()
	{
		return this.redirectWhitelist;
	}
	
	public List<IRequestFilter> getRequestFilterChain()
	{
		return this.requestFilters;
	}

	public List<IResponseFilter> getResponseFilterChain()
	{
		return this.responseFilters;
	}

	public ISSLSocketFactoryListener getSSLSocketFactoryListener()
	{
		return this.sslSocketFactoryListener;
	}

	/**
	 * Linear scan comparing with equals on the argument, so a null descriptor throws
	 * NullPointerException. With no filter list yet, the result is false.
	 */
	public boolean hasRequestFilter(Object filterDescriptor)
	{
		if(this.requestFilters != null)
			for(IRequestFilter filter: this.requestFilters)
				if(filterDescriptor.equals(filter.getDescriptor()))
					return true;

		return false;
	}

	public boolean hasResponseFilter(Object filterDescriptor)
	{
		if(this.responseFilters != null)
			for(IResponseFilter filter: this.responseFilters)
				if(filterDescriptor.equals(filter.getDescriptor()))
					return true;

		return false;
	}

	/**
	 * Read-only counterpart of configuredBy. It also removes cleared weak references as it scans.
	 * The result is false when nothing has been recorded yet.
	 */
	public boolean isConfiguredBy(IManagerConfigurator configurator)
	{
		if(marks != null)
			synchronized(marks)
			{
				for(ListIterator<WeakReference<IManagerConfigurator>> iter = marks.listIterator(); iter.hasNext();)
				{
					WeakReference<IManagerConfigurator> ref = iter.next();
					IManagerConfigurator item = ref.get();
					
					if(item == null)
						iter.remove();
					else if(item.equals(configurator))
						return true;
				}
			}
		
		return false;
	}
	
	public HttpConversationManager setDefaultFlowListener(IConversationFlowListener listener)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);

		this.defaultFlowListener = listener;

		return this;
	}
	
	/**
	 * No range check is made. A value of 0 ends the conversation at the first RESTART_SIGNAL. A
	 * negative value never reaches the zero test in filterResponse, so restarts are then not
	 * counted down to a limit.
	 */
	public HttpConversationManager setDefaultMaximumRestarts(int maximumRestarts)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);

		this.maximumRestarts = maximumRestarts;

		return this;
	}

	public HttpConversationManager setDefaultTextBasedResponseDetector(ITextBasedResponseDetector detector)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);

		if(this.closedSettings != null && this.closedSettings.contains(Setting.RESPONSE_DETECTOR))
			throw new IllegalStateException(SETTING_IS_CLOSED_MESSAGE);
		
		this.detector = detector;

		return this;
	}

	/**
	 * Passing null selects DEFAULT_EXECUTOR. The executor decides which thread runs each
	 * ConversationFlow.
	 */
	public HttpConversationManager setExecutor(Executor listener)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);

		if(this.closedSettings != null && this.closedSettings.contains(Setting.EXECUTOR))
			throw new IllegalStateException(SETTING_IS_CLOSED_MESSAGE);
		
		this.executor = listener == null ? DEFAULT_EXECUTOR : listener;

		return this;
	}

	public HttpConversationManager setHostnameVerifierListener(IConnectionConfigurationListener<HostnameVerifier> listener)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);

		if(this.closedSettings != null && this.closedSettings.contains(Setting.HOSTNAME_VERIFIER))
			throw new IllegalStateException(SETTING_IS_CLOSED_MESSAGE);
		
		this.hostnameVerifierListener = listener;

		return this;
	}

	/**
	 * The name ends up in the manager context and is passed to client certificate observers as the
	 * manager name.
	 */
	public HttpConversationManager setName(String name)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);

		this.managerContext.name = name;

		return this;
	}

	public HttpConversationManager setProxyProviderListener(IConnectionConfigurationListener<Proxy> listener)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);
		
		if(this.closedSettings != null && this.closedSettings.contains(Setting.PROXY_PROVIDER))
			throw new IllegalStateException(SETTING_IS_CLOSED_MESSAGE);
		
		this.proxyProviderListener = listener;

		return this;
	}

	/**
	 * With a null whitelist, redirect targets are followed without any check.
	 */
	public HttpConversationManager setRedirectWhitelist(RedirectWhitelist whitelist)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);
		
		this.redirectWhitelist = whitelist;

		return this;
	}
	
	/**
	 * Passing null restores the default listener built in the constructor. This keeps the listener
	 * non-null when transmitRequest calls onFactoryNeeded.
	 */
	public HttpConversationManager setSSLSocketFactoryListener(ISSLSocketFactoryListener listener)
	{
		if(this.configured)
			throw new IllegalStateException(ALREADY_CONFIGURED_MESSAGE);

		if(this.closedSettings != null && this.closedSettings.contains(Setting.SSL_SOCKET_FACTORY))
			throw new IllegalStateException(SETTING_IS_CLOSED_MESSAGE);
		
		this.sslSocketFactoryListener = listener == null ? this.defaultSslSocketFactoryListener : listener;

		return this;
	}
	
	/**
	 * Builds the flow, which snapshots observers, key managers and trust managers at this moment,
	 * and submits it to the executor. The same flow is returned so the caller can cancel it while
	 * it runs on the executor's thread.
	 */
	CancellationCallback startConversation(HttpConversationImpl conversation)
	{
		ConversationFlow flow = new ConversationFlow(conversation);

		this.executor.execute(new DelegatingRunnable(flow));
		
		return flow;
	}

	/**
	 * Wraps the flow and drops the reference after run() returns, even on exceptions. An executor
	 * that keeps its Runnable therefore does not keep the finished flow alive.
	 */
	private static final class DelegatingRunnable implements Runnable
	{
		private ConversationFlow flow;

		private DelegatingRunnable(ConversationFlow flow)
		{
			this.flow = flow;
		}
		
		@Override public void run()
		{
			try
			{
				this.flow.run();
			}
			finally
			{
				this.flow = null;
			}
		}
	}
	
	/**
	 * Decorates a key manager so that client certificate observers are told which alias was chosen
	 * for a connection. Every other method delegates unchanged.
	 */
	private static class InstrumentedKeyManager implements X509KeyManager
	{
		private final ClientLogger logger;
		private final boolean logErrorEnabled;
		private final String managerName;
		private final String conversationName;
		private final URL requestUrl;
		private final X509KeyManager keyManager;
		private final Collection<IClientCertificateObserver> observers;

		private InstrumentedKeyManager(ClientLogger logger, boolean logErrorEnabled, String managerName, String conversationName, URL requestUrl, X509KeyManager keyManager, Collection<IClientCertificateObserver> observers)
		{
			this.logger = logger;
			this.logErrorEnabled = logErrorEnabled;
			this.managerName = managerName;
			this.conversationName = conversationName;
			this.requestUrl = requestUrl;
			this.keyManager = keyManager;
			this.observers = observers;
		}

		/**
		 * Observers are only notified when the wrapped manager actually picked an alias. Each
		 * observer's exception is caught and, if error logging is on, logged, so the remaining
		 * observers still run and the alias is still returned.
		 */
		@Override public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket)
		{
			String alias = this.keyManager.chooseClientAlias(keyType, issuers, socket);

			if(alias != null)
				for(IClientCertificateObserver observer: this.observers)
					try
					{
						observer.observeClientCertificate(this.managerName, this.conversationName, this.requestUrl, this.keyManager, alias);
					}
					catch(Exception exc)
					{
						if(this.logErrorEnabled)
							this.logger.logError("Error occured when invoking client certificate observer: " + observer, exc);
					}

			return alias;
		}

		@Override public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket)
		{
			return this.keyManager.chooseServerAlias(keyType, issuers, socket);
		}

		@Override public X509Certificate[] getCertificateChain(String alias)
		{
			return this.keyManager.getCertificateChain(alias);
		}

		@Override public String[] getClientAliases(String keyType, Principal[] issuers)
		{
			return this.keyManager.getClientAliases(keyType, issuers);
		}

		@Override public PrivateKey getPrivateKey(String alias)
		{
			return this.keyManager.getPrivateKey(alias);
		}

		@Override public String[] getServerAliases(String keyType, Principal[] issuers)
		{
			return this.keyManager.getServerAliases(keyType, issuers);
		}
	}
	
	/**
	 * Holds all state for one run of one conversation and also serves as its CancellationCallback.
	 * Configuration is read from the outer manager, apart from the observer, key manager and trust
	 * manager snapshots taken in the constructor.
	 */
	private final class ConversationFlow implements Runnable, CancellationCallback
	{	
		/**
		 * Identifiers for the ElapsedTimeMeter phases. start opens a measurement, next switches to
		 * the next phase, and stop closes the conversation and iteration measurements.
		 */
		private static final String IID_CONVERSATION = "__httpc_conversation";
		private static final String IID_CONVERSATION_ITER = "__httpc_conversationIteration";
		private static final String IID_NETWORK = "__httpc_network";
		private static final String IID_REQFILTERS = "__httpc_requestFilterChain";
		private static final String IID_REQTRANSMIT = "__httpc_transmitRequest";
		private static final String IID_RESPEVAL = "_httpc_responseFinalEval";
		private static final String IID_RESPFILTERS = "__httpc_responseFilterChain";
		private static final String IID_RESPPROCESS = "__httpc_responsePreProcess";

		private final HttpConversationImpl conversation;
		/**
		 * Restarts still allowed. It starts at the conversation's maximum and is decremented by
		 * each RESTART_SIGNAL until it reaches zero.
		 */
		private int restartCount;
		private final boolean logDebugEnabled;
		private final boolean logWarningEnabled;
		private final boolean logErrorEnabled;
		private final List<IObserver> observers;
		private final ContextImpl conversationContext = new ContextImpl(IContext.Scope.CONVERSATION);
		/**
		 * Volatile because cancel() is called from another thread while run() and the filter
		 * chains poll it.
		 */
		private volatile boolean cancelledExternally;
		private final String logTag;
		private final Map<String, String> requestHeaders;
		private final Map<String, String> requestParameters;
		/**
		 * Decides whether the map views handed out by SendEvent write through or are read-only. It
		 * is true before the request headers are sent and reset to true on every restart or
		 * redirect.
		 */
		private boolean requestHeadersParamsModifiable;
		private final X509KeyManager[] keyManagers;
		private final X509TrustManager[] trustManagers;
		private TraceInfo traceInfo;
		/**
		 * Filled only by MonitoringInputStream, which exists only while tracing. It is reset at
		 * the start of each traced iteration.
		 */
		private long responseByteCount;
		private E2ETraceRequest traceRequest;

		private ConversationFlow(HttpConversationImpl conversation)
		{
			this.logTag = "[Conversation #" + HttpConversationManager.CONVERSATION_ID.getAndIncrement() + "] ";
			this.requestHeadersParamsModifiable = true;
			this.conversation = conversation;
			this.restartCount = conversation.getMaximumRestarts();
			this.requestHeaders = conversation.getRequestHeaders();
			this.requestParameters = conversation.getRequestParameters();
			this.conversationContext.name = conversation.getName();
			// Log levels are sampled once here, so a later level change does not affect a running
			// flow.
			this.logDebugEnabled = ClientLogLevel.DEBUG.isEnabled(HttpConversationManager.this.logger.getLogLevel());
			this.logWarningEnabled = ClientLogLevel.WARNING.isEnabled(HttpConversationManager.this.logger.getLogLevel());
			this.logErrorEnabled = ClientLogLevel.ERROR.isEnabled(HttpConversationManager.this.logger.getLogLevel());

			// Snapshot creation (if needed)
			synchronized(HttpConversationManager.this)
			{
				// Snapshot taken under the manager's lock, which matches addObserver and copy(). A
				// null list stays null, and getObserversByType treats that as empty.
				this.observers = HttpConversationManager.this.observers == null ? null : new ArrayList<IObserver>(HttpConversationManager.this.observers);
			}
	
			final Collection<IClientCertificateObserver> clientCertificateObservers = this.getObserversByType(IClientCertificateObserver.class);
			
			if(HttpConversationManager.this.keyManagers != null)
			{
				// Copies the manager's list into an array. Each entry is wrapped in
				// InstrumentedKeyManager only when at least one client certificate observer
				// exists; otherwise the managers are passed through untouched.
				this.keyManagers = HttpConversationManager.this.keyManagers.toArray(new X509KeyManager[HttpConversationManager.this.keyManagers.size()]);
				
				if(!clientCertificateObservers.isEmpty())
					for(int i = 0; i < this.keyManagers.length; i++)
						this.keyManagers[i] = new InstrumentedKeyManager
						(
								HttpConversationManager.this.logger,
								this.logErrorEnabled,
								HttpConversationManager.this.getName(),
								conversation.getName(), 
								conversation.getURL(),
								this.keyManagers[i],
								clientCertificateObservers
						);
			}
			else
				this.keyManagers = null;
			
			this.trustManagers = HttpConversationManager.this.trustManagers != null ? 
					HttpConversationManager.this.trustManagers.toArray(new X509TrustManager[HttpConversationManager.this.trustManagers.size()]) :
						null;
		}
		
		/**
		 * Notifies the flow listener with a null result and logs once per call. Callers return as
		 * soon as it yields true, so the listener hears about it once per conversation.
		 */
		private boolean checkExternalCancellation()
		{
			if(this.cancelledExternally)
			{
				if(this.conversation.flowListener != null)
					this.conversation.flowListener.onExternalCancellation(new CancellationEvent(null));

				if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP conversation has been canceled externally.", this.traceInfo);

				return true;
			}
			else
				return false;
		}

		/**
		 * Runs the filters as a chain: each filter gets the chain and calls filter() on it to hand
		 * over to the next. With filters A and B, if A returns "x" without calling the chain, B
		 * never runs and "x" becomes the cancellation result. It returns true when the
		 * conversation must end, either by an external cancel or by a non-null result. It returns
		 * false when there are no filters.
		 */
		private boolean filterRequest(final SendEvent sendEvent)
		{
			if(HttpConversationManager.this.requestFilters == null)
				return false;
			
			IRequestFilterChain chain = new IRequestFilterChain()
			{
				private final Iterator<IRequestFilter> itRequestFilters = HttpConversationManager.this.requestFilters.iterator();

				@Override public Object filter()
				{
					if(ConversationFlow.this.cancelledExternally)
						return null;					
					else if(this.itRequestFilters.hasNext())
						return this.itRequestFilters.next().filter(sendEvent, this);
					else
						return null;
				}
			};
			
			// External cancellation is checked before the result, so it wins even when a filter
			// also returned a value.
			Object result = chain.filter();
			
			if(this.checkExternalCancellation())
				return true;
			
			if(result != null)
			{
				if(this.conversation.flowListener != null)
					this.conversation.flowListener.onCancellationByRequestFilter(new CancellationEvent(result));

				if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP conversation has been canceled by a request filter.", this.traceInfo);

				return true;
			}			
			
			return false;
		}
		
		/**
		 * Returns 1 to stop the conversation, -1 to restart it from the requested URL and 0 to go
		 * on to final evaluation. It returns 0 when there are no filters, and any IOException a
		 * filter throws propagates to run().
		 */
		private int filterResponse(final PrepareResponseResult prr) throws IOException
		{
			if(HttpConversationManager.this.responseFilters == null)
				return 0;
			if(this.logDebugEnabled)
				HttpConversationManager.this.logger.logDebug(this.logTag + "Invoking request filter chain.", this.traceInfo);

			final ReceiveEvent receiveEvent = prr.receiveEvent;

			IResponseFilterChain chain = new IResponseFilterChain()
			{
				private final Iterator<IResponseFilter> itResponseFilters = HttpConversationManager.this.responseFilters.iterator();
				private boolean first = true;

				@Override public Object filter() throws IOException
				{
					if(ConversationFlow.this.cancelledExternally)
						return null;					
					else if(this.itResponseFilters.hasNext())
					{
						// The first filter marks the stream at its start. Each later filter first
						// resets to that mark. The finally block resets again, so the next filter,
						// or processResponse, reads the body from the beginning. The unbounded
						// read limit keeps the mark valid however much a filter reads.
						if(this.first)
							this.first = false;
						else
							prr.originalStream.reset();

						prr.originalStream.mark(Integer.MAX_VALUE);
						
						try
						{
							return this.itResponseFilters.next().filter(receiveEvent, this);
						}
						finally
						{
							prr.originalStream.reset();
						}
					}
					else
						return null;
				}
			};

			Object result = chain.filter();
			
			if(this.logDebugEnabled)
				HttpConversationManager.this.logger.logDebug(this.logTag + "Finished request filter chain.", this.traceInfo);
			
			if(this.checkExternalCancellation())
				return 1;
			
			final IConversationFlowListener cfl = this.conversation.flowListener;

			// RESTART_SIGNAL is matched by identity. With a limit of 3, three signals each restart
			// the conversation. The fourth finds restartCount at 0, reports
			// onMaximumRestartsReached and ends it.
			if(result == IResponseFilter.RESTART_SIGNAL)
			{
				if(this.restartCount == 0)
				{
					if(cfl != null)
						cfl.onMaximumRestartsReached(new CancellationEvent(result));

					if(this.logDebugEnabled)
						HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP conversation restart maximum (" +this.conversation.getMaximumRestarts() + ") reached.", this.traceInfo);

					return 1;
				}
				else
				{
					this.restartCount--;
					return -1;
				}
			}
			else if(result != null)
			{
				if(cfl != null)
					cfl.onCancellationByResponseFilter(new CancellationEvent(result));

				if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP conversation has been canceled by a response filter.", this.traceInfo);

				return 1;
			}
			else
				return 0;
		}

		/**
		 * Always returns a new list. A null class returns every observer. Otherwise, observers
		 * whose runtime class is assignable to the given type are kept in snapshot order.
		 */
		@SuppressWarnings("unchecked") private <T extends IObserver> Collection<T> getObserversByType(Class<T> clazz)
		{
			if(this.observers == null)
				return new ArrayList<T>();
			else if(clazz == null)
				return new ArrayList<T>((List<T>) this.observers);
			else
			{
				List<T> list = new ArrayList<T>();

				for(IObserver observer: this.observers)
					if(clazz.isAssignableFrom(observer.getClass()))
						list.add((T) observer);

				return list;
			}
		}

		/**
		 * Connects and reads the status code. It picks the body stream and wraps it for counting
		 * and buffering. It then looks for a charset, first in Content-Type and then through the
		 * detector. The result holds both the rewindable buffered stream and the event the filters
		 * and listener receive.
		 */
		private PrepareResponseResult prepareForResponse(HttpURLConnection conn, SendEvent sendEvent) throws IOException
		{
			if(ETMChecker.isETMPresent())
			{
				ElapsedTimeMeter etm = ElapsedTimeMeter.getInstance();
				etm.next(IID_NETWORK, "Network transmission");
			}

			conn.connect();

			if(this.logDebugEnabled)
				HttpConversationManager.this.logger.logDebug(this.logTag + "URL connection has been established to the server.", this.traceInfo);

			// getResponseCode waits until the status line has arrived, which is why the trace
			// request is marked sent only after it.
			int responseCode = conn.getResponseCode();
			boolean tracing = this.traceRequest != null;
			if(tracing){
				this.traceRequest.markSent();
				if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP request has been marked as sent.", this.traceInfo);

			}
			
			if(this.logDebugEnabled)
				HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP response code = " + responseCode, this.traceInfo);
			if(tracing){
				this.traceRequest.setReturnCode(String.valueOf(responseCode));
				this.traceRequest.markReceiving();
			}
			// For status 400 and above, the body comes from getErrorStream, which
			// HttpURLConnection may return as null when the server sent no error body.
			InputStream origIS = responseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();

			if(ETMChecker.isETMPresent())
			{
				ElapsedTimeMeter etm = ElapsedTimeMeter.getInstance();
				etm.next(IID_RESPPROCESS, "Response processing");
			}

			// The counting stream sits below the buffer, so it counts bytes actually pulled from
			// the connection rather than bytes re-read after a reset.
			if(tracing)
				origIS = new MonitoringInputStream(origIS);
			LinearBufferedInputStream origInputStream = new LinearBufferedInputStream(origIS, 8192);

			if(tracing)
				this.traceRequest.markReceived();	

			// Listeners get resultIS, which wraps the buffered stream. The buffered stream itself
			// is kept separately for the filters' mark and reset and for closing.
			HttpResponseInputStream resultIS = new HttpResponseInputStream(this, origInputStream);

			String contentTypeHeader = conn.getHeaderField("Content-Type");
			Charset cs = null;
			InputStreamReader reader = null;
			String charsetName = null;
			String mimeType = null;

			if(this.logDebugEnabled)
				HttpConversationManager.this.logger.logDebug(this.logTag + "Inspecting Content-Type header for charset: " + contentTypeHeader, this.traceInfo);

			if(contentTypeHeader != null)
			{
				// Keeps only the first part plus the first part starting with "charset=" so that
				// the greedy regex group does not swallow other parameters. For example,
				// "text/plain; charset=utf-8; format=flowed" becomes "text/plain; charset=utf-8",
				// giving text/plain and UTF-8.
				String[] headerParts = contentTypeHeader.split(";");

				if(headerParts.length > 0)
				{

					mimeType = headerParts[0];

					for(int i = 1; i < headerParts.length; i++)
					{
						if(headerParts[i].trim().startsWith("charset="))
						{
							mimeType += ";" + headerParts[i];
							break;
						}
					}

					Matcher matcher = CONTENT_TYPE_VALUES_REGEX.matcher(mimeType);
					if(matcher.matches())
					{
						mimeType = matcher.group(1);
						String maybeCharsetName = matcher.group(2);
						if(maybeCharsetName == null)
							maybeCharsetName = matcher.group(3);

						if(maybeCharsetName != null)
							charsetName = maybeCharsetName.toUpperCase();
						else if(mimeType.startsWith("text/"))
							charsetName = "ISO-8859-1";
						
						if(charsetName != null)
							try
							{
								// isSupported throws IllegalCharsetNameException for malformed
								// names, which is caught and logged. A well-formed but unsupported
								// name just leaves reader null.
								if(Charset.isSupported(charsetName))
								{
									cs = Charset.forName(charsetName);
									reader = new InputStreamReader(resultIS, cs);
								}
							}
							catch(IllegalCharsetNameException cse)
							{
								if(this.logWarningEnabled)
									HttpConversationManager.this.logger.logWarning(this.logTag + "HTTP response Content-type charsetName was =\"" + charsetName + "\" that is illegal", cse, this.traceInfo);
							}
					}							
				}
			}

			if(this.logDebugEnabled)
				if(charsetName != null)
					HttpConversationManager.this.logger.logDebug(this.logTag + "Charset after inspection of Content-Type header: " + charsetName, this.traceInfo);
				else
					HttpConversationManager.this.logger.logDebug(this.logTag + "No charset could be detected from the Content-Type header.", this.traceInfo);

			
			// Each header's value list is flattened with List.toString, so two values a and b
			// become "[a, b]". The status line's null key is kept as a null HashMap key.
			if(tracing){
				Map<String,List<String>> headers = conn.getHeaderFields();
				Iterator<String> iter = headers.keySet().iterator();
				Map<String,String> responseHeaders = new HashMap<String,String>();
				while(iter.hasNext())
				{
					String key = iter.next();
					responseHeaders.put(key,headers.get(key).toString());
				}

				this.traceRequest.setResponseHeaders(responseHeaders);
			}

			// The detector runs only when no reader came from the header. It receives the buffered
			// stream to inspect the body, together with a temporary ReceiveEvent whose reader is
			// null.
			CompositeTextBasedResponseDetector detector = this.conversation.internalGetTextBasedResponseDetector();

			if(reader == null && detector != null)
			{
				if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "Attempting charset recognition using charset detector.", this.traceInfo);
				
				detector.useInputStream(origInputStream);

				URL reqUrl = conn.getURL();
				Map<String, List<String>> respHdrs = conn.getHeaderFields();
				cs = detector.performDetection(new ReceiveEvent(sendEvent, reqUrl, responseCode, mimeType, respHdrs, resultIS, null));

				if(cs != null)
				{
					reader = new InputStreamReader(resultIS, cs);

					if(this.logDebugEnabled)
						HttpConversationManager.this.logger.logDebug(this.logTag + "Detected charset using detector: " + cs, this.traceInfo);
				}
				else if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "No charset could be detected using detector", this.traceInfo);
			}

			URL reqUrl = conn.getURL();
			Map<String, List<String>> respHdrs = conn.getHeaderFields();
			// The final event carries the reader, which is null if no charset was found. The mime
			// type stays null when the header is missing or does not match the regex.
			return new PrepareResponseResult(origInputStream, new ReceiveEvent(sendEvent, reqUrl, responseCode, mimeType, respHdrs, resultIS, reader));
		}
		
		/**
		 * Counts bytes passing through into responseByteCount. End of stream (-1) and zero-length
		 * reads add nothing, and skip() is not counted.
		 */
		private final class MonitoringInputStream extends FilterInputStream 
		{

			protected MonitoringInputStream(InputStream in) 
			{
				super(in);
			}

			public int read() throws IOException {
				int retval = super.read();
				if(retval >= 0)
					responseByteCount++;
				return retval;
			}

			public int read(byte[] b, int off, int len) throws IOException {
				int retval = super.read(b, off, len);
				if(retval > 0)
					responseByteCount+=retval;
				return retval;
			}

		}

		/**
		 * A cancel arriving after the filters suppresses delivery to the response listener.
		 */
		private void processResponse(PrepareResponseResult prepResp) throws IOException
		{
			if(this.checkExternalCancellation())
				return;

			this.conversation.responseListener.onResponseReceived(prepResp.receiveEvent);
		}

		/**
		 * setRequestProperty replaces any value already set on the connection for the same key.
		 */
		private void sendHeaders(HttpURLConnection connection)
		{
			for(Map.Entry<String, String> entry: this.requestHeaders.entrySet())
				connection.setRequestProperty(entry.getKey(), entry.getValue());
		}

		/**
		 * Prepares and sends one request. It returns the connection, with the body already written
		 * and the output closed, ready for prepareForResponse. It returns null after disconnecting
		 * when a request listener or an external cancel stopped the conversation. The proxy,
		 * hostname verifier and SSL factory are chosen again on every iteration, redirects
		 * included.
		 */
		private HttpURLConnection transmitRequest(SendEvent sendEvent, URL requestURL) throws IOException
		{
			if(HttpConversationManager.this.proxyProviderListener != null)
				this.conversation.setProxy(HttpConversationManager.this.proxyProviderListener.onConfigRequired(sendEvent));

			HttpURLConnection conn = this.conversation.openConnection(this.requestParameters, requestURL);

			if(this.logDebugEnabled)
				HttpConversationManager.this.logger.logDebug(this.logTag + "URL connection has been created.", this.traceInfo);

			// TLS settings apply only to HTTPS connections. A null verifier or a null factory
			// leaves the connection's own default in place.
			if(conn instanceof HttpsURLConnection)
			{
				HttpsURLConnection httpsConnection = (HttpsURLConnection) conn;

				if(HttpConversationManager.this.hostnameVerifierListener != null)
				{
					HostnameVerifier verifier = HttpConversationManager.this.hostnameVerifierListener.onConfigRequired(sendEvent);

					if(verifier != null)
						httpsConnection.setHostnameVerifier(verifier);
				}

				// Receives the snapshot arrays, which are null when none were added, so the
				// listener builds a factory from this conversation's trust and key managers.
				SSLSocketFactory factory = HttpConversationManager.this.sslSocketFactoryListener.onFactoryNeeded(sendEvent, this.trustManagers, this.keyManagers);
				if(factory != null)
					httpsConnection.setSSLSocketFactory(factory);
			}

			boolean tracing = this.traceRequest != null;

			if(tracing)
				this.traceRequest.markSending();
			Object requestHeaderCancellationResult = this.conversation.requestListener == null ? null : this.conversation.requestListener.onRequestHeaderSending(sendEvent);

			// A header-listener result is ignored when the conversation was already cancelled
			// externally. That case is then handled by the cancellation check further down.
			if(!sendEvent.isCancelledExternally() && requestHeaderCancellationResult != null)
			{
				if(this.conversation.flowListener != null)
					this.conversation.flowListener.onCancellationByRequestListener(new CancellationEvent(requestHeaderCancellationResult));

				if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP conversation has been canceled by a request listener.", this.traceInfo);

				conn.disconnect();

				return null;
			}

			// From here on, the maps seen through SendEvent views are read-only and a put on them
			// throws UnsupportedOperationException. The puts below write to the backing map
			// directly, so they still work.
			this.requestHeadersParamsModifiable = false;
			if(tracing)
			{
				this.requestHeaders.put("SAP-PASSPORT", this.traceRequest.getPassportHttpHeader());
				this.requestHeaders.put("X-CorrelationID", this.traceRequest.getCorrelationIDHttpHeader());
			}
			this.requestHeaders.put("X-SAP-CorrelationID", Supportability.getInstance().getClientLogManager(context).getSMPCorrelationId());
			
			this.sendHeaders(conn);
			// An output stream is opened only for connections set up for output. Without one, no
			// writer is created and TransmitEvent carries a null stream.
			OutputStream origOS = conn.getDoOutput() ? conn.getOutputStream() : null;
			HttpRequestOutputStream os = origOS == null ? null : new HttpRequestOutputStream(this, origOS);

			OutputStreamWriter writer = null;

			if(origOS != null)
			{
				String contentType = this.requestHeaders.get("Content-Type");
				if(contentType != null)
				{
					String[] contentTypeParts = contentType.split(";");

					if(contentTypeParts.length > 0)
					{
						String contentTypeValue = contentTypeParts[0];

						for(int i = 1; i < contentTypeParts.length; i++)
							if(contentTypeParts[i].trim().startsWith("charset="))
							{
								contentTypeValue += ";" + contentTypeParts[i];
								break;
							}

						Matcher matcher = CONTENT_TYPE_VALUES_REGEX.matcher(contentTypeValue);
						if(matcher.matches())
						{
							String acquired = matcher.group(2);
							if(acquired == null)
								acquired = matcher.group(3);

							String charsetName = acquired != null ? acquired.toUpperCase() : contentTypeValue.startsWith("text/") ? "ISO-8859-1" : null;
				
							if(charsetName != null)
								try
								{
									if(Charset.isSupported(charsetName))
									{
										Charset cs = Charset.forName(charsetName);
										writer = new OutputStreamWriter(os, cs);
									}
								}
								catch(IllegalCharsetNameException cse)
								{
									if(this.logWarningEnabled)
										HttpConversationManager.this.logger.logWarning(this.logTag + "HTTP request Content-type charsetName was =\"" + charsetName + "\" that is illegal", cse, this.traceInfo);
								}
						}
					}
				}
			}
			
			TransmitEvent transmitEvent = new TransmitEvent(os, writer);
			Object requestBodyCancellationResult = null;
			
			// Checked after the output stream is opened, so a cancel here closes it and
			// disconnects before the body is written.
			if(this.checkExternalCancellation())
			{
				if(origOS != null)
					origOS.close();

				conn.disconnect();
				return null;
			}
			if(tracing)
			{
				String protocol = conn.getRequestMethod() + " " + requestURL.toExternalForm() + " HTTP/1.1";
				this.traceRequest.setRequestLine(protocol);
				this.traceRequest.setRequestHeaders(this.requestHeaders);
				if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "URL connection has been created.", this.traceInfo);
			}

			boolean cancelled = false;
			try
			{
				// A request listener can stop the body in two ways. It can throw
				// CancellationException, which reports a null result, or it can return a non-null
				// result.
				requestBodyCancellationResult = this.conversation.requestListener == null ? null : this.conversation.requestListener.onRequestBodySending(transmitEvent);
			}
			catch(CancellationException cancelExc)
			{
				cancelled = true;

				if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP request has been canceled.", cancelExc, this.traceInfo);
			}
			finally
			{
				// The writer is flushed before the underlying stream is closed. If that flush
				// fails, the stream is closed and the connection dropped, and the IOException goes
				// on to run(), which reports a communication error.
				if(writer != null)
					try
					{
						writer.flush();
					}
					catch(IOException flushExc)
					{
						try
						{
							origOS.close();
						}
						finally
						{
							conn.disconnect();
						}
						throw flushExc;
					}

				// The byte count comes from the wrapping HttpRequestOutputStream. Without an
				// output stream, a traced request records 0 bytes sent.
				if(origOS != null)
				{
					if(tracing)
						this.traceRequest.setByteCountSent(os.getByteCounter());
					origOS.flush();
					origOS.close();
				}
				else if(tracing)
				{
					this.traceRequest.setByteCountSent(0);
				}

				if(cancelled)
				{
					if(this.conversation.flowListener != null)
						this.conversation.flowListener.onCancellationByRequestListener(new CancellationEvent(null));

					if(this.logDebugEnabled)
						HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP conversation has been canceled by a request listener.", this.traceInfo);

					conn.disconnect();
				}
			}

			if(cancelled)
				return null;
			
			if(requestBodyCancellationResult != null)
			{
				if(this.conversation.flowListener != null)
					this.conversation.flowListener.onCancellationByRequestListener(new CancellationEvent(requestBodyCancellationResult));

				if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP conversation has been canceled by a request listener.", this.traceInfo);

				conn.disconnect();

				return null;
			}

			return conn;
		}

		/**
		 * Only sets the flag. I/O already in progress is not interrupted. The flag is seen at the
		 * next stage check or filter chain step.
		 */
		@Override public void cancel()
		{
			this.cancelledExternally = true;
		}

		@Override public boolean isCancelled()
		{
			return this.cancelledExternally;
		}
		
		/**
		 * Each loop pass is one request and response. A restart or redirect continues the loop,
		 * passing through both finally blocks, so the response stream is closed and the connection
		 * dropped first. Delivery, cancellation and communication errors leave the loop. The outer
		 * finally calls onCompletion on every exit path.
		 */
		@Override public void run()
		{
			if(ETMChecker.isETMPresent())
			{
				ElapsedTimeMeter etm = ElapsedTimeMeter.getInstance();
				etm.start(IID_CONVERSATION, "HTTP Conversation Flow", false);
			}

			try
			{
				URL originalRequestURL = this.conversation.getURL();

				if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP conversation has been started. Request URL: " + originalRequestURL);

				URL requestURL = originalRequestURL;
				// Only advanced while the elapsed-time meter is present, because it exists just to
				// label iteration measurements.
				int iteration = 0;

				while(true)
				{
					if(ETMChecker.isETMPresent())
					{
						if(iteration > 0)
						{
							ElapsedTimeMeter etm = ElapsedTimeMeter.getInstance();
							etm.stop(IID_CONVERSATION_ITER);
						}
						
						iteration++;
						
						ElapsedTimeMeter etm = ElapsedTimeMeter.getInstance();
						etm.start(IID_CONVERSATION_ITER, "Iteration no. " + iteration, false);
					}

					// Each iteration starts its own trace request when tracing is active.
					// traceInfo keeps its previous value when startRequest returns null.
					E2ETrace e2eTrace = Supportability.getInstance().getE2ETrace();
					if(e2eTrace != null)
					{
						this.traceRequest = e2eTrace.startRequest();
						if(this.traceRequest != null)
						{
							traceInfo = traceRequest.getTraceInfo();
							this.responseByteCount = 0;
						}
					}

					if(this.logDebugEnabled)
						HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP request started.", this.traceInfo);
					HttpURLConnection httpUrlConn = null;
					SendEvent sendEvent = new SendEvent();

					if(ETMChecker.isETMPresent())
					{
						ElapsedTimeMeter etm = ElapsedTimeMeter.getInstance();
						etm.start(IID_REQFILTERS, "Request Filter chain execution", false);
					}

					// Returning here skips the inner finally blocks, which do not exist yet, but
					// the outer finally still runs.
					if(this.filterRequest(sendEvent))
						return;

					try
					{
						if(ETMChecker.isETMPresent())
						{
							ElapsedTimeMeter etm = ElapsedTimeMeter.getInstance();
							etm.next(IID_REQTRANSMIT, "Request transmission");
						}

						httpUrlConn = this.transmitRequest(sendEvent, requestURL);

						if(httpUrlConn == null)
							return;

						PrepareResponseResult prepareResult = this.prepareForResponse(httpUrlConn, sendEvent);

						try
						{
							if(ETMChecker.isETMPresent())
							{
								ElapsedTimeMeter etm = ElapsedTimeMeter.getInstance();
								etm.start(IID_RESPFILTERS, "Response Filter chain execution (iteration no. " + iteration + ")", false);
							}

							// A positive result stops the conversation and a negative one restarts
							// it. The restart path reopens the header maps and goes back to the
							// URL first requested, not the last redirect target.
							int r = this.filterResponse(prepareResult);
							if(r > 0)
								return;
							else if(r < 0)
							{
								// Restart from the originally requested URL
								this.requestHeadersParamsModifiable = true;
								requestURL = originalRequestURL;
								continue;
							}

							if(ETMChecker.isETMPresent())
							{
								ElapsedTimeMeter etm = ElapsedTimeMeter.getInstance();
								etm.next(IID_RESPEVAL, "Response final evaluation");
							}

							int status = prepareResult.receiveEvent.getResponseStatusCode();

							// 304, success and error statuses are delivered. Other 3xx codes are
							// followed here: 302 redirects, while 304 and 404 reach the response
							// listener.
							if(status == 304 || status < 300 || status >= 400)
								this.processResponse(prepareResult);
							else
							{
								List<String> locations = prepareResult.receiveEvent.getResponseHeaders().get("Location");

								// The header map is case-insensitive, so a "location" header also
								// matches. A missing or repeated header ends the conversation as a
								// communication error.
								if(locations == null || locations.size() != 1)
									throw new IOException("No or more than one location header in redirect message");

								String newLocation = locations.get(0);

								if(newLocation.length() > 0 && newLocation.charAt(0) == '/')
								{
									// It's a relative URL! Let's expand it.
									if(requestURL.getPort() > 0)
										newLocation = requestURL.getProtocol() + "://" + requestURL.getHost() + ":" + requestURL.getPort() + newLocation;
									else
										newLocation = requestURL.getProtocol() + "://" + requestURL.getHost() + newLocation;
								}

								requestURL = new URL(newLocation);

								if(HttpConversationManager.this.redirectWhitelist != null)
									if(!HttpConversationManager.this.redirectWhitelist.isValid(requestURL))
										throw new InvalidRedirectUrlException(requestURL);

								// Following a redirect does not use up restartCount. The header
								// maps become writable again for the next iteration's filters.
								this.requestHeadersParamsModifiable = true;
								continue;
							}
						}
						finally
						{
							// Runs after every response-processing outcome, restart and redirect
							// included, so each iteration records its received bytes.
							if(traceRequest != null)
							{
								traceRequest.setByteCountReceived(this.responseByteCount);
								if(this.logDebugEnabled)
									HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP response has been processed.", this.traceInfo);
							}

							// Cookie acceptance is switched off while the response stream closes.
							// The nested finally turns it back on even if close throws.
							SAPCookieManager.getInstance().setAcceptingCookies(false);
							try
							{
								prepareResult.originalStream.close();
							}
							finally
							{
								SAPCookieManager.getInstance().setAcceptingCookies(true);
							}
						}
					}
					catch(IOException transmissionExc)
					{
						if(this.conversation.flowListener != null)
							this.conversation.flowListener.onCommunicationError(transmissionExc);
						
						if(this.logErrorEnabled)
							HttpConversationManager.this.logger.logError(this.logTag + "IOException occured during connecting to the server", transmissionExc, this.traceInfo);
					}
					finally
					{
						// Ends this iteration's trace request even when the connection could not
						// be opened.
						if(traceRequest != null)
						{
							traceRequest.endRequest();
							if(this.logDebugEnabled)
								HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP request finished.", this.traceInfo);
						}
						// The connection is only non-null when transmitRequest returned one.
						// Cookie acceptance is again suspended just for the disconnect.
						if(httpUrlConn != null)
						{
							SAPCookieManager.getInstance().setAcceptingCookies(false);
							try
							{
								httpUrlConn.disconnect();
							}
							finally
							{
								SAPCookieManager.getInstance().setAcceptingCookies(true);
							}
						}
					}

					// Reached after the response was delivered or an IOException was reported.
					// Only the restart and redirect paths skip it with continue.
					break;
				}
			}
			finally
			{
				if(this.conversation.flowListener != null)
					this.conversation.flowListener.onCompletion();

				if(this.logDebugEnabled)
					HttpConversationManager.this.logger.logDebug(this.logTag + "HTTP conversation has been ended.");

				if(ETMChecker.isETMPresent())
				{
					ElapsedTimeMeter etm = ElapsedTimeMeter.getInstance();
					etm.stop(IID_CONVERSATION);
				}
			}
		}
		
		/**
		 * Carries what the cancelling filter or listener returned. The result is null for external
		 * cancellation and for a CancellationException thrown by the body listener.
		 */
		private final class CancellationEvent extends BaseEvent implements ICancellationEvent
		{
			private final Object result;

			private CancellationEvent(Object result)
			{
				this.result = result;
			}

			@Override public Object getResult()
			{
				return this.result;
			}
		}
		
		/**
		 * Snapshot of one response for filters, detectors and the response listener. Stream and
		 * reader both read through the same buffered source, which the filter chain rewinds.
		 */
		private final class ReceiveEvent extends BaseEvent implements IReceiveEvent
		{
			private final ISendEvent sendEvent;
			private final URL responseUrl;
			private final int responseStatusCode;
			private final String responseContentType;
			private final Map<String, List<String>> responseHeaders;
			private final InputStream stream;
			private final InputStreamReader reader;

			private ReceiveEvent(ISendEvent sendEvent, URL responseUrl, int responseStatusCode, String responseContentType, Map<String, List<String>> responseHeaders, InputStream stream, InputStreamReader reader)
			{
				this.sendEvent = sendEvent;
				this.responseUrl = responseUrl;
				this.responseStatusCode = responseStatusCode;
				this.responseContentType = responseContentType;
				// A case-insensitive TreeMap makes header lookups such as "Location" independent
				// of case. It cannot hold a null key, so the status line entry, which
				// HttpURLConnection reports under a null key, is stored under "".
				this.responseHeaders = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);

				for(Map.Entry<String, List<String>> e: responseHeaders.entrySet())
					this.responseHeaders.put(e.getKey() == null ? "" : e.getKey(), e.getValue());
				
				this.stream = stream;
				this.reader = reader;
			}

			@Override public String getContentType()
			{
				return this.responseContentType;
			}

			@Override public InputStreamReader getReader()
			{
				return this.reader;
			}

			@Override public Map<String, List<String>> getResponseHeaders()
			{
				return this.responseHeaders;
			}

			@Override public int getResponseStatusCode()
			{
				return this.responseStatusCode;
			}

			@Override public URL getResponseURL()
			{
				return this.responseUrl;
			}

			@Override public ISendEvent getSendEvent()
			{
				return this.sendEvent;
			}

			@Override public InputStream getStream()
			{
				return this.stream;
			}

		}
		
		/**
		 * Request body event. The stream is null when the connection has no output, and the writer
		 * is null when no charset could be derived from Content-Type.
		 */
		private final class TransmitEvent extends SendEvent implements ITransmitEvent
		{
			private final OutputStream stream;
			private final OutputStreamWriter writer;

			private TransmitEvent(OutputStream stream, OutputStreamWriter writer)
			{
				super();
				this.stream = stream;
				this.writer = writer;
			}
			
			@Override public OutputStream getStream()
			{
				return this.stream;
			}

			@Override public OutputStreamWriter getWriter()
			{
				return this.writer;
			}
			
		}
		
		/**
		 * Request-side event whose header and parameter maps are live views over the flow's maps
		 * rather than copies.
		 */
		private class SendEvent extends BaseEvent implements ISendEvent
		{
			private SendEvent()
			{
			}

			@Override public HttpMethod getMethod()
			{
				return ConversationFlow.this.conversation.getMethod();
			}

			@Override public Map<String, String> getRequestHeaders()
			{
				return new InternalMap<String, String>(ConversationFlow.this.requestHeaders);
			}

			@Override public Map<String, String> getRequestParameters()
			{
				return new InternalMap<String, String>(ConversationFlow.this.requestParameters);
			}

			@Override public final URL getRequestURL()
			{
				return ConversationFlow.this.conversation.getURL();
			}

			/**
			 * Picks the writable map or its read-only view on every call. A view handed to a
			 * filter therefore turns read-only once the headers are sent and writable again after
			 * a restart or redirect. A keySet or entrySet taken earlier keeps the access it had
			 * when obtained.
			 */
			private class InternalMap <K, V> implements Map<K, V>
			{
				private final Map<K, V> originalMap;
				private final Map<K, V> closedMap;

				private InternalMap(Map<K, V> originalMap)
				{
					this.originalMap = originalMap;
					this.closedMap = Collections.unmodifiableMap(originalMap);
				}
				
				private Map<K, V> getMap()
				{
					return ConversationFlow.this.requestHeadersParamsModifiable ? this.originalMap : this.closedMap;
				}
				
				@Override public void clear()
				{
					this.getMap().clear();
				}

				@Override public boolean containsKey(Object key)
				{
					return this.getMap().containsKey(key);
				}

				@Override public boolean containsValue(Object value)
				{
					return this.getMap().containsValue(value);
				}

				@Override public Set<java.util.Map.Entry<K, V>> entrySet()
				{
					return this.getMap().entrySet();
				}

				@Override public boolean equals(Object o)
				{
					return this.getMap().equals(o);
				}

				@Override public V get(Object key)
				{
					return this.getMap().get(key);
				}

				@Override public int hashCode()
				{
					return this.getMap().hashCode();
				}

				@Override public boolean isEmpty()
				{
					return this.getMap().isEmpty();
				}

				@Override public Set<K> keySet()
				{
					return this.getMap().keySet();
				}

				@Override public V put(K key, V value)
				{
					return this.getMap().put(key, value);
				}

				@Override public void putAll(Map<? extends K, ? extends V> arg0)
				{
					this.getMap().putAll(arg0);
				}

				@Override public V remove(Object key)
				{
					return this.getMap().remove(key);
				}

				@Override public int size()
				{
					return this.getMap().size();
				}

				@Override public Collection<V> values()
				{
					return this.getMap().values();
				}
			}
		}
		
		/**
		 * Shared base of all events. Every event of one flow returns the same conversation
		 * context, the manager context and the flow's observer snapshot.
		 */
		private class BaseEvent implements IBaseEvent
		{
			@Override public final IContext getConversationContext()
			{
				return ConversationFlow.this.conversationContext;
			}

			@Override public final IContext getManagerContext()
			{
				return HttpConversationManager.this.managerContext;
			}

			@Override public <T extends IObserver> Collection<T> getObserversByType(Class<T> clazz)
			{
				return ConversationFlow.this.getObserversByType(clazz);
			}

			@Override public final boolean isCancelledExternally()
			{
				return ConversationFlow.this.cancelledExternally;
			}
		}
		
		/**
		 * Pairs the buffered stream with the event built over it. The filter chain rewinds the
		 * stream through mark and reset, and run() closes it after each iteration.
		 */
		private final class PrepareResponseResult
		{
			private final InputStream originalStream;
			private final ReceiveEvent receiveEvent;

			private PrepareResponseResult(InputStream originalStream, ReceiveEvent receiveEvent)
			{
				this.originalStream = originalStream;
				this.receiveEvent = receiveEvent;
			}
		}
	}
}
