/*
 * A Kotlin Function0 that reads a smart-replies value from a SmartRepliesChatViewModel's
 * settingsRepository; which value it reads is chosen by the int set at construction.
 */
package net.evvotec.sip.ui.mvp.viewmodels;

import kotlin.jvm.functions.Function0;

public final class SmartRepliesChatSupplier implements Function0 {
    public final SmartRepliesChatViewModel viewModel;
    public final int supplierType;

    public SmartRepliesChatSupplier(SmartRepliesChatViewModel smartRepliesChatViewModel, int i) {
        this.supplierType = i;
        this.viewModel = smartRepliesChatViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SmartRepliesChatViewModel smartRepliesChatViewModel = this.viewModel;
        // A value of 0 returns true only if smart replies are both available and enabled, and
        // isSmartRepliesEnabled is not called when they are unavailable. Any other value returns
        // getSmartRepliesSetting().
        switch (this.supplierType) {
            case 0:
                return smartRepliesChatViewModel.settingsRepository.isSmartRepliesAvailable()
                        && smartRepliesChatViewModel.settingsRepository.isSmartRepliesEnabled();
            default:
                return smartRepliesChatViewModel.settingsRepository.getSmartRepliesSetting();
        }
    }
}
