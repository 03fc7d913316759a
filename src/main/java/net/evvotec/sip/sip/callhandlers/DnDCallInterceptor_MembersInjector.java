package net.evvotec.sip.sip.callhandlers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-marked members injector type for DnDCallInterceptor; its body declares no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class DnDCallInterceptor_MembersInjector implements MembersInjector<DnDCallInterceptor> {
}
