/*
 * Empty state class: the view interface declares no methods to record.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class IPresenceListView$$State extends MvpViewState<IPresenceListView> implements IPresenceListView {
}
