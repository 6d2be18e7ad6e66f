package io.selmetor.spring.config;

/**
 * Performance-monitoring settings: whether traces are sampled, at what rate, and the longest trace
 * duration kept. One shared instance holds them.
 */
public class RemoteConfig {
    private static RemoteConfig instance;

    public volatile boolean samplingEnabled = true;
    public volatile double samplingRate = 1.0d;
    public volatile long maxDurationMinutes = 240L;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public boolean isSamplingEnabled() {
        return samplingEnabled;
    }

    public double getSamplingRate() {
        return samplingRate;
    }

    public long getMaxDurationMinutes() {
        return maxDurationMinutes;
    }
}
