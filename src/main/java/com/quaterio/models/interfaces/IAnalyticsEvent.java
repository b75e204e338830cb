package com.quaterio.models.interfaces;

import java.util.Map;

/**
 * An analytics service that AnalyticsMediator sends every event to.
 */
public interface IAnalyticsEvent {

    /**
     * An event with a name only; LogEventWithParams adds string key-value params.
     */
    void LogEvent(String name);

    void LogEventWithParams(String event, Map<String, String> params);
}
