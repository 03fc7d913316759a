/*
 * An empty final class whose sole content is the pair of Dagger annotations it carries.
 */
package net.evvotec.sip.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class EditStatusMessageFragment_MembersInjector {
}
