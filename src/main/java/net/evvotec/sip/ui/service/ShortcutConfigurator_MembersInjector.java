/*
 * Declares no members and implements no interface. It carries only Dagger's generated and
 * qualifier metadata annotations.
 */
package net.evvotec.sip.ui.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ShortcutConfigurator_MembersInjector {
}
