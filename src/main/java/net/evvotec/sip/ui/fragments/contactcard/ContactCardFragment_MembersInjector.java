/*
 * Dagger-annotated injector class for ContactCardFragment; as shown it declares no members and
 * implements nothing.
 */
package net.evvotec.sip.ui.fragments.contactcard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ContactCardFragment_MembersInjector {
}
