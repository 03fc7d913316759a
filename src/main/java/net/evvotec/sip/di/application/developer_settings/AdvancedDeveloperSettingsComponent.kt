/*
 * Declares an empty Dagger subcomponent that adds no members, modules or scope.
 */
package net.evvotec.sip.di.application.developer_settings

import dagger.Subcomponent

@Subcomponent
interface AdvancedDeveloperSettingsComponent
