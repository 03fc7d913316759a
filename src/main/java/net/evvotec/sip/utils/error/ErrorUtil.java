/*
 * Static helpers that classify failures as either ExceptionWithErrorCode (category, code and
 * errorName fields) or retrofit HttpException (HTTP status and the X-Error-Code header), plus one
 * that tears down the signed-in state. getErrorCode supplies the numeric code that isConflictError
 * and isAuthRejected switch on, and hasErrorCode refines those cases by name. logout clears stored
 * data and, given a live activity, stops the services and restarts at LoginActivity.
 */
package net.evvotec.sip.utils.error;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.io.IOException;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.domain.repository.heap.IHeapRepository;
import net.evvotec.sip.ui.LoginActivity;
import net.evvotec.sip.ui.service.MessagingService;
import net.evvotec.sip.ui.service.SoftphoneService;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.exception.ExceptionWithErrorCode;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class ErrorUtil {

    public static int getErrorCode(Throwable throwable) {
        if (throwable instanceof ExceptionWithErrorCode) {
            return ((ExceptionWithErrorCode) throwable).code;
        } else if (throwable instanceof HttpException) { // retrofit error not wrapped into ExceptionWithErrorCode
            return ((HttpException) throwable).response().code();
        }
        // Any other throwable, including a bare IOException, yields -1, which matches no case in
        // the switches below.
        return -1;
    }

    public static boolean isSessionExpired(Throwable throwable) {
        if (throwable instanceof ExceptionWithErrorCode) {
            ExceptionWithErrorCode exceptionWithErrorCode = (ExceptionWithErrorCode) throwable;
            // Both must hold: a category-1 exception with code 401 is not an expired session, and
            // a bare HttpException 401 returns false because only wrapped exceptions are checked.
            return exceptionWithErrorCode.category == 2 && exceptionWithErrorCode.code == 401;
        } else {
            return false;
        }
    }

    public static boolean isConflictError(Throwable throwable) {
        int errorCode = getErrorCode(throwable);

        switch (errorCode) {
            // A 400 counts only with the Conflict name, e.g. a 400 HttpException whose
            // X-Error-Code header is Conflict; 409 and 422 are conflicts regardless of name.
            case 400:
                return hasErrorCode(throwable, "Conflict");
            case 409:
                return true;
            case 422:
                return true;
        }

        return false;
    }

    /**
     * An I/O failure: category 1 once wrapped, or a bare IOException.
     */
    public static boolean isNetwork(Throwable throwable) {
        return isCategoryOne(throwable) || throwable instanceof IOException;
    }

    public static boolean isCategoryOne(Throwable throwable) {
        if (throwable instanceof ExceptionWithErrorCode) {
            ExceptionWithErrorCode exceptionWithErrorCode = (ExceptionWithErrorCode) throwable;
            return exceptionWithErrorCode.category == 1;
        } else
            return false;
    }

    public static boolean isAuthRejected(Throwable throwable) {
        int errorCode = getErrorCode(throwable);

        switch (errorCode) {
            // Names are checked through hasErrorCode, so for an HttpException the X-Error-Code
            // header is compared, not the body; a 401 without PbxNotPermitted returns false.
            case 400:
                return hasErrorCode(throwable, "invalid_grant");
            case 401:
            case 403:
                return hasErrorCode(throwable, "PbxNotPermitted");
        }

        return false;
    }

    /**
     * Checks the error body of a 400 {@link HttpException} for an "invalid_grant" error.
     */
    public static boolean isInvalidGrant(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.code() == 400) {
                // The body is read with string(), which consumes and closes the OkHttp body, so it
                // cannot be read again from this response; any read or JSON failure is printed and
                // the method returns false.
                ResponseBody body = httpException.response().errorBody();
                try {
                    JSONObject bodyObject = body != null ? new JSONObject(body.string()) : null;
                    if (bodyObject != null && "invalid_grant".equals(bodyObject.optString("error"))) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static boolean hasErrorCode(@Nullable Throwable throwable, @Nullable String errorCode) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            final Response<?> response = httpException.response();
            // A missing response or missing headers gives false instead of failing.
            final Headers headers = (response != null) ? response.headers() : null;
            return headers != null && TextUtil.areEqual(errorCode, response.headers().get("X-Error-Code"));
        } else if (throwable instanceof ExceptionWithErrorCode) {
            ExceptionWithErrorCode exceptionWithErrorCode = (ExceptionWithErrorCode) throwable;
            // Wrapped exceptions match on errorName; any other throwable type never matches.
            return TextUtil.areEqual(errorCode, exceptionWithErrorCode.errorName);
        } else
            return false;
    }

    public static void logout(@Nullable Activity activity) {
        // The flag is set before anything is cleared; storage, caller id, analytics and
        // crash-report user data are reset whether or not an activity is given.
        CallScapeApp.logoutRequested = true;
        CallScapeApp.globalStorage().clearCredentials();
        CallScapeApp.appComponent.getClientInstanceStorage().clearCallerId();
        CallScapeApp.globalStorage().clearSipAccountData();
        CallScapeApp.globalStorage().clearAll();
        CallScapeApp.instance.analytics.reset(null);
        // The returned streams are passed to RxExtensions.subscribeAndDispose rather than awaited
        // here.
        RxExtensions.subscribeAndDispose(CallScapeApp.globalStorage().loadLicenses());
        RxExtensions.subscribeAndDispose(CallScapeApp.globalStorage().createFeaturesFile());
        CallScapeApp.globalStorage().clearAboutInfo();
        CallScapeApp.globalStorage().resetContactsSyncStatus();
        CallScapeApp.globalStorage().setSilentModeOverride(false);
        CallScapeApp.globalStorage().clearSipSettings();
        CallScapeApp.globalStorage().clearMessagingAccountData();
        CallScapeApp.instance.crashlyticsRepository.clearUserInfo();
        // With no activity, or one already finishing, only stored state is reset: services keep
        // running and no screen is opened.
        if (activity != null && !activity.isFinishing()) {
            activity.stopService(new Intent(activity, SoftphoneService.class));
            activity.stopService(new Intent(activity, MessagingService.class));
            // The call-service-foreground flag is cleared only on the live-activity path.
            CallScapeApp.globalStorage().setCallServiceForeground(false);
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            // The login screen is started first, then finishAffinity and finish close the current
            // activity and those below it with the same affinity.
            ActivityCompat.finishAffinity(activity);
            activity.finish();
        }
    }
}
