package net.evvotec.sip.ui.mvp.transitions.managechat;

/**
 * Navigation callbacks for the participants screen. openCreatedChat takes the new chat's jid.
 */
public interface ManageChatParticipantsScreenTransitions {
    void close();

    void goBack();

    void openCreatedChat(String chatJid);
}
