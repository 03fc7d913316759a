/*
 * Kotlin Function0 that, each time it is invoked, wraps the ILogger taken from the persister's
 * loggerLazy in a new LogHelper. The logger is therefore read only when a helper is actually
 * requested.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import kotlin.jvm.functions.Function0;

import net.evvotec.sip.utils.log.LogHelper;
import net.evvotec.sipdata.utils.log.ILogger;

public final class LogHelperProvider implements Function0 {
    public final ChatsHistoryPersister persister;

    public LogHelperProvider(ChatsHistoryPersister chatsHistoryPersister) {
        this.persister = chatsHistoryPersister;
    }

    @Override
    public final Object invoke() {
        return new LogHelper((ILogger) this.persister.loggerLazy.getValue());
    }
}
