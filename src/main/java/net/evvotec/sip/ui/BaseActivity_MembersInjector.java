/*
 * Declares no members, so it injects nothing, and only the Dagger annotations remain.
 */
package net.evvotec.sip.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector {
}
