/*
 * Marker MVP view with no methods of its own; it only sets AddToEndSingleStrategy as its
 * class-level state strategy.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface IListView extends MvpView {
}
