/*
 * Dagger subcomponent under MessagingServiceScope that injects fields into a MessagingService or a
 * ChooserTargetServiceImpl; it lists no modules of its own.
 */
package net.evvotec.sip.di.application.user.messagingservice;

import dagger.Subcomponent;

import net.evvotec.sip.ui.service.ChooserTargetServiceImpl;
import net.evvotec.sip.ui.service.MessagingService;

@MessagingServiceScope
@Subcomponent(modules = {})
public interface MessagingServiceComponent {
    void inject(MessagingService messagingService);
    void inject(ChooserTargetServiceImpl chooserTargetService);
}
