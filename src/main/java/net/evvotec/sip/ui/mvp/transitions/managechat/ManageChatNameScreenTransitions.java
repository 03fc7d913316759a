/*
 * Three no-argument navigation callbacks: close, goBack and next.
 */
package net.evvotec.sip.ui.mvp.transitions.managechat;

public interface ManageChatNameScreenTransitions {
    void close();

    void goBack();

    void next();
}
