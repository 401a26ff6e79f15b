/*
 * Connects a connector obtained from a_2 to the rest of the program, and lets callers register
 * listeners and log events before that connector exists. The constructor stores a starting
 * registrar and logger, then asks the connector to call back. Until the callback,
 * getListenerRegistrar and getEventLogger hand out lambdas that forward to whatever the volatile
 * fields hold at call time. When the callback fires, onConnectorAvailable registers an
 * AnalyticsEventListener under origin "clx", or "crash" as a fallback. On success it replays
 * queued listeners and swaps both fields under the object's lock.
 */
package analytics;

import android.os.Bundle;

import b9.a_2;

import h8.g_2;

import j8.b_2;
import j8.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Bridges Crashlytics and Firebase Analytics once the analytics connector becomes available. */
public class AnalyticsBridge {

  private final a_2 analyticsConnector;
  /**
   * Volatile because lambdas given out earlier read it from other threads, and
   * onConnectorAvailable replaces it after construction.
   */
  private volatile b_2 listenerRegistrar;
  private volatile i8.a_2 analyticsLogger;
  private final List<j8.a_2> pendingListeners;

  public AnalyticsBridge(a_2 analyticsConnector) {
    this(analyticsConnector, new c_2(), new i8.f_2());
  }

  public AnalyticsBridge(
      a_2 analyticsConnector,
      b_2 listenerRegistrar,
      i8.a_2 analyticsLogger) {
    this.analyticsConnector = analyticsConnector;
    this.listenerRegistrar = listenerRegistrar;
    this.pendingListeners = new ArrayList<>();
    this.analyticsLogger = analyticsLogger;
    // Runs last, so every field is already set even if the connector calls back at once.
    registerWhenAvailable();
  }

  private void registerWhenAvailable() {
    analyticsConnector.a(
        provider -> {
          onConnectorAvailable(provider);
        });
  }

  public b_2 getListenerRegistrar() {
    // The lambda reads the field only when invoked, so a registrar handed out early follows the
    // later swap; its parameter is a listener that shadows the field name.
    return listenerRegistrar ->
        addListener(listenerRegistrar);
  }

  public i8.a_2 getEventLogger() {
    return (s, bundle) -> logEvent(s, bundle);
  }

  private void logEvent(String name, Bundle bundle) {
    analyticsLogger.a(name, bundle);
  }

  private void addListener(j8.a_2 listener) {
    // Shares the lock with the swap in onConnectorAvailable, so a listener added during the replay
    // is either queued before it or sent to the new registrar, never lost.
    synchronized (this) {
      // Keep handlers added before analytics is available so they can be handed over later.
      if (listenerRegistrar instanceof c_2) {
        pendingListeners.add(listener);
      }
      listenerRegistrar.a(listener);
    }
  }

  private void onConnectorAvailable(b9.b_2 task) {
    g_2.f().b("AnalyticsConnector now available.");
    b8.a_2 analyticsConnector = (b8.a_2) task.get();
    i8.e_2 analyticsAdapter = new i8.e_2(analyticsConnector);
    AnalyticsEventListener analyticsEventListener = new AnalyticsEventListener();
    if (registerCrashlyticsListener(analyticsConnector, analyticsEventListener) != null) {
      g_2.f().b("Registered Firebase Analytics listener.");

      i8.d_2 crashAnalyticsListener = new i8.d_2();
      i8.c_2 analyticsDeferredProxy =
          new i8.c_2(analyticsAdapter, 500, TimeUnit.MILLISECONDS);
      // Replay and swap happen in one locked block so addListener sees either the old registrar
      // with its queue or the new one.
      synchronized (this) {
        for (j8.a_2 listener : pendingListeners) {
          crashAnalyticsListener.a(listener);
        }
        analyticsEventListener.setCrashListener(crashAnalyticsListener);
        analyticsEventListener.setClxListener(analyticsDeferredProxy);
        listenerRegistrar = crashAnalyticsListener;
        analyticsLogger = analyticsDeferredProxy;
      }
    } else {
      g_2.f().k("Could not register Firebase Analytics listener; a listener is already registered.");
    }
  }

  /**
   * Returns the first registration accepted, or null when both "clx" and "crash" are refused; the
   * update notice is logged only when the fallback origin succeeds.
   */
  private static b8.a_2.a_3 registerCrashlyticsListener(b8.a_2 analyticsConnector, AnalyticsEventListener listener) {
    b8.a_2.a_3 registration = analyticsConnector.c("clx", listener);
    if (registration == null) {
      g_2.f().b("Could not register AnalyticsConnectorListener with Crashlytics origin.");
      registration = analyticsConnector.c("crash", listener);
      if (registration != null) {
        g_2
            .f()
            .k(
                "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
      }
    }
    return registration;
  }
}
