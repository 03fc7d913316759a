package net.evvotec.sip.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;

import net.evvotec.sip.R;
import net.evvotec.sip.ui.RegistrationActivity;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

// Simple authenticator class
// Since it is necessary for the authenticator class in the Android Accounts Manager to extend
// AbstractAccountAuthenticator it implements most of the needed methods.
class Authenticator extends AbstractAccountAuthenticator {
    public final Logger logger = LoggerFactory.getLogger(AppSoftwareLevel.DataSource.Database.INSTANCE,
            AppFeature.Authentication.INSTANCE);
    public final AuthenticationService service;

    /**
     * Constructor.
     * @param service The service.
     */
    public Authenticator(AuthenticationService service) {
        // The base class needs a Context; the owning service serves as it.
        super(service);
        logger.info("[Authenticator]");
        this.service = service;
    }

    /**
     * Method to add an account. Return an intent to open the registration activity so the user can
     * configure their account.
     *
     * @param response     The response to send the result to.
     * @param accountType  The type of the account for which the addAccount call was made.
     * @param authTokenType The type of the auth token for which the addAccount call was made.
     * @param requiredFeatures The required features (if any).
     * @param options Options (if any).
     * @return a Bundle containing the results of the call.
     */
    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse response,
                             String accountType,
                             String authTokenType,
                             String[] requiredFeatures,
                             Bundle options) {
        logger.d("[accountType:" + accountType + ", authTokenType:" + authTokenType + "]", null);

        Bundle bundle = new Bundle();

        // Create intent to send to the registration activity.
        Intent intent = new Intent(service, RegistrationActivity.class);
        // Passed on so the activity can report its outcome back to the waiting AccountManager
        // call.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        // Pass through the extra variable for the auth type.
        intent.putExtra("net.evvotec.sip.EXTRA_AUTHTOKEN_TYPE", authTokenType);
        // A result holding KEY_INTENT tells the AccountManager to start that activity; no account
        // is created in this method.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);

        return bundle;
    }

    /**
     * Method is used to confirm provided credentials.
     * @param response The response to send the result to.
     * @param account The account to check credentials for.
     * @param options Options (if any).
     * @return A Bundle containing the result of the call.
     */
    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                     Account account,
                                     Bundle options) {
        logger.info("[Authenticator.confirmCredentials]");

        Bundle bundle = new Bundle();

        // Create intent to send to the registration activity.
        Intent i = new Intent(service, RegistrationActivity.class);
        // The confirm flag is set and the token type is left out, which sets this path apart from
        // addAccount.
        i.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        // Pass through the extra variable for confirming credentials.
        i.putExtra("net.evvotec.sip.EXTRA_CONFIRM_CREDENTIALS", true);
        bundle.putParcelable(AccountManager.KEY_INTENT, i);

        return bundle;
    }

    /**
     * Method to edit account properties, not supported.
     * @param response     The response to send the result to.
     * @param accountType  The type of the account for which the editProperties call was made.
     * @return a Bundle containing the result of the call.
     */
    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse response,
                                 String accountType) {
        logger.info("[Authenticator.editProperties]");

        // Every editProperties request fails with this exception instead of returning a result
        // bundle.
        throw new UnsupportedOperationException();
    }

    /**
     * Removal is allowed only for accounts of the type checked below; a null account or any other
     * type gets false, replacing the value the base class put in the bundle.
     */
    @Override
    public final Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response,
                                           Account account) throws NetworkErrorException {
        // Logs the whole account object, not just its name.
        logger.d(String.valueOf(account), null);
        final Bundle result = super.getAccountRemovalAllowed(response, account);
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, account != null
                && TextUtil.contentEquals(account.type, "net.serverdata.ringscape"));
        return result;
    }

    /**
     * Method to get an auth token. Return an error for an unknown token type, otherwise an intent
     * to the registration activity.
     *
     * @param response      The response to send the result to.
     * @param account       The account for which to get an authToken.
     * @param authTokenType The type of authToken to get.
     * @param options       Options (if any).
     * @return A Bundle containing an error message, or an intent to the registration activity.
     */
    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse response,
                               Account account,
                               String authTokenType,
                               Bundle options) {
        logger.d("[authTokenType:" + authTokenType + "]", null);

        final Bundle result = new Bundle();
        // authTokenType must not be null, since equals is called on it. Only this one token type
        // is accepted; any other gets an error bundle with no intent.
        if (!authTokenType.equals("net.serverdata.ringscape.hostpilot")) {
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "Invalid authTokenType");
            return result;
        }

        // Create intent to send to the registration activity.
        Intent i = new Intent(service, RegistrationActivity.class);
        i.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        // Pass through the extra variable for the auth type and confirm credentials.
        i.putExtra("net.evvotec.sip.EXTRA_AUTHTOKEN_TYPE", authTokenType);
        // Unlike addAccount, both the token type and the confirm flag are sent, so the activity
        // receives both.
        i.putExtra("net.evvotec.sip.EXTRA_CONFIRM_CREDENTIALS", true);
        result.putParcelable(AccountManager.KEY_INTENT, i);

        return result;
    }

    /**
     * Method for getting a label for an auth token type.
     * @param authTokenType The authTokenType label to that the user might want to see.
     * @return a String value of the label.
     */
    @Override
    public final String getAuthTokenLabel(String authTokenType) {
        logger.d("[authTokenType:" + authTokenType + "]", null);

        // Same non-null rule and single accepted type as getAuthToken; any other type gets a null
        // label.
        if (authTokenType.equals("net.serverdata.ringscape.hostpilot")) {
            return service.getString(R.string.authtoken_type_hostpilot_label);
        }
        return null;
    }

    /**
     * Method for determining if the account supports a specific feature.
     * @param response  The response to send the result to.
     * @param account   The account for which the {@code hasFeature} call was made.
     * @param features  The requested features.
     * @return A bundle containing the result of the request.
     */
    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse response,
                              Account account,
                              String[] features) {
        logger.info("[Authenticator.hasFeatures]");

        final Bundle result = new Bundle();

        // Set to false, this account does not have any features.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);

        return result;
    }

    /**
     * This call is used when an authToken is not valid and needs to be updated.
     * @param response the response to send the result to
     * @param account the account for which an updateCredentials call was made
     * @param authTokenType the type of authToken that needs to be updated
     * @param options Options (if any)
     * @return A Bundle containing the results of the call.
     */
    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle options) {
        logger.d("[authTokenType:" + authTokenType + "]", null);

        Bundle bundle = new Bundle();
        // Create intent to send to the registration activity.
        Intent i = new Intent(service, RegistrationActivity.class);
        i.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        // Pass through the extra variable for the auth type.
        i.putExtra("net.evvotec.sip.EXTRA_AUTHTOKEN_TYPE", authTokenType);
        // The confirm flag is set to false here, while getAuthToken sets it to true for the same
        // token type.
        i.putExtra("net.evvotec.sip.EXTRA_CONFIRM_CREDENTIALS", false);
        // Set the intent to the Bundle.
        bundle.putParcelable(AccountManager.KEY_INTENT, i);

        return bundle;
    }
}
