package net.evvotec.sip.domain.model.system

/**
 * The system Do Not Disturb mode (the global "zen_mode" setting). UNKNOWN stands for any value
 * outside the four the system defines.
 */
enum class DndMode {
    OFF,
    PRIORITY_ONLY,
    TOTAL_SILENCE,
    ALARMS_ONLY,
    UNKNOWN
}
