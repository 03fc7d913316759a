package net.evvotec.sip.domain.usecase.impl;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.LoggerFactory;

import rx.functions.Action1;

/**
 * Rx callbacks for results nobody consumes: they only log what they receive.
 */
public final class CallbackLogger {

    /**
     * Logs the success value at debug level. The logger is created on each call, so this can be
     * referenced before the LoggerFactory is initialized.
     */
    public static final Action1<Object> LOG_SUCCESS = new Action1<Object>() {
        @Override
        public void call(Object value) {
            LoggerFactory.createLogger(AppSoftwareLevel.Domain.INSTANCE, AppFeature.Common.INSTANCE)
                    .logObjectDebug("onSuccess: " + value, null);
        }
    };

    private CallbackLogger() {
    }
}
