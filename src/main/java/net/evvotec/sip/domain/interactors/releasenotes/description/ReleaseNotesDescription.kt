/*
 * Supplies release notes together with a version number; the notes themselves may be absent.
 */
package net.evvotec.sip.domain.interactors.releasenotes.description

import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes

interface ReleaseNotesDescription {
    fun getReleaseNotesVersion(): Int
    fun getReleaseNotes(): ReleaseNotes?
}
