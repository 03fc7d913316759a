/*
 * Declares no behaviour; only exposes its ContactDetailsPreparer to code in the same module.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import net.evvotec.sip.di.application.user.UserScope

@UserScope
class ReactionAuthorsMapper(
    internal val contactDetailsPreparer: ContactDetailsPreparer
) {
}
