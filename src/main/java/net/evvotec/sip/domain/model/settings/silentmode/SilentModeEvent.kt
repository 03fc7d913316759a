/*
 * Sealed hierarchy of silent-mode events: enabled either plainly or by schedule (off, or on until
 * an end time in milliseconds), or the single shared Disabled object.
 */
package net.evvotec.sip.domain.model.settings.silentmode

sealed class SilentModeEvent {

    sealed class Enabled : SilentModeEvent() {
        class Simple : Enabled()

        sealed class Scheduled : Enabled() {
            class Off : Scheduled()

            /**
             * [categories] is required but not kept.
             */
            class On(categories: BooleanArray, val endTimeMs: Long) : Scheduled()
        }
    }

    object Disabled : SilentModeEvent()
}
