/*
 * Voicemail data access behind the domain repository interface. Most methods wrap a remote
 * voicemail API call in an Rx type that subscribes on the IO scheduler, and once the server
 * completes they hand the result or the ids to a small helper action that works with the local
 * data manager or this repository. Page loads pass the raw response through
 * VoicemailEntitiesHandler before the entity mapper turns it into records. observeVoicemails
 * exposes the shared processor, mapped the same way. resetState and getVoicemailTranscription use
 * only local storage.
 */
package net.evvotec.sip.data.repository.voicemail;

import app.actions.ActionRunner;
import app.actions.DispatchAction;
import app.actions.MixedTaskAction;
import app.actions.ReactiveActions;
import app.actions.RxMappers;
import app.actions.VoicemailEntitiesHandler;
import app.actions.VoicemailRecordsMapper;
import app.actions.VoicemailTranscriptionMapper;

import android.content.Context;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableOnBackpressureLatest;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.processors.PublishProcessor;

import net.evvotec.sip.data.datasource.db.IDataManagerVoicemails;
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoicemailApi;
import net.evvotec.sip.data.model.voicemail.ForwardRecordsData;
import net.evvotec.sip.data.model.voicemail.Ids;
import net.evvotec.sip.data.model.voicemail.IdsReadStatus;
import net.evvotec.sip.data.model.voicemail.mapper.VoicemailEntitiesDataMapper;
import net.evvotec.sip.di.application.user.UserScope;
import net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository;
import net.evvotec.sip.utils.rx.Rx3Schedulers;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@UserScope
public class VoicemailsRepository implements IVoicemailsRepository {
    public final Logger logger;
    public final VoicemailApi voicemailApi;
    public final IDataManagerVoicemails dataManager;
    public final VoicemailEntitiesDataMapper dataMapper;
    public final Context context;
    /**
     * PublishProcessor shared by every observeVoicemails subscriber; it does not replay, so a
     * subscriber only sees items emitted after it subscribed.
     */
    public final PublishProcessor processor;

