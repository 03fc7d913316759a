/*
 * Stand-in for the PortSIP VoIP SDK (vendor-distributed, not served by any registry). The app
 * places its calls through pjsua2; this SDK is not available here, so every call fails with
 * ERROR_NOT_AVAILABLE (or -1 as a session id), no licence key is accepted, and no event is ever
 * raised.
 */
package com.portsip;

import android.content.Context;

/**
 * Every argument is ignored; where the real SDK gives 0 on success, or a positive session id from
 * call, each int or long method here gives -1, and each void method does nothing, so a caller's
 * success branch is never reached.
 */
public class PortSipSdk {

    /** The result of every operation: the SDK is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    /**
     * The listener is dropped rather than kept for callbacks as the real SDK keeps it.
     */
    public void setOnPortSIPEvent(OnPortSIPEvent listener) {
    }

    public void CreateCallManager(Context context) {
    }

    public void DeleteCallManager() {
    }

    /**
     * No transport or port is opened, whatever is asked for.
     */
    public int initialize(int transportType, String localIp, int localSipPort, int logLevel,
            String logFilePath, int maxLines, String agent, int audioDeviceLayer,
            int videoDeviceLayer, String tlsCertificatesRootPath, String tlsCipherList,
            boolean verifyTlsCertificate, String dnsServers) {
        return ERROR_NOT_AVAILABLE;
    }

    public int setLicenseKey(String key) {
        return ERROR_NOT_AVAILABLE;
    }

    public int setUser(String userName, String displayName, String authName, String password,
            String userDomain, String sipServer, int sipServerPort, String outboundServer,
            int outboundServerPort, String stunServer, String instanceName) {
        return ERROR_NOT_AVAILABLE;
    }

    public int setSrtpPolicy(int policy) {
        return ERROR_NOT_AVAILABLE;
    }

    public int registerServer(String server, int retryTimes) {
        return ERROR_NOT_AVAILABLE;
    }

    public int refreshRegistration(int expires) {
        return ERROR_NOT_AVAILABLE;
    }

    public int unRegisterServer() {
        return ERROR_NOT_AVAILABLE;
    }

    public void clearAudioCodec() {
    }

    public int addAudioCodec(int codec) {
        return ERROR_NOT_AVAILABLE;
    }

    public void clearVideoCodec() {
    }

    /** No codec is ever added, so the list stays empty. */
    public boolean isAudioCodecEmpty() {
        return true;
    }

    public int enableVAD(boolean enable) {
        return ERROR_NOT_AVAILABLE;
    }

    public int enableAEC(boolean enable) {
        return ERROR_NOT_AVAILABLE;
    }

    public int enableCNG(boolean enable) {
        return ERROR_NOT_AVAILABLE;
    }

    public int enableANS(boolean enable) {
        return ERROR_NOT_AVAILABLE;
    }

    public int enableAGC(boolean enable) {
        return ERROR_NOT_AVAILABLE;
    }

    public int enableReliableProvisional(boolean enable) {
        return ERROR_NOT_AVAILABLE;
    }

    /** Returns the new session's id, or ERROR_NOT_AVAILABLE. */
    public long call(String callee, boolean sendSdp, boolean videoCall) {
        return ERROR_NOT_AVAILABLE;
    }

    public int answerCall(long sessionId, boolean videoCall) {
        return ERROR_NOT_AVAILABLE;
    }

    public int rejectCall(long sessionId, int code) {
        return ERROR_NOT_AVAILABLE;
    }

    public int hangUp(long sessionId) {
        return ERROR_NOT_AVAILABLE;
    }

    public int hold(long sessionId) {
        return ERROR_NOT_AVAILABLE;
    }

    public int unHold(long sessionId) {
        return ERROR_NOT_AVAILABLE;
    }

    public int forwardCall(long sessionId, String forwardTo) {
        return ERROR_NOT_AVAILABLE;
    }

    public int refer(long sessionId, String referTo) {
        return ERROR_NOT_AVAILABLE;
    }

    public int attendedRefer(long sessionId, long replaceSessionId, String referTo) {
        return ERROR_NOT_AVAILABLE;
    }

    public int rejectRefer(long referId) {
        return ERROR_NOT_AVAILABLE;
    }

    public int sendDtmf(long sessionId, int dtmfMethod, int code, int durationMs,
            boolean playDtmfTone) {
        return ERROR_NOT_AVAILABLE;
    }

    public int setChannelOutputVolumeScaling(long sessionId, int scaling) {
        return ERROR_NOT_AVAILABLE;
    }

    /** Leaves statistics untouched. */
    public int getAudioStatistics(long sessionId, int[] statistics) {
        return ERROR_NOT_AVAILABLE;
    }

    public int createAudioConference() {
        return ERROR_NOT_AVAILABLE;
    }

    public int joinToConference(long sessionId) {
        return ERROR_NOT_AVAILABLE;
    }

    public int removeFromConference(long sessionId) {
        return ERROR_NOT_AVAILABLE;
    }

    public void destroyConference() {
    }
}
