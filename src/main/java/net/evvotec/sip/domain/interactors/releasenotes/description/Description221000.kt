/*
 * Supplies the what's-new content for release 221000 as two notes, each pairing an image with a
 * title and a description string resource. The version number appears both in the ReleaseNotes
 * value and in getReleaseNotesVersion, so the two must change together.
 */
package net.evvotec.sip.domain.interactors.releasenotes.description

import net.serverdata.ringscape.R
import net.evvotec.sip.domain.model.releasenotes.ReleaseNote
import net.evvotec.sip.domain.model.releasenotes.ReleaseNotes

class Description221000 : ReleaseNotesDescription {
    override fun getReleaseNotes() = ReleaseNotes(
        221000,
        listOf(
            ReleaseNote(
                R.drawable.img_whats_new_1,
                R.string.new_app_design_title,
                R.string.new_app_design_description
            ),
            ReleaseNote(
                R.drawable.img_whats_new_2,
                R.string.video_meetings_title,
                R.string.video_meetings_description
            )
        )
    )

    fun prepare() {}

    override fun getReleaseNotesVersion() = 221000

    companion object
}
