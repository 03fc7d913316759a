/*
 * Empty Dagger subcomponent that declares no members, modules or scope of its own.
 */
package net.evvotec.sip.di.application.developer_settings

import dagger.Subcomponent

@Subcomponent
interface DeveloperSettingsFeatureTogglesComponent
