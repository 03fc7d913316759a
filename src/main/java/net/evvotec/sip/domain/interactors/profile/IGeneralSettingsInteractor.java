/*
 * A contract for observing sync status as an RxJava 3 Flowable stream.
 */
package net.evvotec.sip.domain.interactors.profile;

import io.reactivex.rxjava3.core.Flowable;

public interface IGeneralSettingsInteractor {
    Flowable observeSyncStatus();
}
