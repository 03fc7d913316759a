/*
 * Classifies captured sound as complete silence, light noise or valuable sound.
 */
package net.evvotec.sip.domain.model.mic

enum class SoundType {
    COMPLETE_SILENCE,
    LIGHT_NOISE,
    VALUABLE_SOUND
}
