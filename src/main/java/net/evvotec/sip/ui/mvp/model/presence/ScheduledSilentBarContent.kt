/*
 * Silent bar variant that carries an expiresAt value and has its own description string.
 */
package net.evvotec.sip.ui.mvp.model.presence

import net.evvotec.sip.R

class ScheduledSilentBarContent(val expiresAt: Long) : SilentBarContent() {

    override fun getDescriptionResId(): Int = R.string.presence_option_dnd_until_description_manual
}
