/*
 * Edits a draft voicemail PIN that lives in the settings repository. Each edit reads the draft or
 * takes typed text, cuts it to at most 10 characters and writes it back with setPin. It then emits
 * the new value paired with whether its length is in the valid range. Edits stay a draft until
 * savePin commits them or discardPinChanges drops them.
 */
package net.evvotec.sip.domain.interactors.profile.voicemail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository

class VoicemailPinSettingInteractor(
    private val voicemailSettingsRepository: IVoicemailSettingsRepository,
    private val appConfigRepository: IAppConfigRepository
) : IVoicemailPinSettingInteractor {

    // A valid PIN has 4 to 10 characters
    private fun String.isPinLengthValid(): Boolean {
        val minPasswordLength = 4
        val maxLength = 10
        return minPasswordLength <= length && length <= maxLength
    }

    override fun getPinState(): Single<String> = voicemailSettingsRepository.getPin()

    /**
     * At the cap, a new digit is lost. For example, draft "1234567890" plus '5' gives
     * "12345678905", and take(10) returns "1234567890" again.
     */
    override fun addDigitToPin(digit: Char): Single<Pair<String, Boolean>> {
        return voicemailSettingsRepository.getDraftPin()
            .map { it + digit }
            .map { it.take(10) }
            .flatMap { pinValue ->
                voicemailSettingsRepository.setPin(pinValue)
                    .andThen(Single.just(Pair(pinValue, pinValue.isPinLengthValid())))
            }
    }

    override fun observeDistinctPin(observable: Observable<String>): Observable<Pair<String, Boolean>> {
        // Non-digit characters are stripped first, so "12a3" becomes "123" and is emitted as
        // ("123", false). setPin runs for every upstream value, but an identical pair is emitted
        // only once in a row.
        return observable.map { it.filter { char -> char.isDigit() } }
            .map { it.take(10) }
            .flatMap { pinValue ->
                voicemailSettingsRepository.setPin(pinValue).andThen(
                    Observable.just(
                        Pair(
                            pinValue,
                            pinValue.isPinLengthValid()
                        )
                    )
                )
            }
            .distinctUntilChanged()
    }

    override fun removeLastPinDigit(): Single<Pair<String, Boolean>> {
        return voicemailSettingsRepository.getDraftPin()
            .map { it.take(maxOf(0, it.length - 1)) }
            .flatMap { pinValue ->
                voicemailSettingsRepository.setPin(pinValue)
                    .andThen(Single.just(Pair(pinValue, pinValue.isPinLengthValid())))
            }
    }

    override fun removePin(): Completable {
        // Clears the PIN through the same setPin call that the digit edits use.
        return voicemailSettingsRepository.setPin("")
    }

    override fun discardPinChanges(): Completable {
        return voicemailSettingsRepository.discardChanges()
    }

    override fun savePin(): Completable {
        return voicemailSettingsRepository.savePin()
    }
}
