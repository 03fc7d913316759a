package net.evvotec.anymeeting.extensions
