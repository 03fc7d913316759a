package com.daldevo.uanalytics.performance
