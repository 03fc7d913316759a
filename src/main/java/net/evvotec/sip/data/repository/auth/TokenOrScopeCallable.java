/*
 * Runs one of two lookups, chosen by kind. Kind 0 reads the cached ApplicationToken for the key
 * from the AccountRepository's token provider and wraps it as a domain Token. Any other kind maps
 * the key to its OAuth scope string. The result is therefore an Optional<Token> or a String,
 * depending on kind, so callers must cast it according to the kind they passed.
 */
package net.evvotec.sip.data.repository.auth;

import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.evvotec.sip.data.model.auth.ApplicationToken;
import net.evvotec.sip.domain.model.auth.Token;

public final class TokenOrScopeCallable implements Callable {
    public final int kind;
    public final Object source;
    public final String key;

    public TokenOrScopeCallable(Object source, String key, int kind) {
        this.kind = kind;
        this.source = source;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        String scope;
        int kind = this.kind;
        String key = this.key;
        Object source = this.source;
        switch (kind) {
            case 0:
                AccountRepository accountRepository = (AccountRepository) source;
                ApplicationToken applicationToken = accountRepository.tokenProvider.getToken(key);
                // If no token is cached for this key, the call returns an empty Optional rather
                // than null.
                if (applicationToken == null) {
                    return Optional.empty();
                }
                // The Token gets the current time in whole seconds, truncated. For example,
                // 1700000123456 ms becomes 1700000123. It also gets the cached token's TTL in
                // seconds.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                String tokenType = applicationToken.getTokenType();
                long expiresIn = applicationToken.getTtlSeconds();
                return Optional.of(new Token(tokenType, applicationToken.getAccessToken(), applicationToken.getRefreshToken(), seconds, expiresIn));
            default:
                // This throws NullPointerException when source is null; source is not otherwise
                // used in this branch.
                source.getClass();
                // Maps a scope key to the space-separated OAuth scopes it requests
                switch (key) {
                    case "scope.emergency":
                        scope = "offline_access openid emergency.portal.web.api";
                        break;
                    case "scope.voice":
                        scope = "api.voice api.services.contacts.voice api.communications";
                        break;
                    case "scope.api":
                        scope = "api.services.common api.services.contacts api.services.favorites api.services.contacts-storage";
                        break;
                    case "scope.ips":
                        scope = "api.ips";
                        break;
                    case "scope.sts":
                        scope = "auth-svc openid client-instance-registration offline_access api.user.voice.call-blocking api.user.voice.hunt-groups api.user.voice.calling-devices api.user.control-panel-settings api.user.images-storage";
                        break;
                    // Any key other than the five listed, such as "scope.other", ends in
                    // IllegalArgumentException. A null key fails earlier, with a
                    // NullPointerException from the string switch.
                    default:
                        throw new IllegalArgumentException("Invalid token type");
                }
                return scope;
        }
    }
}
