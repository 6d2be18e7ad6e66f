package io.selmetor.spring.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsExecutor extends ThreadPoolExecutor {
	// Pool sizes and keep-alive are fixed; only the time unit and queue are taken from the arguments.
	public AnalyticsExecutor(FirebaseAnalytics firebaseAnalytics, int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue) {
		// The analytics instance, both pool sizes and the keep-alive argument are ignored. With at
		// most one thread, tasks run one at a time, and an idle thread ends after 30 units of
		// timeUnit.
		super(0, 1, 30L, timeUnit, blockingQueue);
	}
}
