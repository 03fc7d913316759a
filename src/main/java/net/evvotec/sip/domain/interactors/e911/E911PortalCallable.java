/*
 * Both results are read from the E911PortalInteractor only when call() runs, so a token that
 * changes between calls is picked up. The return type is a raw Object, so callers must cast to a
 * map or to the hash type, depending on the action they chose.
 */
package net.evvotec.sip.domain.interactors.e911;

import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import net.evvotec.sip.data.model.auth.ApplicationToken;

/**
 * Action 0 builds the emergency-scope authorization header; any other action reads the client instance.
 */
public final class E911PortalCallable implements Callable {
    /**
     * Selects the branch in call(): 0 builds the header map, every other value takes the default
     * branch.
     */
    public final int action;
    public final E911PortalInteractor interactor;

    public E911PortalCallable(E911PortalInteractor e911PortalInteractor, int i) {
        this.action = i;
        this.interactor = e911PortalInteractor;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.action) {
            case 0:
                String str;
                // The token is fetched by its scope key on every call; nothing is cached in this
                // class.
                ApplicationToken apiApplicationToken = this.interactor.getRefreshTokenRepository().getApplicationToken("scope.emergency");
                if (apiApplicationToken == null) {
                    str = null;
                } else {
                    str = apiApplicationToken.getAccessToken();
                }
                // A missing token and a null access token both fall back to an empty string, so
                // the concatenation below never writes the text null into the header.
                if (str == null) {
                    str = "";
                }
                return MapsKt.mapOf(new Pair("Authorization", "Bearer " + str));
            default:
                // Reached for any action other than 0, negative values included.
                return this.interactor.getClientInstanceStorage().getClientInstanceHash();
        }
    }
}
