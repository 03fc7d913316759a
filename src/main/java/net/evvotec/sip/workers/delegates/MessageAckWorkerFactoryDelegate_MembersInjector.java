package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger-generated injector that declares no members to inject.
 */
@DaggerGenerated
public final class MessageAckWorkerFactoryDelegate_MembersInjector implements MembersInjector<MessageAckWorkerFactoryDelegate> {

}
