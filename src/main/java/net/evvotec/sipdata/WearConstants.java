/*
 * Defines the shared vocabulary of watch-phone messages: request paths, data keys, response codes
 * and content kinds, plus helpers that build and parse message paths. A message path has the form
 * /wearable_message/<request>/<requestId>, optionally followed by /update or /delete. The builders
 * append these segments, and the parsers split on slashes and read the parts back by fixed index.
 * Paths and keys are matched by exact text, so both sides must use the same strings.
 */
package net.evvotec.sipdata;

public class WearConstants {

    /**
     * Both the leading and trailing slash matter: request paths append their name directly after
     * it, and splitting a full path puts the base at index 1.
     */
    public static final String PATH_WEAR_MESSAGE = "/wearable_message/";
    private static final String PATH_WEAR_UPDATE = "/update";
    private static final String PATH_WEAR_DELETE = "/delete";

    /**
     * Each request path already starts with PATH_WEAR_MESSAGE, and createMessagePath extends it
     * with the request id.
     */
    public static final String REQUEST_PATH_UPDATE_VOICEMAILS = PATH_WEAR_MESSAGE + "voicemails";
    public static final String REQUEST_PATH_UPDATE_PRIMARY_DATA = PATH_WEAR_MESSAGE + "primary_data";
    public static final String REQUEST_PATH_UPDATE_FAVORITES = PATH_WEAR_MESSAGE + "favorites";
    public static final String REQUEST_PATH_GET_AVATAR = PATH_WEAR_MESSAGE + "get_contact_avatar";
    public static final String REQUEST_PATH_UPDATE_CALLS = PATH_WEAR_MESSAGE + "update_calls";
    public static final String REQUEST_PATH_START_CALL = PATH_WEAR_MESSAGE + "start_call";
    public static final String REQUEST_PATH_GET_VOICEMAIL_TRANSCRIPTION = PATH_WEAR_MESSAGE + "load_voicemail_transcription";
    public static final String REQUEST_PATH_UPDATE_CONTACTS = PATH_WEAR_MESSAGE + "contacts";
    public static final String REQUEST_PATH_GET_VOICEMAIL_AUDIO = PATH_WEAR_MESSAGE + "get_voicemail_audio";
    public static final String REQUEST_PATH_NEW_CONTENT_NOTIFICATION = PATH_WEAR_MESSAGE + "notify_new_content";
    public static final String REQUEST_PATH_NOTIFY_APP = PATH_WEAR_MESSAGE + "notify_app";
    public static final String REQUEST_PATH_NOTIFY_LOGIN = PATH_WEAR_MESSAGE + "notify_login";
    public static final String REQUEST_PATH_SHOW_NOTIFICATION = PATH_WEAR_MESSAGE + "show_notification";
    public static final String REQUEST_PATH_CHECK_APP_VERSION = PATH_WEAR_MESSAGE + "check_app_version";
    public static final String REQUEST_PATH_RULE_CHANGE = PATH_WEAR_MESSAGE + "rule_change";
    public static final String REQUEST_PATH_UPDATE_LOCAL_PRIMARY_DATA = PATH_WEAR_MESSAGE + "local_primary_data";
    public static final String REQUEST_PATH_UPDATE_LOCAL_FAVORITES = PATH_WEAR_MESSAGE + "local_favorites";
    public static final String REQUEST_PATH_UPDATE_CALL_HISTORY = PATH_WEAR_MESSAGE + "call_history";
    public static final String REQUEST_PATH_OPEN_VOICEMAIL = PATH_WEAR_MESSAGE + "open_voicemail";
    public static final String REQUEST_PATH_OPEN_CONTACT = PATH_WEAR_MESSAGE + "open_contact";
    public static final String REQUEST_PATH_OPEN_CALL_ENTRY = PATH_WEAR_MESSAGE + "open_call_entry";

    /**
     * Keys are compared by exact text, so mixed lower-case and upper-case spellings must match
     * between sender and receiver.
     */
    public static final String EXTRA_CONTACT_SERVER_ID = "contact_server_id";
    public static final String EXTRA_VOICEMAIL_ID = "extra_voicemail_id";
    public static final String EXTRA_IS_LOGGED_IN = "extra_is_logged_in";
    public static final String EXTRA_DATA_ARRAY = "data_array";
    public static final String EXTRA_IMAGE = "extra_image";
    public static final String EXTRA_VERSION = "extra_version";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_CALL_COMMAND = "extra_call_command";
    public static final String EXTRA_PHONE_NUMBER = "phone_number";
    public static final String EXTRA_URI = "extra_uri";
    public static final String EXTRA_DATE = "extra_date";
    public static final String EXTRA_RULE_ACCEPT = "extra_rule_accept";
    public static final String EXTRA_RULE_CONFIRMATION = "EXTRA_RULE_CONFIRMATION";
    public static final String EXTRA_RULE_ID = "extra_rule_id";
    public static final String EXTRA_RULE_TYPE = "EXTRA_RULE_TYPE";
    public static final String EXTRA_NOTIFICATION_TITLE = "EXTRA_NOTIFICATION_TITLE";
    public static final String EXTRA_NOTIFICATION_TEXT = "EXTRA_NOTIFICATION_TEXT";
    public static final String EXTRA_CALL_ID_FROM = "extra_call_id_from";
    public static final String EXTRA_CALL_ID_TO = "extra_call_id_to";
    public static final String EXTRA_WEAR_MESSAGE_PATH = "EXTRA_WEAR_MESSAGE_PATH";
    public static final String EXTRA_DTMF_CODE = "dtmf_code";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_CALL_ID = "extra_call_id";
    public static final String EXTRA_CALL_ENTRY = "extra_call_entry";
    public static final String EXTRA_MICROPHONE_MUTE = "extra_microphone_mute";
    public static final String EXTRA_NOTIFY_APP_ACTION = "extra_notify_app_action";

