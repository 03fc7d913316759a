/*
 * Declares the Retrofit endpoints for voicemail records. Reads emit one parsed model through an
 * RxJava 1 Single, while writes and deletes return a Completable that carries only success or
 * failure. Paths are relative, so they resolve against the base URL of the Retrofit instance that
 * builds the service, and no request goes out until the returned Single or Completable is
 * subscribed.
 */
package net.evvotec.sip.data.datasource.rest.apis.apiV2.rx1;

import androidx.annotation.NonNull;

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

import rx.Completable;
import rx.Single;

public interface VoicemailApi {

    @GET("voiceMails/getRecordTranscript")
    @NonNull
    Single<Transcription> getRecordTranscript(@Query("voiceMailID") long voiceMailId);

    @DELETE("voiceMails/deleteAllRecords")
    @NonNull
    Completable deleteAllRecords();

    @GET("voiceMails/getVoiceMailUsage")
    @NonNull
    Single<Usage> getVoiceMailUsage();

    @GET("voiceMails/getRecords")
    @NonNull
    Single<VoicemailEntitiesData> getRecords(@Query("count") int count, @Query("offset") int offset);

    /**
     * Uses the same path as deleteAllRecords but adds the wasRead query parameter, so the request
     * ends in e.g. ?wasRead=true, and the server decides which records that removes.
     */
    @DELETE("voiceMails/deleteAllRecords")
    @NonNull
    Completable deleteAllRecordsByReadStatus(@Query("wasRead") boolean wasRead);

    @POST("voiceMails/sendRecords")
    @NonNull
    Completable sendRecords(@Body ForwardRecordsData request);

    @GET("voiceMails/getTotalUnread")
    @NonNull
    Single<TotalUnread> getTotalUnread();

    @GET("voiceMails/getRecord")
    @NonNull
    Single<VoicemailEntity> getRecord(@Query("voiceMailID") int id);

    @POST("voiceMails/deleteRecords")
    @NonNull
    Completable deleteRecords(@Body Ids data);

    /**
     * Both update methods post an IdsReadStatus body and differ only in their path.
     */
    @POST("voiceMails/updateAllRecordsWasRead")
    @NonNull
    Completable updateAllRecordsWasRead(@Body IdsReadStatus data);

    @POST("voiceMails/updateRecordsWasRead")
    @NonNull
    Completable updateRecordsWasRead(@Body IdsReadStatus data);

}
