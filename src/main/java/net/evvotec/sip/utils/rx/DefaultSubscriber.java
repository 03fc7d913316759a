/*
 * Base Single subscriber that logs the emitted value at debug level on success and the throwable
 * on error; a null logger turns both into no-ops.
 */
package net.evvotec.sip.utils.rx;

import net.evvotec.sipdata.utils.log.Logger;

import rx.SingleSubscriber;

public class DefaultSubscriber<T> extends SingleSubscriber<T> {
    public final Logger logger;

    public DefaultSubscriber(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void onSuccess(T t) {
        if (logger != null) {
            // The value is turned into text with toString() and then passed through the logger's
            // formatMessage.
            logger.logObjectDebug("onSuccess: " + logger.formatMessage(t.toString()), null);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (logger != null) {
            logger.logThrowable(error, null);
        }
    }
}
