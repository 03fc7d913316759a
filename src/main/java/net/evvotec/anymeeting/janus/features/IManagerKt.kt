package net.evvotec.anymeeting.janus.features
