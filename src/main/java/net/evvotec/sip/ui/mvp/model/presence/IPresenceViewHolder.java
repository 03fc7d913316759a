/*
 * Contract for view holders that update their display from a UiPresenceStatus.
 */
package net.evvotec.sip.ui.mvp.model.presence;

public interface IPresenceViewHolder {
    void updatePresence(UiPresenceStatus uiPresenceStatus);
}
