/*
 * Runs a deferred write of one string into a CurrentUserRepoDelegate, and the mode picks the
 * setting. Mode 0 stores the about version, and any other mode stores the access token. Both paths
 * persist to shared preferences first and then update the delegate's in-memory state.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import io.reactivex.rxjava3.functions.Action;

import java.util.Optional;

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

public final class SaveUserIdentityAction implements Action {
    public final int mode;
    public final CurrentUserRepoDelegate delegate;
    public final String value;

    public SaveUserIdentityAction(CurrentUserRepoDelegate currentUserRepoDelegate, String str, int i) {
        this.mode = i;
        this.delegate = currentUserRepoDelegate;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CurrentUserRepoDelegate currentUserRepoDelegate = this.delegate;
                String str = this.value;
                ISharedPrefs iSharedPrefs = currentUserRepoDelegate.sharedPrefs;
                iSharedPrefs.setAboutVersion(str);
                // Keeps the delegate's cached copy equal to the value just persisted.
                currentUserRepoDelegate.aboutVersion = str;
                return;
            default:
                CurrentUserRepoDelegate currentUserRepoDelegate2 = this.delegate;
                String str2 = this.value;
                ISharedPrefs iSharedPrefs2 = currentUserRepoDelegate2.sharedPrefs;
                iSharedPrefs2.setAccessToken(str2);
                // Because this emission comes after the write, subscribers are notified only once
                // the token is already stored. Optional.of requires a non-null value.
                currentUserRepoDelegate2.accessTokenSubject.onNext(Optional.of(str2));
                return;
        }
    }
}
