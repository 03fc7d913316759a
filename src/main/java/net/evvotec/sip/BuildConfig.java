package net.evvotec.sip;

public final class BuildConfig {
    // The build's values, with only the fields the app reads; the version is the manifest's, and the
    // documents' addresses point at this machine as privacy_policy_url does.
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "2.18.1.180";
    public static final String EULA_URL = "https://localhost/eula_url";
    public static final String PRIVACY_POLICY_URL = "https://localhost/privacy_policy_url";
    public static final String LEGAL_NOTICE_URL = "https://localhost/legal_notice_url";
    public static final String NOTIFICATIONS_INFO_URL = "https://localhost/notifications_info_url";
}
