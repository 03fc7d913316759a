/*
 * Performs two RxJava mapping steps of a cache-then-network voicemail transcription lookup, chosen
 * by kind. Any kind other than 0 takes the cached Optional transcription. If that is empty, it
 * fetches the transcript from the voicemail API and maps the response with a kind-0 instance;
 * otherwise it wraps the cached text in a Single. Kind 0 stores a non-null fetched transcription
 * through the data manager and returns it as an Optional.
 */
package app.actions;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.Optional;

import net.evvotec.sip.data.model.voicemail.Transcription;
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository;
import net.evvotec.sipdata.utils.TextUtil;

public final class VoicemailTranscriptionMapper implements Function {
    public final int kind;
    public final VoicemailsRepository repository;
    public final long voicemailId;

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        Single single;
        switch (this.kind) {
            case 0:
                Transcription transcription = (Transcription) obj;
                VoicemailsRepository voicemailsRepository = this.repository;
                // Throws NullPointerException at once if the repository is null.
                voicemailsRepository.getClass();
                String text = transcription.mTranscription;
                if (text != null) {
                    // The long id is narrowed to int for the data manager; an id above
                    // Integer.MAX_VALUE wraps, e.g. 2147483648 becomes -2147483648.
                    int i = (int) this.voicemailId;
                    voicemailsRepository.dataManager.updateVoicemailTranscription(i, text);
                }
                // A null transcription is not stored and yields an empty Optional.
                return Optional.ofNullable(transcription.mTranscription);
            default:
                Optional optional = (Optional) obj;
                VoicemailsRepository repository = this.repository;
                repository.getClass();
                String cachedTranscription = (String) optional.orElse(null);
                // Both an absent value and text that TextUtil.isEmpty rejects go to the network.
                if (TextUtil.isEmpty(cachedTranscription)) {
                    // The inner mapper reuses this repository and id, so the fetched text is saved
                    // under the same voicemail.
                    single = repository.voicemailApi.getTranscript(this.voicemailId).map(new VoicemailTranscriptionMapper(repository, this.voicemailId, 0));
                } else {
                    single = Single.just(Optional.of(cachedTranscription));
                }
                return single;
        }
    }

    public VoicemailTranscriptionMapper(VoicemailsRepository voicemailsRepository, long voicemailId, int kind) {
        this.kind = kind;
        this.repository = voicemailsRepository;
        this.voicemailId = voicemailId;
    }
}
