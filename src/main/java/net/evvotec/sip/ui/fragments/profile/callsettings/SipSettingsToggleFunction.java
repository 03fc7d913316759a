/*
 * Toggle callbacks for the SIP settings screen. Each one negates a flag read from the given state
 * and writes the result through the view model's SipSettingsInteractor. It then reads the
 * interactor back and stores that value in the view model's state. Action 0 flips
 * isShowCallStatisticEnabled via SIP logging, and any other action flips isNewSipRegFlowEnabled
 * via debug logging.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.domain.interactors.settings.SipSettingsInteractor;
import net.evvotec.sip.ui.mvp.viewmodels.SipSettingsViewModel;
import net.evvotec.sip.ui.mvp.viewmodels.SipSettingsViewState;

public final class SipSettingsToggleFunction implements Function0 {
    public final int action;
    public final SipSettingsFragment fragment;
    /**
     * The new value is the negation of a flag in this state, so this state must hold what the user
     * currently sees.
     */
    public final MutableState state;

    public SipSettingsToggleFunction(SipSettingsFragment sipSettingsFragment, MutableState mutableState, int action) {
        this.action = action;
        this.fragment = sipSettingsFragment;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                SipSettingsViewModel sipSettingsViewModel = (SipSettingsViewModel) this.fragment.viewModel.getValue();
                boolean newValue = !((SipSettingsViewState) this.state.getValue()).isShowCallStatisticEnabled;
                SipSettingsInteractor sipSettingsInteractor = sipSettingsViewModel.sipSettingsInteractor;
                if (sipSettingsInteractor != null) {
                    sipSettingsInteractor.setSipLoggingEnabled(newValue);
                }
                // Reading the value back, rather than reusing newValue, keeps the state equal to
                // what the interactor holds; with no interactor the state gets false.
                boolean sipLoggingEnabled = sipSettingsInteractor != null ? sipSettingsInteractor.isSipLoggingEnabled() : false;
                SnapshotMutableStateImpl snapshotMutableStateImpl = sipSettingsViewModel.state;
                // Mask 6 is binary 110, so the second and third fields are kept from the current
                // state and the false passed for the second is ignored. Only the first field takes
                // sipLoggingEnabled.
                snapshotMutableStateImpl.setValue(SipSettingsViewState.copy$default((SipSettingsViewState) snapshotMutableStateImpl.getValue(), sipLoggingEnabled, false, 6));
                return Unit.INSTANCE;
            default:
                SipSettingsViewModel sipSettingsViewModel2 = (SipSettingsViewModel) this.fragment.viewModel.getValue();
                boolean newValue2 = !((SipSettingsViewState) this.state.getValue()).isNewSipRegFlowEnabled;
                SipSettingsInteractor sipSettingsInteractor2 = sipSettingsViewModel2.sipSettingsInteractor;
                if (sipSettingsInteractor2 != null) {
                    sipSettingsInteractor2.setDebugLoggingEnabled(newValue2);
                }
                SnapshotMutableStateImpl snapshotMutableStateImpl2 = sipSettingsViewModel2.state;
                // Mask 5 is binary 101, so the first and third fields are kept from the current
                // state and the false in the first slot is ignored. Only the second field takes
                // the read-back debug logging value, or false with no interactor.
                snapshotMutableStateImpl2.setValue(SipSettingsViewState.copy$default((SipSettingsViewState) snapshotMutableStateImpl2.getValue(), false, sipSettingsInteractor2 != null ? sipSettingsInteractor2.isDebugLoggingEnabled() : false, 5));
                return Unit.INSTANCE;
        }
    }
}
