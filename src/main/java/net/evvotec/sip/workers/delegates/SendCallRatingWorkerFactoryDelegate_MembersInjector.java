package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated with an empty body; edit the injected class, not this file.
 */
@DaggerGenerated
@QualifierMetadata
public final class SendCallRatingWorkerFactoryDelegate_MembersInjector implements MembersInjector<SendCallRatingWorkerFactoryDelegate> {
}
