/*
 * Detects a SAML2 challenge in an HTTP response and answers it by starting SAML2AuthActivity,
 * blocking the filtering thread until that flow signals completion. filter takes the first config
 * offered by the providers, checks for a challenge through a header, the URL query or a scan of
 * the HTML body, and then cancels, restarts the conversation, or passes on to the chain. The lock,
 * latch, current endpoint and success holder are static, so they are shared by every instance and
 * thread. Only one UI flow runs at a time; threads targeting the same finish endpoint join it, and
 * others wait. saml2AuthenticationCompleted opens the latch and releases all waiters.
 */
package com.sap.smp.client.httpc.authflows;

import android.content.Context;
import android.content.Intent;

import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.filters.IResponseFilter;
import com.sap.smp.client.httpc.filters.IResponseFilterChain;
import com.sap.smp.client.httpc.utils.BoundedBufferedReader;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Response filter that responds to a SAML2 challenge
 */
class SAML2ResponseFilter implements IResponseFilter {

    /**
     * Intent extra keys; they are prefixed with the application's package name when put on the
     * intent.
     */
    static final String EXTRA_FINISH_ENDPOINT = ".FinishEndpoint";
    static final String EXTRA_FINISH_ENDPOINT_PARAM = ".FinishEndpointParam";
    private static final String SAMLREQUEST = "SAMLRequest";
    /**
     * Key in the per-conversation state map marking that the current request is a restart after a
     * successful SAML2 authentication.
     */
    private static final String SUCCESS_INDICATOR = "success_indicator";
    
