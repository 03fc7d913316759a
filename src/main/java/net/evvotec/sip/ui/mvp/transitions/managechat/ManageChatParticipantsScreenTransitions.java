package net.evvotec.sip.ui.mvp.transitions.managechat;

/**
 * Navigation callbacks for the participants screen. openParticipant takes one string argument.
 */
public interface ManageChatParticipantsScreenTransitions {
    void close();

    void goBack();

    void openParticipant(String str);
}
