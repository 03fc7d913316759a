package net.evvotec.sip.data.repository.messaging
