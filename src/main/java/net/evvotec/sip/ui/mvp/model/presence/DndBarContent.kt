/*
 * Presence bar variant that only picks the ic_presence_dnd icon, with its text coming from
 * textResId.
 */
package net.evvotec.sip.ui.mvp.model.presence

import net.evvotec.sip.R

class DndBarContent(textResId: Int) : PresenceBarContent(textResId) {

    override fun getIconResId(): Int = R.drawable.ic_presence_dnd
}
