package io.selmetor.spring.reporting;

/**
 * Told when a crash-reporting session opens.
 */
public interface AnalyticsSource {
    void openSession(String sessionId, long startedAtSeconds);
}
