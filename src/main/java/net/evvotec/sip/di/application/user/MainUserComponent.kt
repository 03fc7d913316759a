/*
 * User-scoped subcomponent that inherits UserComponent's members and builder contract.
 */
package net.evvotec.sip.di.application.user

import dagger.Subcomponent

@UserScope
@Subcomponent
interface MainUserComponent : UserComponent {
    @Subcomponent.Builder
    interface Builder : UserComponent.Builder
}
