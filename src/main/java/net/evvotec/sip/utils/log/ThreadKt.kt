package net.evvotec.sip.utils.log
