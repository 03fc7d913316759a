/*
 * Declares an empty Dagger bindings interface with no members, so it adds nothing itself.
 */
package net.evvotec.sip.di.application.user.softphone

import dagger.Module

@Module
interface SoftphoneModuleBinds
