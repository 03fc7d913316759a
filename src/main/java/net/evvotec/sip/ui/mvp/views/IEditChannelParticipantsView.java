/*
 * Declares the calls a presenter makes on the participant-editing screen, together with the state
 * strategy each call gets when a view state queues it for replay.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.Collection;

import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact;

/**
 * The class-level AddToEndSingleStrategy applies to every method without its own annotation, so
 * those keep only their newest call for views that attach later.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface IEditChannelParticipantsView extends MvpView {
    void markContactsAsSelected(Collection<String> contacts);

    /**
     * One-time messages: delivered once and then dropped from the queue, so recreating the view
     * does not show them again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showToast(int messageResId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(int errorResId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(int errorResId, Object... formatArgs);
    void showProgressDialog(int message);
    void hideProgressDialog();

    void markContactsAsDisabled(Collection<String> contacts);
    void clearSearch();
    void updateContactSelection(String contactId, boolean selected);
    void setSearchContacts(Collection<UiChannelContact> contacts);
    void setProvisionalContacts(Collection<UiChannelContact> contacts);

    void addContactToProvisionalList(UiChannelContact contact);

    void removeContactFromProvisionalList(String contactId);

    void setProvisionalContactsListVisible(boolean visible);

    void closeKeyboard();

    void setSaveBtnEnabled(boolean enabled);
}
