/*
 * Injectable class bound to the user scope; it declares no members.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.common

import javax.inject.Inject

import net.evvotec.sip.di.application.user.UserScope

@UserScope
internal class PrivateContactsDataTypesMapper @Inject constructor()
