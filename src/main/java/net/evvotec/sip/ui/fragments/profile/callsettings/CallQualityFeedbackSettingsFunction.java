/*
 * Zero-argument callbacks for the call quality feedback settings screen. Codes 0 to 3 each select
 * one feedback rule on the fragment's view model. Any other code builds the view model factory,
 * filled in from the fragment's ProfileComponent when one exists.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.di.application.user.profile.ProfileComponent;
import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule;
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackSettingsViewModel;
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackSettingsViewModelFactory;

public final class CallQualityFeedbackSettingsFunction implements Function0 {
    public final int action;
    public final CallQualityFeedbackSettingsFragment fragment;

    public CallQualityFeedbackSettingsFunction(CallQualityFeedbackSettingsFragment callQualityFeedbackSettingsFragment, int action) {
        this.action = action;
        this.fragment = callQualityFeedbackSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The mapping is fixed: 0 means after a call, 1 once a week, 2 once a month and 3 never.
        // The view model is fetched from the fragment's viewModel holder on every call.
        switch (this.action) {
            case 0:
                ((CallQualityFeedbackSettingsViewModel) this.fragment.viewModel.getValue()).selectRule(CallQualityFeedbackRule.AFTER_A_CALL);
                return Unit.INSTANCE;
            case 1:
                ((CallQualityFeedbackSettingsViewModel) this.fragment.viewModel.getValue()).selectRule(CallQualityFeedbackRule.ONCE_A_WEEK);
                return Unit.INSTANCE;
            case 2:
                ((CallQualityFeedbackSettingsViewModel) this.fragment.viewModel.getValue()).selectRule(CallQualityFeedbackRule.ONCE_A_MONTH);
                return Unit.INSTANCE;
            case 3:
                ((CallQualityFeedbackSettingsViewModel) this.fragment.viewModel.getValue()).selectRule(CallQualityFeedbackRule.NEVER);
                return Unit.INSTANCE;
            default:
                // The factory is created before the component lookup, so when no ProfileComponent
                // is found it is returned without injection.
                ProfileComponent profileComponent = (ProfileComponent) this.fragment.getComponent(ProfileComponent.class);
                CallQualityFeedbackSettingsViewModelFactory callQualityFeedbackSettingsViewModelFactory = new CallQualityFeedbackSettingsViewModelFactory();
                if (profileComponent != null) {
                    profileComponent.injectCallQualityFeedbackSettingsViewModelFactory(callQualityFeedbackSettingsViewModelFactory);
                }
                // This branch returns the factory instead of Unit, so the caller gets a value for
                // this action only.
                return callQualityFeedbackSettingsViewModelFactory;
        }
    }
}
