/*
 * Declares what a presenter can set or trigger on the chat-properties screen: channel name,
 * description and logo, flags for editing, muting, leaving and managing participants, the
 * participant list and count, and one-off actions such as dialogs, toasts, calls and opening a
 * contact. Extending MvpView lets IChatPropertiesView$$State implement it, recording each call and
 * replaying it onto views that attach later.
 */
package net.evvotec.sip.ui.mvp.views;

import android.net.Uri;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.Collection;
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact;

import net.evvotec.sip.ui.mvp.model.chat.UIChannelTypeVisibility;

/**
 * The interface-level annotation names AddToEndSingleStrategy as the default strategy for methods
 * that carry no strategy annotation of their own.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface IChatPropertiesView extends MvpView {
    void setChannelLogoDrawable();

    void setChannelLogoDrawableEnabled(boolean isEnabled);

    void setChannelLogoName(String name);

    void showProgressDialog(int resource);

    void hideProgressDialog();

    void showToast(int resource);

    void setChannelEditable(boolean isEditable);

    void setChannelMutable(boolean isMutable);

    void callPhoneNumber(String phoneNumber);
    /**
     * The boolean here is named isRemoteForwardingAvailable, while the state class stores the same
     * argument as callsDisabled.
     */
    void showCallsDisabledDialog(String phoneNumber, boolean isRemoteForwardingAvailable);

    void setChannelName(String name);

    void setChannelDescription(String channelDescription);

    void setChannelTypeVisibility(UIChannelTypeVisibility channelTypeVisibility);

    void setChannelIsMuted(boolean isMuted);

    void setCanLeaveChannel(boolean canLeaveChannel);

    void setAddParticipantsEnabled(boolean isEnabled);

    void setRemoveParticipantsEnabled(boolean isEnabled);

    void setMarkAsUnreadEnabled(boolean isEnabled);

    void setPhoneNumber(String number);

    void updateParticipantsCount(int count);

    void showError(int errorMsgRes);

    void showLeaveChannelConfirmationDialog();

    void startShowContactActivity(Uri contactUri);

    void setParticipants(Collection<UiChannelContact> participants, String ownJid);

    void setMemberCountTitleStringRes(int stringRes);

    void showParticipantRemovingProgress(String participantJid, boolean isShown);

    void notifyParticipantRemoved(String participant);
}
