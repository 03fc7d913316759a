/*
 * Loads the release notes to show and records a set of notes as shown, both as RxJava 1 results.
 */
package net.evvotec.sip.domain.interactors.releasenotes

import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes

import rx.Completable
import rx.Single

interface IReleaseNotesInteractor {
    fun loadReleaseNotes(): Single<ReleaseNotes>
    fun markReleaseNotesShown(notes: ReleaseNotes): Completable
}
