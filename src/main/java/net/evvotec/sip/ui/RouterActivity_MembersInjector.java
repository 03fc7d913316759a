/*
 * Empty class with Dagger's generated and qualifier-metadata annotations and no members of its
 * own.
 */
package net.evvotec.sip.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RouterActivity_MembersInjector {
}
