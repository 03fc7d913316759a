/*
 * Subcomponent interface with no members, so it exposes nothing from its graph.
 */
package net.evvotec.sip.di.application

import dagger.Subcomponent

@Subcomponent
interface AppManagingComponent {
}
