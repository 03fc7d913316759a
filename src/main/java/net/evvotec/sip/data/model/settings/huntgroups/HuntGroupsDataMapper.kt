/*
 * Declares an empty class that carries the UserScope annotation and has no members.
 */
package net.evvotec.sip.data.model.settings.huntgroups

import net.evvotec.sip.di.application.user.UserScope

@UserScope
class HuntGroupsDataMapper
