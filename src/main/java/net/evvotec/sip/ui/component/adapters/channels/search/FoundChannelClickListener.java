/*
 * Routes a click on a found-channel row to one of the holder's callbacks, chosen by the type fixed
 * at construction.
 */
package net.evvotec.sip.ui.component.adapters.channels.search;

import android.view.View;

import kotlin.jvm.functions.Function1;

import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem;

public final class FoundChannelClickListener implements View.OnClickListener {
    public final int type;
    public final FoundChannelAdapter.ViewHolderChannel holder;
    public final UiFoundChannelItem.FoundChannel channel;

    public FoundChannelClickListener(FoundChannelAdapter.ViewHolderChannel viewHolderChannel, UiFoundChannelItem.FoundChannel foundChannel, int i) {
        this.type = i;
        this.holder = viewHolderChannel;
        this.channel = foundChannel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Type 0 is the action callback, which may be null, and then the click does
                // nothing; the channel must be a Public one, or the cast throws
                // ClassCastException.
                Function1 actionClickAction = this.holder.onActionClickAction;
                if (actionClickAction != null) {
                    actionClickAction.invoke(((UiFoundChannelItem.FoundChannel.Public) this.channel).jid);
                }
                break;
            default:
                // Every other type hands the whole channel to the item callback, which is called
                // without a null check.
                this.holder.onItemClickAction.invoke(this.channel);
                break;
        }
    }
}
