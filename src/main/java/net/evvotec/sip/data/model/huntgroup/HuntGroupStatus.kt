package net.evvotec.sip.data.model.huntgroup
