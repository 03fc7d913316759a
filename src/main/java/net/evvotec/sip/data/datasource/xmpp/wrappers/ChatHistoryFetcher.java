package net.evvotec.sip.data.datasource.xmpp.wrappers;

import java.lang.ref.WeakReference;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.datasource.xmpp.managers.carbons.CarbonExtensionFilter;
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistoryRequestArgs;
import net.evvotec.sip.data.model.messaging.db.ChatSubType;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;

import org.jivesoftware.smack.AbstractXMPPConnection;

import sdk.pendo.io.actions.ActivationManager;
import sdk.pendo.io.actions.GuidesManager;
import sdk.pendo.io.models.GuideModel;

/**
 * Shared holder for two callbacks: a chat history request run on the XMPP connection,
 * and a Pendo guide event consumer.
 */
public final class ChatHistoryFetcher implements XmppConnectionGuard.ThrowableFunction, sdk.pendo.io.d6.e {
    /**
     * Each field holds a different type depending on which constructor ran. apply() and accept()
     * cast to the types their own constructor stored, so calling the other callback throws
     * ClassCastException.
     */
    public final Object target;
    public final Object chatJidOrEvents;
    public final Object chatSubTypeOrSecondRef;
    public final Object historyParamOrFirstRef;
    public final boolean flag;
    public final int count;

    /**
     * Chat history constructor. Only apply() may be called on instances built this way.
     */
    public ChatHistoryFetcher(CommonXmppLibWrapper commonXmppLibWrapper, String chatJid, ChatSubType chatSubType, String historyParam, boolean flag, int count) {
        this.target = commonXmppLibWrapper;
        this.chatJidOrEvents = chatJid;
        this.chatSubTypeOrSecondRef = chatSubType;
        this.historyParamOrFirstRef = historyParam;
        this.flag = flag;
        this.count = count;
    }

    @Override // sdk.pendo.io.d6.e
    public final void accept(Object guidesEvent) {
        // Valid only for instances built by the GuideModel constructor. Both WeakReferences are
        // passed on as they are, so their referents may already be cleared.
        GuidesManager.c((GuideModel) this.target, this.flag, (ActivationManager.ActivationEvents) this.chatJidOrEvents, this.count, (WeakReference) this.historyParamOrFirstRef, (WeakReference) this.chatSubTypeOrSecondRef, (sdk.pendo.io.f7.a_2) guidesEvent);
    }

    @Override // net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard.ThrowableFunction
    public final Object apply(AbstractXMPPConnection abstractXMPPConnection) throws XmppOperationException {
        CommonXmppLibWrapper commonXmppLibWrapper = (CommonXmppLibWrapper) this.target;
        String chatJid = (String) this.chatJidOrEvents;
        ChatSubType chatSubType = (ChatSubType) this.chatSubTypeOrSecondRef;
        String historyParam = (String) this.historyParamOrFirstRef;
        boolean flag = this.flag;
        int count = this.count;
        CarbonExtensionFilter carbonExtensionFilter = CommonXmppLibWrapper.carbonFilter;
        try {
            return commonXmppLibWrapper.historyRequester.requestHistory(abstractXMPPConnection, new HistoryRequestArgs(chatJid, chatSubType), historyParam, flag, count, commonXmppLibWrapper.getHistoryOptions());
        } catch (IllegalArgumentException e) {
            throw new XmppOperationException("getChatHistory() failed", e);
        }
    }

    /**
     * Guide constructor. Only accept() may be called on instances built this way.
     */
    public ChatHistoryFetcher(GuideModel guideModel, boolean flag, ActivationManager.ActivationEvents activationEvents, int count, WeakReference firstReference, WeakReference secondReference) {
        this.target = guideModel;
        this.flag = flag;
        this.chatJidOrEvents = activationEvents;
        this.count = count;
        this.historyParamOrFirstRef = firstReference;
        this.chatSubTypeOrSecondRef = secondReference;
    }
}
