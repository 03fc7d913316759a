package net.evvotec.calendar.ui.util.extensions
