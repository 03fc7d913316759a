/*
 * Logs a failed timer through the manager's logger; kind 0 logs the bare exception, and any other
 * kind adds the composing-timer message.
 */
package net.evvotec.sip.data.datasource.xmpp.managers;

import rx.functions.Action1;

public final class ChatStateErrorHandler implements Action1 {

    public final int kind;

    public final ChatStateManager manager;

    public ChatStateErrorHandler(ChatStateManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void call(Object objct) {
        Throwable tr = (Throwable)objct;
        switch (kind) {
            case 0:
                manager.logger.logException(tr, null);
                break;
            default:
                manager.logger.logError(tr, "[Composing timer failed]", null);
                break;
        }
    }
}
