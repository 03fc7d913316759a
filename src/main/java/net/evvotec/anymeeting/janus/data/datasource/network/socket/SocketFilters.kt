package net.evvotec.anymeeting.janus.data.datasource.network.socket
