package app.providers

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.interactors.login.LoginInteractor
import net.evvotec.sip.domain.model.auth.Token

/**
 * Maps a token scope ("scope.api", "scope.voice") to the token issued for it.
 * The app creates kind 1 (LoginInteractor): the STS token in [argument] is exchanged for the
 * scope's token with this device's id. An unknown kind throws IllegalStateException.
 */
class MemoizedProvider(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any
) : Function<String, Observable<Token>> {

    override fun apply(scope: String): Observable<Token> = when (kind) {
        1 -> {
            val interactor = owner as LoginInteractor
            val stsToken = argument as Token
            val tokens: Observable<*> = interactor.authRepository
                .watchLogin(interactor.systemSettingsRepository.deviceId, stsToken.accessToken, scope)
            tokens.cast(Token::class.java)
        }
        else -> error("Unknown kind $kind")
    }
}
