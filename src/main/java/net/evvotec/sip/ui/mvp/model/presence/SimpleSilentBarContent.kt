/*
 * Stateless silent bar variant that supplies only the manual muted description.
 */
package net.evvotec.sip.ui.mvp.model.presence

import net.evvotec.sip.R

object SimpleSilentBarContent : SilentBarContent() {

    override fun getDescriptionResId(): Int = R.string.presence_option_muted_description_manual
}
