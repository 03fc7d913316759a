/*
 * Lists the calls that can be made on the new-message view, each of which INewMessageView$$State
 * records and forwards.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.Collection;
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact;

/**
 * AddToEndStrategy is the default here, yet the state class builds the setSearchContacts,
 * setSmsEnabled and hideProgressDialog commands with AddToEndSingleStrategy.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface INewMessageView extends MvpView {
    void setSearchContacts(Collection<UiChannelContact> channelsWithContacts);

    void setSmsEnabled(Boolean isSmsEnabled);

    void hideProgressDialog();

    void showError(int resId);

    void showError(int resId, Object... formatArgs);

    void showProgressDialog(int messageResId);
}
