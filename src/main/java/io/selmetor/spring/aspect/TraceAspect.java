/*
 * Logs a trace line for each entry point the woven code reports, through one shared instance.
 */
package io.selmetor.spring.aspect;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.trace.TracePoint;

/**
 * Traces the join points that the woven code reports on entry.
 */
public final class TraceAspect {
    /**
     * The same INSTANCE serves every caller, and it holds no state of its own beyond the static
     * logger.
     */
    public static final TraceAspect INSTANCE = new TraceAspect();
    public static final Logger2 logger = LoggerFactory.getLogger(TraceAspect.class);

    public static TraceAspect getInstance() {
        return INSTANCE;
    }

    public void onEnter(TracePoint point) {
        logger.trace(point.site.file, point.site.line, point.target);
    }
}
