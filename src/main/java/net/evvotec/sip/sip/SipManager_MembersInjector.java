/*
 * Sets four injected fields of a SipManager from providers. injectMembers reads each provider once
 * per call, in a fixed order: current user repository, SIP engine, call statistics repository,
 * then rejected calls repository. Each static inject method is a plain field assignment and can
 * also be called on its own.
 */
package net.evvotec.sip.sip;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.ICurrentUserRepoDelegate;
import net.evvotec.sip.domain.repository.sip.SipCallStatisticsRepository;

@QualifierMetadata
@DaggerGenerated
public final class SipManager_MembersInjector implements MembersInjector<SipManager> {
    /**
     * Providers are kept and only asked in injectMembers, so values are taken at injection time,
     * not at construction.
     */
    private final javax.inject.Provider<ICurrentUserRepoDelegate> currentUserRepoProvider;
    private final javax.inject.Provider<ISipManager> sipEngineProvider;
    private final javax.inject.Provider<SipCallStatisticsRepository> callStatisticsRepositoryDelegateProvider;
    private final javax.inject.Provider<IRejectedCallsRepository> rejectedCallsRepositoryDelegateProvider;

    public SipManager_MembersInjector(
            javax.inject.Provider<ICurrentUserRepoDelegate> currentUserRepoProvider,
            javax.inject.Provider<ISipManager> sipEngineProvider,
            javax.inject.Provider<SipCallStatisticsRepository>
                    callStatisticsRepositoryDelegateProvider,
            javax.inject.Provider<IRejectedCallsRepository> rejectedCallsRepositoryDelegateProvider
    ) {
        this.currentUserRepoProvider = currentUserRepoProvider;
        this.sipEngineProvider = sipEngineProvider;
        this.callStatisticsRepositoryDelegateProvider = callStatisticsRepositoryDelegateProvider;
        this.rejectedCallsRepositoryDelegateProvider = rejectedCallsRepositoryDelegateProvider;
    }

    public static MembersInjector<SipManager> create(
            javax.inject.Provider<ICurrentUserRepoDelegate> currentUserRepoProvider,
            javax.inject.Provider<ISipManager> sipEngineProvider,
            javax.inject.Provider<SipCallStatisticsRepository>
                    callStatisticsRepositoryDelegateProvider,
            javax.inject.Provider<IRejectedCallsRepository>
                    rejectedCallsRepositoryDelegateProvider) {
        return new SipManager_MembersInjector(
                currentUserRepoProvider,
                sipEngineProvider,
                callStatisticsRepositoryDelegateProvider,
                rejectedCallsRepositoryDelegateProvider);
    }

    public static void injectCurrentUserRepo(
            SipManager instance, ICurrentUserRepoDelegate currentUserRepoImpl
    ) {
        instance.currentUserRepo = currentUserRepoImpl;
    }

    /**
     * The engine arrives as Object and is cast here. A provider value that is not an ISipManager
     * fails with ClassCastException during injection.
     */
    public static void injectSipEngine(SipManager instance, Object sipEngine) {
        instance.sipEngine = (ISipManager) sipEngine;
    }

    public static void injectCallStatisticsRepository(
            SipManager instance,
            SipCallStatisticsRepository callStatisticsRepositoryDelegate
    ) {
        instance.callStatisticsRepository = callStatisticsRepositoryDelegate;
    }

    public static void injectRejectedCallsRepository(
            SipManager instance, IRejectedCallsRepository rejectedCallsRepositoryDelegate
    ) {
        instance.rejectedCallsRepository = rejectedCallsRepositoryDelegate;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SipManager instance) {
        injectCurrentUserRepo(instance, (ICurrentUserRepoDelegate) currentUserRepoProvider.get());
        injectSipEngine(instance, sipEngineProvider.get());
        injectCallStatisticsRepository(
                instance,
                (SipCallStatisticsRepository) callStatisticsRepositoryDelegateProvider.get());
        injectRejectedCallsRepository(
                instance,
                (IRejectedCallsRepository) rejectedCallsRepositoryDelegateProvider.get());
    }
}
