package com.daldevo.devicedumper
