/*
 * Declares the calls that can be made on the contact-selection view, each of which
 * INewChannelParticipantsView$$State records and forwards.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.Collection;

import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact;

/**
 * Default strategy for this view; the state class fixes its strategies in code and uses
 * OneExecutionStateStrategy for both showError overloads, so editing this annotation alone does
 * not change them.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface INewChannelParticipantsView extends MvpView {
    void setProvisionalContacts(Collection<UiChannelContact> contacts);

    void updateContactSelection(String username, boolean selected);

    void setProvisionalContactsListVisible(boolean visible);

    void setSearchContacts(Collection<UiChannelContact> channelsWithContacts);

    void showProgressDialog(int messageId);

    void hideProgressDialog();

    void addContactToProvisionalList(UiChannelContact contact);

    void removeContactFromProvisionalList(String username);

    void showError(int resId);

    void showError(int resId, Object... formatArgs);

    void clearSearch();

    void markContactsAsSelected(Collection<String> usernames);
}
