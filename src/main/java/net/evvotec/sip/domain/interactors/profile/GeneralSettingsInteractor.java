/*
 * Implements the general settings contract by delegating to the mobile contacts sync status
 * repository. observeSyncStatus returns that repository's Flowable directly, without adding
 * operators, so threading and backpressure are whatever the repository provides.
 */
package net.evvotec.sip.domain.interactors.profile;

import io.reactivex.rxjava3.core.Flowable;

import net.evvotec.sip.domain.repository.contacts.IMobileContactsSyncStatusRepository;

public class GeneralSettingsInteractor implements IGeneralSettingsInteractor {
    public final IMobileContactsSyncStatusRepository syncStatusRepository;

    public GeneralSettingsInteractor(IMobileContactsSyncStatusRepository iMobileContactsSyncStatusRepository) {
        this.syncStatusRepository = iMobileContactsSyncStatusRepository;
    }

    @Override // net.evvotec.sip.domain.interactors.profile.IGeneralSettingsInteractor
    public final Flowable observeSyncStatus() {
        return this.syncStatusRepository.observeSyncStatus();
    }
}
