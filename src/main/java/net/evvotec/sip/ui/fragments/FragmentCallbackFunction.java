/*
 * A single-argument function object shared by several fragments. The type picks the class the
 * target is cast to and the handler that receives the argument. Types 1 to 4 and the default
 * forward to static handlers and return whatever those handlers return. Type 0 updates the about
 * view model's state directly, and type 5 treats the target as a Function0. A target or argument
 * of the wrong class throws ClassCastException.
 */
package net.evvotec.sip.ui.fragments;

import android.view.Menu;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact;
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem;
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus;
import net.evvotec.sip.ui.mvp.viewmodels.AboutViewState;

public final class FragmentCallbackFunction implements Function1 {
    public final int type;
    public final Object target;

    public FragmentCallbackFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int i = this.type;
        Object receiver = this.target;
        switch (i) {
            case 0:
                boolean value = ((Boolean) arg).booleanValue();
                SnapshotMutableStateImpl snapshotMutableStateImpl = ((AboutFragment) receiver).getViewModel().viewState;
                // Replaces the AboutViewState with a copy that carries the boolean argument. The
                // snapshot write makes the new value visible to composables reading it.
                snapshotMutableStateImpl.setValue(AboutViewState.copy$default((AboutViewState) snapshotMutableStateImpl.getValue(), null, value, false, 5));
                return Unit.INSTANCE;
            case 1:
                return CallingNetworkSettingFragment.initMenu((CallingNetworkSettingFragment) receiver, (Menu) arg);
            case 2:
                int position = ((Integer) arg).intValue();
                return CompanySmsRecentFragment.onRecentChatClick((CompanySmsRecentFragment) receiver, position);
            case 3:
                return NewSmsChannelParticipantsFragment.handleProvisionalContactClick((NewSmsChannelParticipantsFragment) receiver, (ProvisionalSmsChannelContact) arg);
            case 4:
                return PresenceStatusSelectionFragment.onPresenceStatusSelected((PresenceStatusSelectionFragment) receiver, (UiPresenceStatus) arg);
            // The Boolean is unboxed and then ignored, so the target runs whatever the value is. A
            // null argument throws NullPointerException on unboxing.
            case 5:
                ((Boolean) arg).booleanValue();
                ((Function0) receiver).invoke();
                return Unit.INSTANCE;
            // Any type above 5 or below 0 reaches here, and this branch expects a
            // SearchCompanySmsChatsFragment and a found channel item.
            default:
                return SearchCompanySmsChatsFragment.onFoundChannelClick((SearchCompanySmsChatsFragment) receiver, (UiFoundChannelItem.FoundChannel) arg);
        }
    }
}
