@file:JvmName("PatternKt")

package net.evvotec.anymeeting.extensions.data

import android.util.Patterns
import java.util.regex.Pattern

/**
 * An email address; an email may also stand for a meeting id (a personal meeting room).
 */
val emailPattern: Pattern = Patterns.EMAIL_ADDRESS

/**
 * A numeric meeting id, digits optionally grouped by spaces or dashes.
 */
val MEETING_ID_PATTERN: Pattern = Pattern.compile("^[0-9][0-9 -]*[0-9]$")

/**
 * A meeting link typed or pasted in place of a meeting code.
 */
val MEETING_URL_PATTERN: Pattern = Patterns.WEB_URL
