/*
 * Supplies a new UserComponent builder bound to the app component on each get() call.
 */
package net.evvotec.sip.di.application

import dagger.internal.Provider
import net.evvotec.sip.di.application.user.UserComponent

internal class AppComponentImplUserBuilderProvider(
    private val appComponentImpl: DaggerAppComponent.AppComponentImpl
) : Provider<UserComponent.Builder> {
    override fun get() = DaggerAppComponent.UserComponentBuilder(
        appComponentImpl.appComponent
    )
}