    /**
     * Finds the start of an input tag; the trailing whitespace keeps tags such as "<inputx" from
     * matching.
     */
    private static final Pattern INPUT_PATTERN = Pattern.compile("<input\\s", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * Ends an input tag at the first ">" or "/>" found after its start.
     */
    private static final Pattern INPUT_END_PATTERN = Pattern.compile("/?>",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * Matches the name attribute with either quote style in any case, e.g. name='samlrequest' or
     * NAME="SAMLRequest".
     */
    private static final Pattern SAML_CHALLENGE_PATTERN = Pattern.compile("name=['\"]" + SAMLREQUEST +"['\"]",Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * Guards the check-and-set of currentEndpoint together with the creation of cdl and
     * successHolder.
     */
    private static final ReentrantLock LOCK= new ReentrantLock();
    /**
     * Finish endpoint of the UI flow now running, or null when none is running.
     */
    private static volatile String currentEndpoint = null;
    private static volatile CountDownLatch cdl;
    /**
     * One-element array holding the outcome of the running flow; a new array starts false.
     */
    volatile static boolean[] successHolder;
    
    private final Context appContext;
    private final List<SAML2ConfigProvider> providers;
    private final ClientLogger logger;

    /**
     * Creates the instance with the provided configuration
     * 
     * @param context
     *            the static application-provided context that should be used when starting the activity for the SAML2 auth.
     */
    SAML2ResponseFilter(List<SAML2ConfigProvider> providers, Context context) {
        this.providers = providers;
        this.appContext = context;

        this.logger = Supportability.getInstance().getClientLogger(context, "com.sap.smp.authflows");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.smp.client.httpc.filters.IResponseFilter#getDescriptor()
     */
    @Override
    public Object getDescriptor() {
        return FilterDescriptors.SAML2_RESPF;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.smp.client.httpc.filters.IResponseFilter#filter(com.sap.smp.client.httpc.events.IReceiveEvent, com.sap.smp.client.httpc.filters.IResponseFilterChain)
     */
    @Override
    public Object filter(IReceiveEvent response, IResponseFilterChain chain) throws IOException {
        // check for SAML2 challenge
        if(ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
            logger.logDebug("Asking for SAML2 configuration from provider.");
        
        SAML2Config config = null;
        // Providers are asked in list order and the first non-null config wins; an empty list
        // leaves config null.
        for(SAML2ConfigProvider provider : providers) {
            config = provider.onSAML2Challenge(response);
            if(config != null) {
                break;
            }
        }
        
        // Looked up without creating it, so it is null if this filter has never stored state for
        // the conversation.
        Map<String, Object> stateMap = response.getConversationContext().getStateMap(
                SAML2ResponseFilter.class.getSimpleName(), false);
        
        if(this.hasSAMLChallenge(response, config)) {
            
            // protect against infinite loops due to 
            // restarting because auth was successful but problem still persists
            if(stateMap != null && stateMap.containsKey(SUCCESS_INDICATOR)) {
                return SAML2AuthCancellation.DOUBLE_CHALLENGE;
            }
            
            if(config != null) {
                // if config provided by the IoC, then perform authentication
                
                if(performSaml2Authentication(logger, ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()), ClientLogLevel.ERROR
                                .isEnabled(logger.getLogLevel()), appContext, config.finishEndpoint, config.finishEndpointParam)) {
                    
                    if(ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
                        logger.logDebug("SAML2 challenge has been successfully answered. Restarting conversation.");
                    
                    // Created only now, because this is the first point where state has to be
                    // stored.
                    if(stateMap == null)
                        stateMap = response.getConversationContext().getStateMap(SAML2ResponseFilter.class.getSimpleName(), true);
                    
                    stateMap.put(SUCCESS_INDICATOR, true);  // mark request as restart
                    return IResponseFilter.RESTART_SIGNAL;
                    
                } else {
                    // auth was cancelled / failed
                    
                    if(ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
                        logger.logDebug("Unable to answer SAML2 challenge successfully (most likely: authentication has failed in the WebView)." +
                                " Cancelling conversation.");
                    
                    return SAML2AuthCancellation.UNSUCCESSFUL_AUTH;
                }
            } else {
                // no SAML2 config provided by the IoC
                
                if(ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
                    logger.logDebug("No SAML2 config has been provided. Unable to respont to challenge. Cancelling conversation.");
                
                return SAML2AuthCancellation.NO_CONFIG;
            }
            
        }

        // maybe response corresponds to a restart request following a successful authentication,
        // clear the mark for this
        if(stateMap != null)
            stateMap.remove(SUCCESS_INDICATOR);

        return chain.filter();
    }

    /**
     * Checks run from cheapest to most expensive: configured header, status code, content type,
     * URL query, and finally a scan of the whole body. A header match returns true before the
     * status code is looked at.
     */
    private boolean hasSAMLChallenge(IReceiveEvent response, SAML2Config config) {
        if(config != null && config.header != null && config.header.length() > 0) {
            // this is a shortcut for avoiding unnecessarily parsing a potentially large response body
            if(response.getResponseHeaders().containsKey(config.header)) {
                
                if(ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
                    logger.logDebug("SAML2 challenge detected using identifying header: " + config.header);
                
                return true;
            }
        }

        if(ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
            logger.logDebug("Inspecting response for SAML2 challenge.");

        // error response codes can't carry SAML2 bodies
        if(response.getResponseStatusCode() >= 400) {
            
            if(ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
                logger.logDebug("Response status code is >= 400 --> no SAML2 challenge. Status code: " + response.getResponseStatusCode());
            
            return false;
        }

        // content type must exist and must be html, otherwise we will not have a SAMLRequest
        // field in the response body
        List<String> contentTypes = response.getResponseHeaders().get("Content-Type");
        if(contentTypes == null || contentTypes.isEmpty()) {
            if(ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
                logger.logDebug("Response content type is not present --> no SAML2 challenge.");

            return false;
        }

        // Only the first Content-Type value is checked; startsWith accepts "text/html;
        // charset=UTF-8" but is case-sensitive, so "Text/HTML" is rejected.
        String ct = contentTypes.get(0);
        if (ct == null || !ct.startsWith("text/html")) {

            if(ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
                logger.logDebug("Response content type is not 'text/html' --> no SAML2 challenge. Content type: " + ct);

            return false;
        }
        
        logger.logDebug("URL :" + response.getResponseURL().toExternalForm());
        // check if the url has the saml string present
        if ( (response.getResponseURL().getQuery() != null) && (response.getResponseURL().getQuery().indexOf(SAMLREQUEST) != -1) ) {
            if(ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel()))
                logger.logDebug("Found SAMLRequest parameter in request query params. SAML2 challenge detected");

            return true;
        }
        
        // Reading here consumes the response body through the event's reader.
        InputStreamReader origReader = response.getReader();
        BoundedBufferedReader bufReader = new BoundedBufferedReader(origReader);
        // read entire response body for further processing
        StringBuilder bodyBuff = new StringBuilder();
        String line;
        try {
            while((line = bufReader.readLine()) != null) {
                bodyBuff.append(line).append("\n");
            }
        } catch(IOException e) {
            if (ClientLogLevel.ERROR.isEnabled(logger.getLogLevel())) {
                logger.logError(
                        "Error reading response body line-by-line. SAML2 challenge detection failed.", e);
            }
            return false;
        }

        boolean hasSAMLChallenge = false;
        Matcher inputStartMatcher = INPUT_PATTERN.matcher(bodyBuff);
        Matcher inputEndMatcher = INPUT_END_PATTERN.matcher(bodyBuff);
        Matcher samlRequestMatcher = SAML_CHALLENGE_PATTERN.matcher(bodyBuff);
        
        // For each input tag, the SAML matcher is limited to the text between the tag start and
        // its closing ">". For <input type="hidden" name="SAMLRequest" value="x"> the region
        // covers all attributes and the match succeeds. The loop stops at the first hit.
        while(inputStartMatcher.find() && !hasSAMLChallenge) {
            int inputStartIndex = inputStartMatcher.start();
            if(inputEndMatcher.find(inputStartIndex)) {
                // Setting a region resets the matcher, so each find searches only the current tag.
                samlRequestMatcher.region(inputStartIndex, inputEndMatcher.start());
                if(samlRequestMatcher.find()) {
                    hasSAMLChallenge = true;
                }
            }
        }

        if(hasSAMLChallenge) {
            logger.logDebug("SAML2 challenge was detected by inspection of the HTML response body.");
        } else {
            logger.logDebug("No SAML2 challenge was detected after inspecting the HTML response body.");
        }

        return hasSAMLChallenge;
    }
    
    /**
     * Starts a new UI flow or joins the running one for the same finish endpoint, then waits for
     * it and returns its outcome. It must be called off the thread that runs the activity, since
     * it blocks.
     */
    private static boolean performSaml2Authentication(ClientLogger logger, boolean logDebug, boolean logError, Context context, String finishEndpoint, String finishEndpointParam) {
        
        if(logDebug)
            logger.logDebug("Attempting to acquire global lock for checking the current finish endpoint. Targeted endpoint: " + finishEndpoint);

        LOCK.lock();
        if(logDebug)
            logger.logDebug("Lock acquired. Checking whether current endpoint is the target endpoint.");

        // wait until no activity for a different finish endpoint is running
        while(currentEndpoint != null && !currentEndpoint.equals(finishEndpoint)) {
            if(logDebug)
                logger.logDebug("Current endpoint differs from targeted one. Waiting for it's completion. Current endpoint: " + currentEndpoint);
            
            // The latch is read under the lock so the thread waits on the latch of the flow it
            // just observed.
            CountDownLatch cdl = SAML2ResponseFilter.cdl;
            // The lock is released before waiting so other threads can inspect or join flows
            // meanwhile.
            LOCK.unlock();
            try {
                cdl.await();
            } catch(InterruptedException e) {
                if(logError)
                    logger.logError("Waiting on latch was interrupted when waiting for the completion of the previous UI flow", e);
                
                throw new IllegalStateException("Waiting on latch was interrupted", e);
            }
            LOCK.lock();
            if(logDebug)
                logger.logDebug("Attempting to acquire global lock to retry checking the current finish endpoint. Targeted endpoint: " + finishEndpoint);

            if(logDebug)
                logger.logDebug("Lock acquired. Retrying check whether current endpoint is the target endpoint.");
        }
        
        // when we are here, the lock has been acquired
        if(currentEndpoint == null) {
            if(logDebug)
                logger.logDebug("No WebView is being shown currently. Start the activity...");
            
            // A fresh latch and holder are published before the activity starts, still under the
            // lock, so joining threads see the new flow's objects.
            cdl = new CountDownLatch(1);
            currentEndpoint = finishEndpoint;
            successHolder = new boolean[1];
            Intent i = new Intent(context, SAML2AuthActivity.class);
            i.putExtra(context.getPackageName() + EXTRA_FINISH_ENDPOINT, finishEndpoint);
            i.putExtra(context.getPackageName() + EXTRA_FINISH_ENDPOINT_PARAM, finishEndpointParam);
            // The new-task flag is needed because the context is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // starting the activity from a non-activity context
            context.startActivity(i);
            
            if(logDebug)
                logger.logDebug("Activity started for authenticating against target finish endpoint: " + finishEndpoint);
        }
        
        
        // do the normal await flow
        CountDownLatch cdl = SAML2ResponseFilter.cdl;
        boolean[] sh = successHolder;
        LOCK.unlock(); // release the global lock
        
        if(logDebug)
            logger.logDebug("Awaiting for UI flow to finish authentication to target finish endpoint: " + finishEndpoint);
        
        try {
            // The wait has no timeout; it ends only when saml2AuthenticationCompleted counts the
            // latch down.
            cdl.await();
        } catch(InterruptedException e) {
            if(logError)
                logger.logError("Waiting on latch was interrupted when waiting for the UI flow of the target finish endpoint to complete: " + finishEndpoint, e);
            
            throw new IllegalStateException("Waiting on latch was interrupted", e);
        }

        if(logDebug)
            logger.logDebug("Target finish endpoint UI flow completed: " + finishEndpoint);
        
        // Returns false unless the flow's holder element was set to true before the latch opened.
        return sh[0];
    }

    /**
     * Ends the running flow. It may only be called after a flow has started, because cdl is null
     * until the first one. The endpoint is cleared before the latch opens, so woken threads
     * waiting on another endpoint see null and can start their own flow.
     */
    static void saml2AuthenticationCompleted() {
        CountDownLatch latch = SAML2ResponseFilter.cdl;
        SAML2ResponseFilter.currentEndpoint = null;
        latch.countDown();
    }
}
