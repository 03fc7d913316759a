/*
 * View interface with no methods of its own; it only sets AddToEndSingleStrategy as its default
 * strategy.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface IPresenceListView extends MvpView {
}
