/*
 * Retrofit interface for the voicemail endpoints: deleting, reading, forwarding and marking
 * records, plus transcript, unread-total and usage lookups. Calls that only change state return a
 * Completable, and lookups return a Single that emits one parsed body per call. Request bodies
 * (Ids, IdsReadStatus, ForwardRecordsData) are serialized by whatever converter the Retrofit
 * instance is built with.
 */
package net.evvotec.sip.data.datasource.rest.apis.apiV2;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import net.evvotec.sip.data.model.voicemail.ForwardRecordsData;
import net.evvotec.sip.data.model.voicemail.Ids;
import net.evvotec.sip.data.model.voicemail.IdsReadStatus;
import net.evvotec.sip.data.model.voicemail.TotalUnread;
import net.evvotec.sip.data.model.voicemail.Transcription;
import net.evvotec.sip.data.model.voicemail.Usage;
import net.evvotec.sip.data.model.voicemail.VoicemailEntitiesData;
import net.evvotec.sip.data.model.voicemail.VoicemailEntity;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VoicemailApi {
    @DELETE("voiceMails/deleteAllRecords")
    @NonNull
    Completable deleteAllRecords();

    /**
     * Uses the same DELETE path as deleteAllRecords and only adds the wasRead query parameter.
     */
    @DELETE("voiceMails/deleteAllRecords")
    @NonNull
    Completable deleteAllRecordsWithReadState(@Query("wasRead") boolean wasRead);

    @POST("voiceMails/deleteRecords")
    @NonNull
    Completable deleteRecords(@Body Ids ids);

    /**
     * The record id is an int here, while getTranscript sends the same voiceMailID query as a
     * long.
     */
    @GET("voiceMails/getRecord")
    @NonNull
    Single<VoicemailEntity> getRecord(@Query("voiceMailID") int voiceMailId);

    /**
     * count and offset are sent as query parameters on every call, so a caller must always give
     * both.
     */
    @GET("voiceMails/getRecords")
    @NonNull
    Single<VoicemailEntitiesData> getRecords(@Query("count") int count, @Query("offset") int offset);

    @GET("voiceMails/getRecordTranscript")
    @NonNull
    Single<Transcription> getTranscript(@Query("voiceMailID") long voiceMailId);

    @GET("voiceMails/getTotalUnread")
    @NonNull
    Single<TotalUnread> getTotalUnread();

    @GET("voiceMails/getVoiceMailUsage")
    @NonNull
    Single<Usage> getUsage();

    @POST("voiceMails/sendRecords")
    @NonNull
    Completable sendRecords(@Body ForwardRecordsData forwardRecordsData);

    /**
     * Takes the same IdsReadStatus body as updateRecordsWasRead but posts it to a different path.
     */
    @POST("voiceMails/updateAllRecordsWasRead")
    @NonNull
    Completable updateAllRecordsWasRead(@Body IdsReadStatus idsReadStatus);

    @POST("voiceMails/updateRecordsWasRead")
    @NonNull
    Completable updateRecordsWasRead(@Body IdsReadStatus idsReadStatus);
}
