package com.daldevo.usip.sdk.domain.audio

/**
 * AEC type used by default
 */
val defaultAecType: UAecType = UAecType.SPEEX

/**
 * Default AEC aggressiveness
 */
val defaultAecAggressiveness: UAecAggressiveness = UAecAggressiveness.DEFAULT

/**
 * Default signaling QoS type
 */
val defaultSignallingQosType: UQosType = UQosType.SIGNALLING

/**
 * Default voice QoS type
 */
val defaultVoiceQosType: UQosType = UQosType.VOICE

/**
 * Default audio config type
 */
val defaultAudioConfigType = AudioConfigType.NONE
