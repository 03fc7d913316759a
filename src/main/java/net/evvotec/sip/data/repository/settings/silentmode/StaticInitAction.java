/*
 * Rx Action that, depending on the caseId set at construction, touches a group of static members
 * each time it runs; no branch stores a value or changes state.
 */
package net.evvotec.sip.data.repository.settings.silentmode;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.ui.LoginActivity;
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact;
import net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter;

public final class StaticInitAction implements Action {
    public final int caseId;

    public StaticInitAction(int i) {
        this.caseId = i;
    }

    private final void noOp() {}

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Reads static fields only, which makes their classes initialize.
        switch (this.caseId) {
            // Case 0 goes through the companion's getter for the silent-mode category keys.
            case 0:
                String[] strArr = SilentModeRepository.Companion.getCATEGORY_KEYS();
                return;
            case 1:
                return;
            // Case 2 reads the login screen's default page and the application class's version
            // name.
            case 2:
                int i = LoginActivity.defaultPage;
                String str = CallScapeApp.appVersionName;
                return;
            // Every other caseId, such as 3, only touches the presenter's companion object.
            default:
                PersonalContactEditPresenter.Companion companion = PersonalContactEditPresenter.Companion;
                return;
        }
    }
}
