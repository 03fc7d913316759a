/*
 * Stand-in for the PortSIP VoIP SDK (vendor-distributed, not served by any registry): the SDK's
 * event callbacks. The stand-in SDK never starts, so nothing calls these.
 */
package com.portsip;

public interface OnPortSIPEvent {

    void onRegisterSuccess(String statusText, int statusCode, String sipMessage);

    void onRegisterFailure(String statusText, int statusCode, String sipMessage);

    void onInviteIncoming(long sessionId, String callerDisplayName, String caller,
            String calleeDisplayName, String callee, String audioCodecs, String videoCodecs,
            boolean existsAudio, boolean existsVideo, String sipMessage);

    void onInviteTrying(long sessionId);

    void onInviteSessionProgress(long sessionId, String audioCodecs, String videoCodecs,
            boolean existsEarlyMedia, boolean existsAudio, boolean existsVideo, String sipMessage);

    void onInviteRinging(long sessionId, String statusText, int statusCode, String sipMessage);

    void onInviteAnswered(long sessionId, String callerDisplayName, String caller,
            String calleeDisplayName, String callee, String audioCodecs, String videoCodecs,
            boolean existsAudio, boolean existsVideo, String sipMessage);

    void onInviteFailure(long sessionId, String statusText, int statusCode, String sipMessage);

    void onInviteUpdated(long sessionId, String audioCodecs, String videoCodecs,
            boolean existsAudio, boolean existsVideo, String sipMessage);

    void onInviteBeginingForward(String forwardTo);

    void onInviteConnected(long sessionId);

    void onInviteClosed(long sessionId);

    void onDialogStateUpdated(String blfMonitoredUri, String blfDialogState, String blfDialogId,
            String blfDialogDirection);

    void onRemoteHold(long sessionId);

    void onRemoteUnHold(long sessionId, String audioCodecs, String videoCodecs, boolean existsAudio,
            boolean existsVideo);

    void onReceivedRefer(long sessionId, long referId, String to, String from,
            String referSipMessage);

    void onReferAccepted(long sessionId);

    void onReferRejected(long sessionId, String reason, int code);

    void onTransferTrying(long sessionId);

    void onTransferRinging(long sessionId);

    void onACTVTransferSuccess(long sessionId);

    void onACTVTransferFailure(long sessionId, String reason, int code);

    void onReceivedSignaling(long sessionId, String message);

    void onSendingSignaling(long sessionId, String message);

    void onWaitingVoiceMessage(String messageAccount, int urgentNewMessageCount,
            int urgentOldMessageCount, int newMessageCount, int oldMessageCount);

    void onWaitingFaxMessage(String messageAccount, int urgentNewMessageCount,
            int urgentOldMessageCount, int newMessageCount, int oldMessageCount);

    void onPresenceRecvSubscribe(long subscribeId, String fromDisplayName, String from,
            String subject);

    void onPresenceOnline(String fromDisplayName, String from, String stateText);

    void onPresenceOffline(String fromDisplayName, String from);

    void onRecvDtmfTone(long sessionId, int tone);

    void onRecvOptions(String optionsMessage);

    void onRecvInfo(String infoMessage);

    void onRecvMessage(long sessionId, String mimeType, String subMimeType, byte[] messageData,
            int messageDataLength);

    void onRecvOutOfDialogMessage(String fromDisplayName, String from, String toDisplayName,
            String to, String mimeType, String subMimeType, byte[] messageData,
            int messageDataLength, String sipMessage);

    void onSendMessageSuccess(long sessionId, long messageId);

    void onSendMessageFailure(long sessionId, long messageId, String reason, int code);

    void onSendOutOfDialogMessageSuccess(long messageId, String fromDisplayName, String from,
            String toDisplayName, String to);

    void onSendOutOfDialogMessageFailure(long messageId, String fromDisplayName, String from,
            String toDisplayName, String to, String reason, int code);

    void onPlayAudioFileFinished(long sessionId, String fileName);

    void onPlayVideoFileFinished(long sessionId);

    void onReceivedRTPPacket(long sessionId, boolean isAudio, byte[] rtpPacket, int packetSize);

    void onSendingRTPPacket(long sessionId, boolean isAudio, byte[] rtpPacket, int packetSize);

    void onAudioRawCallback(long sessionId, int audioCallbackMode, byte[] data, int dataLength,
            int samplingFreqHz);

    void onVideoRawCallback(long sessionId, int videoCallbackMode, int width, int height,
            byte[] data, int dataLength);

    void onSubscriptionFailure(long subscribeId, int statusCode);

    void onSubscriptionTerminated(long subscribeId);

    void onRecvNotifyOfSubscription(long subscribeId, String notifyMessage, byte[] messageData,
            int messageDataLength);
}
