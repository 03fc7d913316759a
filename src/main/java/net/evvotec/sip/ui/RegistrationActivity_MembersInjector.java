/*
 * Empty class carrying Dagger's generated and qualifier-metadata annotations; it declares no
 * members.
 */
package net.evvotec.sip.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RegistrationActivity_MembersInjector {
}
