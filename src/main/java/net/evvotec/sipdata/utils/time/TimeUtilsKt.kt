package net.evvotec.sipdata.utils.time
