package net.evvotec.sip;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CallScapeApp_MembersInjector implements MembersInjector<CallScapeApp> {
}
