/*
 * Implements the release notes contract without storage: loading always emits ReleaseNotes.EMPTY,
 * and marking notes as shown completes at once, doing nothing.
 */
package net.evvotec.sip.domain.interactors.releasenotes

import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes

import rx.Completable
import rx.Single

internal class MockReleaseNotesInteractor : IReleaseNotesInteractor {

    override fun loadReleaseNotes(): Single<ReleaseNotes> {
        return Single.just(ReleaseNotes.EMPTY)
    }

    override fun markReleaseNotesShown(notes: ReleaseNotes): Completable {
        return Completable.complete()
    }
}
