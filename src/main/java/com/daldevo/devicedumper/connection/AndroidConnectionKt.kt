package com.daldevo.devicedumper.connection
