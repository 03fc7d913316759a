/*
 * Rx action that edits the provisional SMS contacts in the chat cache when run. Kind 0 removes the
 * contact and any other kind adds it; ManageChatRepository passes 0 for removal and 1 for
 * addition.
 */
package net.evvotec.sip.data.repository.messaging;

import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact;

import rx.functions.Action0;

public final class ContactSmsChannelAction implements Action0 {
    public final int kind;
    public final ManageChatRepository repository;
    public final ProvisionalSmsChannelContact contact;

    public ContactSmsChannelAction(ManageChatRepository manageChatRepository, ProvisionalSmsChannelContact provisionalSmsChannelContact, int i) {
        this.kind = i;
        this.repository = manageChatRepository;
        this.contact = provisionalSmsChannelContact;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.kind) {
            case 0:
                // Removal and addition both go through manageChatCache on the repository, read at
                // run time rather than at construction.
                this.repository.manageChatCache.removeProvisionalSmsContact(this.contact);
                return;
            default:
                this.repository.manageChatCache.addProvisionalSmsContact(this.contact);
                return;
        }
    }
}
