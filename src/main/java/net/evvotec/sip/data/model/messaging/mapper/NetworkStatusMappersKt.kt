package net.evvotec.sip.data.model.messaging.mapper
