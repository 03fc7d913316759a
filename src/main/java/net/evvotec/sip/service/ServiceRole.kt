package net.evvotec.sip.service

/**
 * What a call service's foreground notification stands for: a ringing call or a call in progress.
 */
enum class ServiceRole {
    RingingCall,
    ActiveCall
}
