/*
 * Fetches chat history for one chat after a given point, as a function object that
 * XmppConnectionGuard runs on a live connection. The constructor stores the wrapper, chat JID,
 * chat subtype, history parameter, flag and count. apply casts these back to their real types and
 * hands them to the wrapper's history supplier, together with the connection and the wrapper's
 * user JID. Only IllegalArgumentException is turned into XmppOperationException.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers;


import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.datasource.xmpp.managers.carbons.CarbonExtensionFilter;
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistoryRequestArgs;
import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;

import org.jivesoftware.smack.AbstractXMPPConnection;


/**
 * A chat history request run on the XMPP connection. (The build had merged in a Pendo guide event
 * consumer here; it is left out.)
 */
public final class ChatHistoryFetcher implements XmppConnectionGuard.ThrowableFunction {
    /**
     * The first four fields are typed Object, so their real types are fixed only by what the
     * constructor stores into them.
     */
    public final Object target;
    public final Object chatJidOrEvents;
    public final Object chatSubTypeOrSecondRef;
    public final Object historyParamOrFirstRef;
    public final boolean flag;
    public final int count;

    public ChatHistoryFetcher(CommonXmppLibWrapper commonXmppLibWrapper, String chatJid, ChatSubType chatSubType, String historyParam, boolean flag, int count) {
        this.target = commonXmppLibWrapper;
        this.chatJidOrEvents = chatJid;
        this.chatSubTypeOrSecondRef = chatSubType;
        this.historyParamOrFirstRef = historyParam;
        this.flag = flag;
        this.count = count;
    }

    @Override // net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard.ThrowableFunction
    public final Object apply(AbstractXMPPConnection abstractXMPPConnection) throws XmppOperationException {
        // These casts hold only because the constructor stored exactly these types; any other
        // value would raise an uncaught ClassCastException here.
        CommonXmppLibWrapper commonXmppLibWrapper = (CommonXmppLibWrapper) this.target;
        String chatJid = (String) this.chatJidOrEvents;
        ChatSubType chatSubType = (ChatSubType) this.chatSubTypeOrSecondRef;
        String historyParam = (String) this.historyParamOrFirstRef;
        boolean flag = this.flag;
        int count = this.count;
        CarbonExtensionFilter carbonExtensionFilter = CommonXmppLibWrapper.carbonFilter;
        try {
            // HistoryRequestArgs carries only the chat JID and subtype, with its last three values
            // null. historyParam, flag and count pass through unchanged, and the result is
            // returned without conversion.
            return commonXmppLibWrapper.getHistorySupplier().getHistoryAfterUid(abstractXMPPConnection, new HistoryRequestArgs(chatJid, chatSubType, null, null, null), historyParam, flag, count, commonXmppLibWrapper.getUserJid());
        } catch (IllegalArgumentException e) {
            // Other runtime exceptions from the supplier are not caught and reach the guard
            // unwrapped.
            throw new XmppOperationException("getChatHistory() failed", e);
        }
    }
}
