/*
 * Declares the measurement calls the app can make. Some write: events, conditional user
 * properties, default event parameters, and session durations given as strings. Others read back
 * the app ids, the current screen, the clock and user properties, which are scoped by origin.
 */
package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The measurement calls open to the app: events, user properties, session settings and reads.
 */
public interface MeasurementApi {
    void setConditionalUserProperty(String origin, String name, Bundle params);

    String getAppInstanceId();

    void setDefaultEventParameters(Bundle params);

    void setMinimumSessionDuration(String duration);

    void setSessionTimeoutDuration(String duration);

    void logEvent(String origin, String name, Bundle params);

    List getConditionalUserProperties(String origin, String name);

    int getMaxUserProperties(String origin);

    String getGmpAppId();

    String getCurrentScreenName();

    long getCurrentTimeMillis();

    Map getUserProperties(String origin, String prefix, boolean internal);

    String getCurrentScreenClass();
}
