/*
 * Rx Action tied to one SilentModeRepository and a case number fixed at construction; each run()
 * performs the single operation that number selects and returns nothing.
 */
package net.evvotec.sip.data.repository.settings.silentmode;

import io.reactivex.rxjava3.functions.Action;

public final class SilentModeRepositoryAction implements Action {
    public final SilentModeRepository repository;
    public final int caseId;

    public SilentModeRepositoryAction(SilentModeRepository silentModeRepository, int i) {
        this.caseId = i;
        this.repository = silentModeRepository;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        SilentModeRepository silentModeRepository = this.repository;
        // Case 0 enables the repository's controller, case 1 disables it, and every other value,
        // for example 2, calls refresh() instead.
        switch (this.caseId) {
            case 0:
                silentModeRepository.controller.enable();
                return;
            case 1:
                silentModeRepository.controller.disable();
                return;
            default:
                String[] strArr = SilentModeRepository.categoryKeys;
                silentModeRepository.refresh();
                return;
        }
    }
}
