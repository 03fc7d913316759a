/*
 * Holds the display text for a date row in the widget list.
 */
package net.evvotec.anymeeting.calendar.appwidget.model

import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

data class DateSeparator(val date: StringWrapper)
