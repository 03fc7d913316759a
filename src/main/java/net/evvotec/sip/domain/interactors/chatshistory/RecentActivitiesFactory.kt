/*
 * Declares an empty class annotated with UserScope; it has no members.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.di.application.user.UserScope

@UserScope
class RecentActivitiesFactory
