package net.evvotec.anymeeting.extensions.android
