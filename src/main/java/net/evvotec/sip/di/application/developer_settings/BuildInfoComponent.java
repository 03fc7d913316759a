/*
 * Declares an empty Dagger subcomponent that exposes no bindings or modules.
 */
package net.evvotec.sip.di.application.developer_settings;

import dagger.Subcomponent;

@Subcomponent
public interface BuildInfoComponent
{
}
