package net.evvotec.sip.sync.mobile_contacts;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-marked members injector type for MobileContactsSyncAdapter; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MobileContactsSyncAdapter_MembersInjector implements MembersInjector<MobileContactsSyncAdapter> {
}
