/*
 * Zero-argument actions for the ringtone picker screen. Action 0 builds the view model factory,
 * injecting it from ProfileComponent when the fragment has one. Action 1 handles a tap on the
 * default ringtone, and any other code handles a tap on the system ringtone entry, both through
 * the fragment's view model.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings;

import android.media.RingtoneManager;
import android.net.Uri;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.SharedFlowImpl;

import net.evvotec.sip.data.model.settings.DefaultSystemRingtone;
import net.evvotec.sip.data.model.settings.SystemRingtone;
import net.evvotec.sip.di.application.user.profile.ProfileComponent;
import net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModel;
import net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModelFactory;
import net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewState;
import net.evvotec.sip.utils.RingtoneHelper;

public final class SelectRingtoneFunction implements Function0 {
    public final int action;
    public final SelectRingtoneFragment fragment;

    public SelectRingtoneFunction(SelectRingtoneFragment selectRingtoneFragment, int action) {
        this.action = action;
        this.fragment = selectRingtoneFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        Uri uri = null;
        SelectRingtoneFragment selectRingtoneFragment = this.fragment;
        switch (i) {
            case 0:
                // When getComponent returns null, the factory is returned without injection.
                ProfileComponent profileComponent = (ProfileComponent) selectRingtoneFragment.getComponent(ProfileComponent.class);
                SelectRingtoneViewModelFactory selectRingtoneViewModelFactory = new SelectRingtoneViewModelFactory();
                if (profileComponent != null) {
                    profileComponent.injectSelectRingtoneViewModelFactory(selectRingtoneViewModelFactory);
                }
                // This branch returns the factory instead of Unit, so the caller gets a value for
                // action 0 only.
                return selectRingtoneViewModelFactory;
            case 1:
                // The view model is fetched from the fragment each time instead of being held
                // here.
                SelectRingtoneViewModel viewModel = selectRingtoneFragment.getViewModel();
                // Stores the default ringtone, clears the picked system ringtone and plays the
                // default.
                viewModel.onDefaultRingtoneClicked();
                return Unit.INSTANCE;
            default:
                SelectRingtoneViewModel viewModel2 = selectRingtoneFragment.getViewModel();
                // Emits null when no system ringtone is picked.
                viewModel2.onSystemRingtoneClicked();
                return Unit.INSTANCE;
        }
    }
}
