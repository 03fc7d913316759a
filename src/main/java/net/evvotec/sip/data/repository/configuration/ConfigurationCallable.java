/*
 * Packs three unrelated background jobs into one Callable. The first loads the stored SIP
 * configuration through a ConfigurationRepository. The second fetches the application token under
 * the key "auth.ips" into an IpsOAuthTokenHolder. The third counts unread chats through
 * DataManagerMessages. On each call the target is cast to the class the chosen job needs, so it
 * must match the type value or call() fails with a ClassCastException.
 */
package net.evvotec.sip.data.repository.configuration;

import java.util.concurrent.Callable;

import net.evvotec.sip.data.datasource.db.DataManagerMessages;
import net.evvotec.sip.data.model.auth.ApplicationToken;
import net.evvotec.sip.data.model.configuration.IpsOAuthTokenHolder;
import net.evvotec.sip.domain.model.configuration.ConfigurationNotFoundException;
import net.evvotec.sip.domain.model.configuration.SipConfiguration;

public final class ConfigurationCallable implements Callable {

    // Selects which of the bundled tasks call() runs
    public final int type;
    /**
     * Either a ConfigurationRepository (types 0 and 1) or a DataManagerMessages (any other type);
     * it is never checked before the cast in call().
     */
    public final Object target;
    public final boolean flag;

    public ConfigurationCallable(Object target, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Fixes type to 1, so this constructor always builds the token job; the flag then picks
     * between the stored token (true) and a forced refresh (false).
     */
    public ConfigurationCallable(boolean flag, ConfigurationRepository repository) {
        this.type = 1;
        this.flag = flag;
        this.target = repository;
    }

    @Override
    public final Object call() throws ConfigurationNotFoundException {
        switch (this.type) {
            case 0:
                SipConfiguration configuration = ((ConfigurationRepository) this.target).getConfigurationsDataMapper().parseConfiguration(((ConfigurationRepository) this.target).getStorage().getSipAccountData());
                // Unless the flag is set, configurations older than 222000 count as missing
                if (configuration == null || (!this.flag && configuration.getAppVersion() < 222000)) {
                    // Worked case: with flag false, an appVersion of 221999 throws here while
                    // 222000 is returned; with flag true any non-null configuration is returned.
                    throw new ConfigurationNotFoundException("SipConfiguration not found");
                }
                return configuration;
            case 1:
                IpsOAuthTokenHolder ipsOAuthTokenHolder = new IpsOAuthTokenHolder();
                boolean flag = this.flag;
                ConfigurationRepository repository = (ConfigurationRepository) this.target;
                ApplicationToken token = (flag ? repository.getRefreshTokenRepository().getApplicationToken("auth.ips") : repository.getRefreshTokenRepository().forceRefreshApplicationToken("auth.ips"));
                // A null token leaves mToken null instead of failing, so this case always returns
                // a holder.
                String accessToken = token != null ? token.getAccessToken() : null;
                ipsOAuthTokenHolder.mToken = accessToken;
                return ipsOAuthTokenHolder;
            default:
                // Every type other than 0 or 1, negatives included, lands here and returns the
                // boxed unread count for the given flag.
                return ((DataManagerMessages) this.target).countUnreadChats(this.flag);
        }
    }
}
