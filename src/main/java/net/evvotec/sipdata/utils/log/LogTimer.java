package net.evvotec.sipdata.utils.log;

/**
 * Logs the time needed to execute operations.
 */
public class LogTimer {

    public final Logger logger;
    public long lastTimeMillis;

    /**
     * Creates logger.
     */
    public LogTimer(Logger logger) {
        this.logger = logger;
        lastTimeMillis = System.currentTimeMillis();
    }

    /**
     * Logs time elapsed since creation or the last call.
     *
     * @param msg text message
     */
    public final void logElapsed(AppFeature.User feature, String msg) {
        long elapsedMillis = System.currentTimeMillis() - lastTimeMillis;
        lastTimeMillis = System.currentTimeMillis();
        logger.logObjectDebug(msg + " in (" + elapsedMillis + " ms)", feature);
    }
}
