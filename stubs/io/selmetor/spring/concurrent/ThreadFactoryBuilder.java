/*
 * Stand-in for Guava's ThreadFactoryBuilder under the name the app calls; hands on to Guava's own.
 */
package io.selmetor.spring.concurrent;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryBuilder {
    public final com.google.common.util.concurrent.ThreadFactoryBuilder builder =
            new com.google.common.util.concurrent.ThreadFactoryBuilder();

    public ThreadFactoryBuilder setDaemon(boolean daemon) {
        builder.setDaemon(daemon);
        return this;
    }

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        builder.setNameFormat(nameFormat);
        return this;
    }

    public ThreadFactory build() {
        return builder.build();
    }
}
