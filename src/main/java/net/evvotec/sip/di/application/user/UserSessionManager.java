/*
 * Holds the signed-in user's Dagger component and username, and builds that component again
 * whenever the user changes. checkSession restores a lost session from the stored access token and
 * username. When both are present it calls initUserComponent, which builds the component, sets the
 * login flag, starts the feature toggle, token refresh and country code interactors, and points
 * Glide's String loaders at the session's factories. The is/has session methods all hand off to
 * checkSession. clear drops the component and username only once the login flag is off.
 */
package net.evvotec.sip.di.application.user;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.util.Optional;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.storages.preferences.ILoginPrefs;
import net.evvotec.sip.domain.model.auth.Token;
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository;
import net.evvotec.sip.domain.repository.auth.IAccountRepository;
import net.evvotec.sip.utils.glide.GlideExtensions;
import net.evvotec.sip.utils.glide.GlideInitializer;
import net.evvotec.sip.utils.glide.IAttachmentExtension;
import net.evvotec.sip.utils.io.BitmapModelLoaderFactory;
import net.evvotec.sip.utils.io.DrawableModelLoaderFactory;
import net.evvotec.sip.utils.io.ImageModelLoaderFactory;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class UserSessionManager {
    public final IAccountInfoRepository accountInfoRepository;
    public final IAccountRepository accountRepository;
    public final IGlobalStorage globalStorage;
    public final ILoginPrefs loginPrefs;
    public final Logger logger;
    /**
     * Null until initUserComponent runs, and null again after clear once the user is logged out;
     * checkSession takes null as the sign that a session must be restored.
     */
    public UserComponent userComponent;
    public final UserComponent.Builder userComponentBuilder;
    /**
     * checkSession can fill this from the account repository even when it then fails for lack of a
     * token, so it may be set while userComponent is still null.
     */
    public String username;

    public UserSessionManager(IAccountRepository accountRepository, IAccountInfoRepository repository, IGlobalStorage globalStorage, ILoginPrefs loginPrefs, UserComponent.Builder userComponentBuilder) {
        Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.DI.INSTANCE, AppFeature.User.Session.INSTANCE);
        this.logger = logger;
        logger.trace("[UserSessionManager()]");
        this.globalStorage = globalStorage;
        this.loginPrefs = loginPrefs;
        this.accountRepository = accountRepository;
        this.accountInfoRepository = repository;
        this.userComponentBuilder = userComponentBuilder;
    }

    public final UserComponent getUserComponent() {
        this.logger.trace("[UserSessionManager.getUserComponent]");
        return this.userComponent;
    }

    public final String getToken(String tokenSubType) {
        this.logger.trace("[UserSessionManager.getToken]");
        try {
            // blockingGet holds the calling thread until the fetch gives its result, and the
            // Optional is then unwrapped. Null comes back both when no token is stored for
            // tokenSubType and when the fetch or the cast throws.
            Token token = (Token) ((Optional) this.accountRepository.fetchToken(tokenSubType).blockingGet()).orElse(null);
            if (token != null) {
                return token.getAccessToken();
            }
            this.logger.info("[token is null for tokenSubType:" + tokenSubType + "]", null);
            return null;
        } catch (Exception e) {
            this.logger.error(e, "[geToken() failed, tokenSubType:" + tokenSubType + "]", null);
            return null;
        }
    }

    public final void initUserComponent(String username) {
        this.logger.info("[username:" + username + "]", null);
        // Rebuilds only when there is no component or the name differs. A second call with "alice"
        // while alice's component exists does nothing, whereas a call with "bob" builds and stores
        // a new component for bob.
        if (this.userComponent == null || !TextUtil.contentEquals(username, this.username)) {
            this.username = username;
            UserComponent component = this.userComponentBuilder.build();
            this.userComponent = component;
            this.loginPrefs.setLoggedIn();
            component.getFeatureTogglesInteractor().start();
            this.userComponent.getRefreshTokensInteractor().scheduleTokenRefresh();
            this.userComponent.getCountryCodeChangeInteractor().startListeningCountryCodeChanges();
            GlideInitializer glideInitializer = this.userComponent.glideInitializer();
            IAttachmentExtension previousAttachmentExtension = GlideExtensions.Companion.getAttachmentExtension();
            // The extensions are set on GlideExtensions.Companion and so are shared across the
            // process; whichever component was built last supplies them.
            GlideExtensions.Companion.setAttachmentExtension(glideInitializer.attachmentExtension);
            GlideExtensions.Companion.setReplyAttachmentExtension(glideInitializer.replyAttachmentExtension);
            GlideExtensions.Companion.setFilePreviewExtension(glideInitializer.filePreviewExtension);
            // Register the session's model loaders with Glide
            Glide glide = glideInitializer.glide;
            Registry registry = glide.getRegistry();
            ImageModelLoaderFactory imageModelLoaderFactory = glideInitializer.imageModelLoaderFactory;
            // Registry.replace removes every loader Glide held for a String model and the given
            // data class and installs this single factory. String models loaded as InputStream,
            // Drawable or Bitmap therefore go through this session's factories, and each rebuild
            // swaps them again.
            registry.replace(String.class, InputStream.class, imageModelLoaderFactory);
            Registry drawableRegistry = glide.getRegistry();
            DrawableModelLoaderFactory drawableModelLoaderFactory = glideInitializer.drawableModelLoaderFactory;
            drawableRegistry.replace(String.class, Drawable.class, drawableModelLoaderFactory);
            Registry bitmapRegistry = glide.getRegistry();
            BitmapModelLoaderFactory bitmapModelLoaderFactory = glideInitializer.bitmapModelLoaderFactory;
            bitmapRegistry.replace(String.class, Bitmap.class, bitmapModelLoaderFactory);
        }
    }

    public final boolean checkSession() {
        this.logger.trace("[UserSessionManager.checkSession]");
        // An existing component counts as a live session without the token being checked again, so
        // after the first success this returns true at once.
        if (this.userComponent == null) {
            this.logger.info("[mUserComponent is null]", null);
            // A token under the scope.sts sub type is what makes a session restorable here.
            String token = getToken("scope.sts");
            this.logger.trace("[UserSessionManager.getUsername]");
            // The stored username is read only when none is held in memory.
            if (TextUtil.isEmpty(this.username)) {
                this.username = this.accountInfoRepository.getUsername();
            }
            String username = this.username;
            boolean isTokenEmpty = TextUtil.isEmpty(token);
            boolean isUsernameEmpty = TextUtil.isEmpty(username);
            // Both must be non-empty. For example, a stored username with no token logs
            // isTokenEmpty:true and returns false, leaving the component null.
            if (isTokenEmpty || isUsernameEmpty) {
                this.logger.info("[session check failed, isTokenEmpty:" + isTokenEmpty + ", isUsernameEmpty:" + isUsernameEmpty + "]", null);
                return false;
            }
            initUserComponent(username);
        }
        return true;
    }
    /** Callers name the session check in several forms; each is checkSession. */
    public final boolean isSessionActive() {
        return checkSession();
    }

    public final boolean isSessionValid() {
        return checkSession();
    }

    public final boolean hasUserSession() {
        return checkSession();
    }

    public final boolean isLoggedIn() {
        return checkSession();
    }

    public final boolean isUserSessionActive() {
        return checkSession();
    }

    /**
     * The argument is not read.
     */
    public final boolean initSession(boolean ignored) {
        return checkSession();
    }

    /**
     * Unlike checkSession, this never tries to restore a session; it only reports whether a
     * component exists.
     */
    public final boolean isUserSessionInitialized() {
        return this.userComponent != null;
    }

    public final UserComponent getCurrentUserComponent() {
        return this.userComponent;
    }

    /**
     * Follows the same rebuild rules as initUserComponent: a repeat call with the current username
     * is a no-op.
     */
    public final void startSession(String username) {
        initUserComponent(username);
    }

    /**
     * Once the user has logged out (the logged-in flag is off), drops the user component and username, so
     * the next check builds them anew. While the user is logged in, the live session stays.
     */
    public final void clear() {
        this.logger.trace("[UserSessionManager.clear]");
        if (!this.loginPrefs.isLoggedIn()) {
            this.userComponent = null;
            this.username = null;
        }
    }
}
