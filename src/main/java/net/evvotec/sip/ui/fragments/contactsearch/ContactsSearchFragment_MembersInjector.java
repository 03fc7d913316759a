/*
 * Dagger-annotated injector class for ContactsSearchFragment; as shown it declares no members and
 * implements nothing.
 */
package net.evvotec.sip.ui.fragments.contactsearch;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ContactsSearchFragment_MembersInjector {
}
