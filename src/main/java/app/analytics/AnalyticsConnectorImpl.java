/*
 * Routes analytics calls to one shared measurement SDK object, which getInstance builds on first
 * use and reuses afterwards. Property writes and event logging first pass static a_2 checks, and
 * the call is dropped without error when a check returns false. Reads go straight to the SDK, and
 * conditional properties are converted by a_2.b. Listeners are stored per origin in a concurrent
 * map, at most one for each origin, and only the origins "fiam" and "clx" get one.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.h2_2;

import common.Preconditions;

import events.Subscriber;

import firebase.DataCollectionDefaultChange;
import firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import measurementapi.AppMeasurementSdk;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /**
     * Volatile so that a thread which skips the lock in getInstance sees a fully built connector
     * once the field is non-null.
     */
    private static volatile AnalyticsConnector instance = null;
    private final AppMeasurementSdk measurement;
    final Map listeners;

    private AnalyticsConnectorImpl(AppMeasurementSdk sdk) {
        Preconditions.checkNotNull(sdk);
        this.measurement = sdk;
        this.listeners = new ConcurrentHashMap();
    }

    public static AnalyticsConnector getInstance(FirebaseApp app, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The outer test avoids locking after the first build, and the inner test stops two racing
        // threads from each creating a connector.
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    // Capacity 1 because only the data-collection flag is ever put into it; when
                    // app.u() returns false the SDK gets an empty Bundle.
                    Bundle bundle = new Bundle(1);
                    if (app.u()) {
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            throw null;
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }
                    instance = new AnalyticsConnectorImpl(h2_2.f(context, null, null, null, bundle).v());
                }
            }
        }
        // After the first build, the first caller's app and context stay in effect; later
        // arguments are only null-checked.
        return instance;
    }

    private final boolean hasListener(String origin) {
        // An empty origin always counts as free; otherwise an origin is taken when its map entry
        // is present and non-null.
        return (origin.isEmpty() || !this.listeners.containsKey(origin) || this.listeners.get(origin) == null) ? false : true;
    }

    @Override
    public Map getUserProperties(boolean includePrivacyBoundProperties) {
        return this.measurement.getUserProperties(null, null, includePrivacyBoundProperties);
    }

    @Override
    public void setConditionalUserProperty(AnalyticsConnector.ConditionalUserProperty conditionalUserProperty) {
        if (!com.google.firebase.analytics.connector.internal.a_2.g(conditionalUserProperty)) {
            return;
        }
        this.measurement.setConditionalUserProperty(com.google.firebase.analytics.connector.internal.a_2.a(conditionalUserProperty));
    }

    @Override
    public AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnector.AnalyticsConnectorListener listener) {
        Object connectorListener;
        Preconditions.checkNotNull(listener);
        if (!com.google.firebase.analytics.connector.internal.a_2.j(origin)) {
            return null;
        }
        if (hasListener(origin)) {
            return null;
        }
        AppMeasurementSdk sdk = this.measurement;
        // Any other origin reaching this point gets no listener, nothing is stored, and the caller
        // receives null.
        if ("fiam".equals(origin)) {
            connectorListener = new com.google.firebase.analytics.connector.internal.d_2(sdk, listener);
        } else {
            connectorListener = "clx".equals(origin) ? new com.google.firebase.analytics.connector.internal.f_2(sdk, listener) : null;
        }
        if (connectorListener != null) {
            this.listeners.put(origin, connectorListener);
            return new AnalyticsConnector.AnalyticsConnectorHandle() {};
        }
        return null;
    }

    @Override
    public void clearConditionalUserProperty(String userPropertyName, String clearEventName, Bundle clearEventParams) {
        // With a null event name the clear goes straight to the SDK; a named clear event must
        // first pass a_2.e together with its params.
        if (clearEventName != null && !com.google.firebase.analytics.connector.internal.a_2.e(clearEventName, clearEventParams)) {
            return;
        }
        this.measurement.clearConditionalUserProperty(userPropertyName, clearEventName, clearEventParams);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // Replacing null with an empty Bundle means a_2.e, a_2.h and the SDK never see a null
        // params.
        if (params == null) {
            params = new Bundle();
        }
        if (!com.google.firebase.analytics.connector.internal.a_2.j(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a_2.e(name, params)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a_2.h(origin, name, params)) {
            return;
        }
        // a_2.d runs on the same Bundle after all three checks pass, so anything it puts into
        // params is what the SDK logs.
        com.google.firebase.analytics.connector.internal.a_2.d(origin, name, params);
        this.measurement.logEvent(origin, name, params);
    }

    @Override
    public int getMaxUserProperties(String appId) {
        return this.measurement.getMaxUserProperties(appId);
    }

    @Override
    public List getConditionalUserProperties(String origin, String propertyNamePrefix) {
        ArrayList arrayList = new ArrayList();
        // Each Bundle from the SDK is converted by a_2.b in order, and an empty SDK result gives
        // an empty list.
        for (Bundle bundle : (List<Bundle>) this.measurement.getConditionalUserProperties(origin, propertyNamePrefix)) {
            arrayList.add(com.google.firebase.analytics.connector.internal.a_2.b(bundle));
        }
        return arrayList;
    }
}
