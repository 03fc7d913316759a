/*
 * Empty class bound to the user scope, with no members or logic.
 */
package net.evvotec.sip.data.model.contact.mapper

import net.evvotec.sip.di.application.user.UserScope

@UserScope
class CallLogDataMapper
