/*
 * Two-value app visibility: each constant overrides both flags so exactly one is true, and
 * isInBackground just returns isBackground.
 */
package net.evvotec.sip.domain.model.application

enum class AppVisibility {

    BACKGROUND {

        override val isBackground: Boolean
            get() = true

        override val isForeground: Boolean
            get() = false
    },
    FOREGROUND {

        override val isBackground: Boolean
            get() = false

        override val isForeground: Boolean
            get() = true
    };

    abstract val isBackground: Boolean
    abstract val isForeground: Boolean

    fun isInBackground(): Boolean = isBackground
}
