/*
 * Runs one of two reset steps as an RxJava Action, with type choosing both the step and the class
 * that target is cast to.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import io.reactivex.rxjava3.functions.Action;

public final class RepositoryResetAction implements Action {

    // 0: target is a ContactRepository, otherwise a CurrentUserRepoDelegate
    public final int type;
    public final Object target;

    public RepositoryResetAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ContactRepository) this.target).mobileDelegate.reset();
                return;
            default:
                ((CurrentUserRepoDelegate) this.target).sharedPrefs.clearCurrentUser();
                ((CurrentUserRepoDelegate) this.target).currentUserId = null;
                return;
        }
    }
}