    public VoicemailsRepository(VoicemailApi voicemailApi, IDataManagerVoicemails iDataManagerVoicemails, VoicemailEntitiesDataMapper voicemailEntitiesDataMapper, Context context) {
        // The logger is tagged with the domain level and the voicemail feature, and every public
        // method logs its own name through it.
        this.logger = LoggerFactory.getLogger(AppSoftwareLevel.Domain.INSTANCE, AppFeature.User.Calls.VoiceMail.INSTANCE);
        this.processor = PublishProcessor.create();
        this.logger.debug("[VoicemailsRepository()]");
        this.voicemailApi = voicemailApi;
        this.dataManager = iDataManagerVoicemails;
        this.dataMapper = voicemailEntitiesDataMapper;
        this.context = context;
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final void resetState() {
        try {
            this.context.getContentResolver().delete(SoftphoneContract.Voicemails.CONTENT_URI, null, null);
        } catch (Exception e) {
            this.logger.error(e, null);
        }
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final Single getVoicemailTranscription(long j) {
        this.logger.debug("[VoicemailsRepository.getVoicemailTranscription]");
        SingleObserveOn singleObserveOn = this.dataManager.getVoicemail(j);
        VoicemailTranscriptionMapper voicemailTranscriptionMapper = new VoicemailTranscriptionMapper(this, j, 1);
        return new SingleFlatMap(singleObserveOn, voicemailTranscriptionMapper).subscribeOn(Rx3Schedulers.getIoScheduler());
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final Completable fetchVoicemail(int i) {
        Single delete = this.voicemailApi.getRecord(i);
        ReactiveActions reactiveActions = new ReactiveActions(this, 0);
        return new SingleFlatMapCompletable(delete, reactiveActions);
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final Completable deleteAllRecords() {
        this.logger.debug("[VoicemailsRepository.deleteAllRecords]");
        Completable deleteAllRecords = this.voicemailApi.deleteAllRecords();
        IDataManagerVoicemails iDataManagerVoicemails = this.dataManager;
        return deleteAllRecords.doOnComplete(new MixedTaskAction(iDataManagerVoicemails, 0)).subscribeOn(Rx3Schedulers.getIoScheduler());
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final Completable deleteVoicemails(int[] iArr) {
        this.logger.debug("[VoicemailsRepository.deleteRecords]");
        return this.voicemailApi.deleteRecords(new Ids(iArr)).doOnComplete(new ActionRunner(1, this, iArr)).subscribeOn(Rx3Schedulers.getIoScheduler());
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final Completable deleteAllRecordsWithReadStatus() {
        this.logger.debug("[VoicemailsRepository.deleteAllRecordsWithReadStatus]");
        return this.voicemailApi.deleteAllRecordsWithReadState(true).doOnComplete(new MixedTaskAction(this, 1)).subscribeOn(Rx3Schedulers.getIoScheduler());
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final Completable updateReadStatus(int[] iArr, boolean z) {
        this.logger.debug("[VoicemailsRepository.updateRecordsWasRead]");
        IdsReadStatus idsReadStatus = new IdsReadStatus(iArr, z);
        VoicemailApi voicemailApi = this.voicemailApi;
        Completable updateAllRecordsWasRead = iArr == null ? voicemailApi.updateAllRecordsWasRead(idsReadStatus) : voicemailApi.updateRecordsWasRead(idsReadStatus);
        // DispatchAction case 0 receives the ids, which may be null, and the flag only once the
        // server completes; a request error skips it and reaches the subscriber.
        return updateAllRecordsWasRead.subscribeOn(Rx3Schedulers.getIoScheduler()).doOnComplete(new DispatchAction(0, this, iArr, z));
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final Single getUnreadCount() {
        this.logger.debug("[VoicemailsRepository.getUnreadVoicemailsCount]");
        // RxMappers case 1 converts the API's unread-total response into the value this Single
        // emits.
        return this.voicemailApi.getTotalUnread().map(new RxMappers(1)).subscribeOn(Rx3Schedulers.getIoScheduler());
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final Single getVoicemailUsage() {
        this.logger.debug("[VoicemailsRepository.getVoicemailUsage]");
        // RxMappers case 0 converts the usage response in the same way.
        return this.voicemailApi.getUsage().map(new RxMappers(0)).subscribeOn(Rx3Schedulers.getIoScheduler());
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final Completable forwardVoicemails(int[] iArr, String[] strArr) {
        this.logger.debug("[VoicemailsRepository.forwardVoicemails]");
        // Forwarding is a server call only; no local action runs when it completes.
        return this.voicemailApi.sendRecords(new ForwardRecordsData(iArr, strArr)).subscribeOn(Rx3Schedulers.getIoScheduler());
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final Flowable observeVoicemails() {
        // onBackpressureLatest keeps only the newest pending item for a slow subscriber, so it
        // skips intermediate lists instead of failing with MissingBackpressureException.
        Flowable flowable = this.processor.onBackpressureLatest();
        VoicemailEntitiesDataMapper voicemailEntitiesDataMapper = this.dataMapper;
        return flowable.map(new VoicemailRecordsMapper(voicemailEntitiesDataMapper, 2));
    }

    @Override // net.evvotec.sip.domain.repository.voicemail.IVoicemailsRepository
    public final Observable observeVoicemailPage(int i, boolean z, Integer num) {
        this.logger.debug("[VoicemailsRepository.getVoicemails]");
        if (z) {
            Single single = this.dataManager.getVoicemails();
            VoicemailEntitiesDataMapper voicemailEntitiesDataMapper = this.dataMapper;
            return Observable.concat(single.map(new VoicemailRecordsMapper(voicemailEntitiesDataMapper, 0)).subscribeOn(Rx3Schedulers.getIoScheduler()).toObservable(), loadVoicemailsPage(i, true, num).toObservable().onErrorComplete());
        }
        return loadVoicemailsPage(i, false, num).toObservable();
    }

    /**
     * Passes the page size and i to getRecords; VoicemailEntitiesHandler sees the raw response,
     * along with z, before the mapper converts it, so its work happens before the subscriber
     * receives the list. For example loadVoicemailsPage(2, false, null) requests 40 items with i =
     * 2.
     */
    public final Single loadVoicemailsPage(int i, boolean z, Integer num) {
        // default page size
        int intValue = num != null ? num.intValue() : 40;
        Single records = this.voicemailApi.getRecords(intValue, i);
        VoicemailEntitiesHandler voicemailEntitiesHandler = new VoicemailEntitiesHandler(this, z);
        SingleDoOnSuccess singleDoOnSuccess = new SingleDoOnSuccess(records, voicemailEntitiesHandler);
        VoicemailEntitiesDataMapper voicemailEntitiesDataMapper = this.dataMapper;
        return singleDoOnSuccess.map(new VoicemailRecordsMapper(voicemailEntitiesDataMapper, 1)).subscribeOn(Rx3Schedulers.getIoScheduler());
    }
}
