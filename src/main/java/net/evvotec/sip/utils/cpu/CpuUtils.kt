package net.evvotec.sip.utils.cpu
