package net.evvotec.sip.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-marked members injector type for SyncAdapter; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class SyncAdapter_MembersInjector implements MembersInjector<SyncAdapter> {
}
