package net.evvotec.sip.data.model.contact
