/*
 * Callable that performs one of two presence-note operations for a SingleUserChatGateway, picked
 * by an int code set at construction. Code 0 sets or clears the current user's presence note by
 * sending an IQ through the presence commands manager. It then logs the outcome with the note
 * masked and returns whether the send succeeded. Any other code runs a PresenceAndContactQuery
 * under the connection guard and returns its String result.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways;

import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase;
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.ClearPsnIQ;
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.SetPsnIQ;
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper;
import net.evvotec.sip.data.datasource.xmpp.wrappers.PresenceAndContactQuery;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.Logger;

public final class PresenceNoteCallable implements Callable {
    public final int type;
    public final SingleUserChatGateway gateway;
    public final String note;

    /**
     * Arguments come in the order gateway, text, type; for example, (gw, "Away", 0) sends a
     * SetPsnIQ carrying "Away".
     */
    public PresenceNoteCallable(SingleUserChatGateway singleUserChatGateway, String str, int i) {
        this.type = i;
        this.gateway = singleUserChatGateway;
        this.note = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws XmppOperationException {
        switch (this.type) {
            case 0: {
                SingleUserChatGateway singleUserChatGateway = this.gateway;
                CommonXmppLibWrapper commonXmppLibWrapper = singleUserChatGateway.getXmppLibWrapper();
                String str = this.note;
                boolean updated;
                // An empty note clears the presence note instead of setting it
                if (TextUtil.isEmpty(str)) {
                    XmppManagerBase presenceManager = commonXmppLibWrapper.getPresenceCommandsManager();
                    // Unlike the default branch, this path calls trySendIq directly rather than
                    // through runAuthenticated, and uses its boolean result as the outcome.
                    updated = presenceManager.trySendIq(new ClearPsnIQ());
                } else {
                    XmppManagerBase presenceManager = commonXmppLibWrapper.getPresenceCommandsManager();
                    updated = presenceManager.trySendIq(new SetPsnIQ(str));
                }
                // Both outcomes go through logger.d, and the note text passes through logger.mask
                // before it reaches the log.
                Logger logger = singleUserChatGateway.logger;
                if (updated) {
                    logger.d("[User Presence note changed to:[" + logger.mask(str) + "]]",
                            AppFeature.User.Presence.StatusMessage.INSTANCE);
                } else {
                    logger.d("[Update User Presence note to:[" + logger.mask(str) + "] failed]",
                            AppFeature.User.Presence.StatusMessage.INSTANCE);
                }
                // The boolean is boxed to a Boolean because call() returns Object.
                return updated;
            }
            default: {
                CommonXmppLibWrapper commonXmppLibWrapper = this.gateway.getXmppLibWrapper();
                // Here the note field is passed through to PresenceAndContactQuery with flag 1, and
                // the result is cast to String.
                PresenceAndContactQuery callable = new PresenceAndContactQuery(commonXmppLibWrapper, this.note, 1);
                // A result that is not a String makes the cast throw ClassCastException; any
                // XmppOperationException from the guarded call propagates out of call().
                return (String) commonXmppLibWrapper.getConnectionGuard().runAuthenticated("getContactNote()", callable);
            }
        }
    }
}
