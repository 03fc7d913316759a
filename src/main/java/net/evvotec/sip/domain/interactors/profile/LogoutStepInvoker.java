/*
 * Holds the logout steps that are not a single method reference, chosen by kind, each returning
 * Unit so it fits the logout list. Kind 0 tracks a user-initiated logout and clears the logged-in
 * flag. Kind 1 saves null credentials with false, kind 2 clears the account, kind 3 passes the
 * license load to subscribeAndDispose, kind 4 turns the silent mode override off and kind 5 resets
 * analytics with null. Any other kind requests the tele agent config, clears contact center prefs
 * and cancels the agent keep-alive work.
 */
package net.evvotec.sip.domain.interactors.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.domain.model.logout.LogoutReason;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.workers.AgentKeepAliveWorker;

public final class LogoutStepInvoker implements Function0<Object> {
    public final ProfileInteractor profileInteractor;
    public final int kind;

    public LogoutStepInvoker(ProfileInteractor profileInteractor, int i) {
        this.kind = i;
        this.profileInteractor = profileInteractor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ProfileInteractor profileInteractor = this.profileInteractor;
                // The check runs tracking only while logged in, and the flag is cleared right
                // after, so repeating this step records no second logout.
                if (profileInteractor.getLoginPrefs().isLoggedIn()) {
                    LogoutReason.InitiatedByUser initiatedByUser = LogoutReason.InitiatedByUser.INSTANCE;
                    profileInteractor.getLogoutAnalyticsHelper().trackLogout(initiatedByUser);
                    profileInteractor.getLoginPrefs().clearLoggedIn();
                }
                return Unit.INSTANCE;
            case 1:
                this.profileInteractor.getGlobalStorage().saveCredentials(null, null, false);
                return Unit.INSTANCE;
            case 2:
                this.profileInteractor.getGlobalStorage().clearAccount();
                return Unit.INSTANCE;
            case 3:
                RxExtensions.subscribeAndDispose(this.profileInteractor.getGlobalStorage().loadLicenses());
                return Unit.INSTANCE;
            case 4:
                this.profileInteractor.getGlobalStorage().setSilentModeOverride(false);
                return Unit.INSTANCE;
            case 5:
                this.profileInteractor.getAnalytics().reset(null);
                return Unit.INSTANCE;
            default:
                ProfileInteractor profileInteractor2 = this.profileInteractor;
                RxExtensions.subscribeSingleAndDispose(profileInteractor2.getTeleAgentRepository().requestTeleAgentConfig());
                profileInteractor2.getContactCenterRepository().clearPrefs();
                AgentKeepAliveWorker.Companion.cancelWork(profileInteractor2.getContext());
                return Unit.INSTANCE;
        }
    }
}
