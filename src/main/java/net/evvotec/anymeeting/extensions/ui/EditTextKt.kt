package net.evvotec.anymeeting.extensions.ui
