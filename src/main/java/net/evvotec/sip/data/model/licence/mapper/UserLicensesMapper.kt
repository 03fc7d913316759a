/*
 * Declares UserLicensesMapper, a class with no members, annotated @UserScope.
 */
package net.evvotec.sip.data.model.licence.mapper

import net.evvotec.sip.di.application.user.UserScope

@UserScope
class UserLicensesMapper