    /** Request completed without errors */
    public static final int RESPONSE_CODE_OK = 0;

    /** No phone is connected */
    public static final int RESPONSE_CODE_NO_PHONE = 1;

    /** Phone app is not available */
    public static final int RESPONSE_CODE_NO_PHONE_APP = 2;

    /** User is not logged into the phone app */
    public static final int RESPONSE_CODE_NO_LOGIN = 3;

    /** Unknown request send error */
    public static final int RESPONSE_CODE_UNKNOWN_SEND_ERROR = 4;

    /** No data available in the phone app */
    public static final int RESPONSE_CODE_NO_DATA = 5;

    /** End of the data list has been reached */
    public static final int RESPONSE_CODE_END_OF_DATA = 6;

    /** Request succeeded and all existing data has to be cleared */
    public static final int RESPONSE_CODE_OK_CLEAR_ALL = 7;

    /** Result wasn't delivered in time */
    public static final int RESPONSE_CODE_TIMEOUT = 8;

    /** App version on the phone is not supported */
    public static final int RESPONSE_CODE_WRONG_APP_VERSION = 9;

    public enum ContentType {
        CONTACTS,
        HISTORY,
        VOICEMAIL
    }

    /** Index of the base segment in a split message path */
    private static final int PATH_INDEX_BASE = 1;

    /** Index of the request segment after {@link #PATH_WEAR_MESSAGE} in a split message path */
    private static final int PATH_INDEX_REQUEST = 2;

    /** Index of the request id segment in a split message path */
    private static final int PATH_INDEX_REQUEST_ID = 3;

    /**
     * For request path /wearable_message/start_call and id 42 the result is
     * /wearable_message/start_call/42. String concatenation turns a null id into the text null,
     * giving /wearable_message/start_call/null.
     */
    public static String createMessagePath(String requestPath, String requestId) {
        return "" + requestPath + "/" + requestId;
    }

    public static String createUpdatePath(String requestPath, String requestId) {
        return createUpdatePath(createMessagePath(requestPath, requestId));
    }

    /**
     * Appends /update to a finished message path, so .../start_call/42 becomes
     * .../start_call/42/update. The parsers still read the same segments because the suffix comes
     * after them.
     */
    public static String createUpdatePath(String messagePath) {
        return messagePath + PATH_WEAR_UPDATE;
    }

    public static String createDeletePath(String requestPath, String requestId) {
        return createDeletePath(createMessagePath(requestPath, requestId));
    }

    public static String createDeletePath(String messagePath) {
        return messagePath + PATH_WEAR_DELETE;
    }

    /**
     * True for paths under the message prefix that end in /delete or contain a /delete/ segment,
     * so .../start_call/42/delete qualifies. A null path returns false rather than throwing.
     */
    public static boolean isDeletePath(String messagePath) {
        return messagePath != null && messagePath.startsWith(PATH_WEAR_MESSAGE)
                && (messagePath.endsWith(PATH_WEAR_DELETE) || messagePath.contains(PATH_WEAR_DELETE + "/"));
    }

    public static String getRequestId(String path) {
        // Unlike isDeletePath, a null path throws here. Splitting
        // /wearable_message/start_call/42/update gives empty, wearable_message, start_call, 42 and
        // update, so index 3 is 42. An id that contains a slash comes back cut at that slash.
        if (path.startsWith(PATH_WEAR_MESSAGE)) {
            String[] splits = path.split("/");
            // A path with no id segment, such as /wearable_message/start_call, splits into only
            // three parts and returns null.
            if (splits.length > PATH_INDEX_REQUEST_ID) {
                return splits[PATH_INDEX_REQUEST_ID];
            }
        }
        return null;
    }

    public static String getRequestPath(String path) {
        if (path.startsWith(PATH_WEAR_MESSAGE)) {
            String[] splits = path.split("/");
            if (splits.length > PATH_INDEX_REQUEST) {
                // Rebuilds the request path from its name, so the example above returns
                // /wearable_message/start_call, equal to the REQUEST_PATH constant it was built
                // from.
                return PATH_WEAR_MESSAGE + splits[PATH_INDEX_REQUEST];
            }
        }
        // Paths outside the message prefix, or with nothing after it such as /wearable_message/
        // alone, yield null.
        return null;
    }

}
