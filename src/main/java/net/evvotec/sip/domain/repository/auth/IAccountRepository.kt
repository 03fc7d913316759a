/*
 * Signs in from an activity, fetches and stores tokens, and adds or finds Android accounts, each
 * of which may be null.
 */
package net.evvotec.sip.domain.repository.auth

import android.accounts.Account

import androidx.fragment.app.FragmentActivity

import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn

import net.evvotec.sip.domain.model.auth.Token

interface IAccountRepository {
    /**
     * Returns internal RxJava operator classes with a star type, so the emitted value is untyped
     * for callers.
     */
    fun signIn(activity: FragmentActivity): SingleDoOnSubscribe<*>
    fun fetchToken(tokenType: String): SingleSubscribeOn<*>
    fun storeToken(token: Token): Account?
    fun addAccount(userName: String): Account?
    fun getAccount(): Account?
}
