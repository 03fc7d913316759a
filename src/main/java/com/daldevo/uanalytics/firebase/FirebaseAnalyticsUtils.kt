package com.daldevo.uanalytics.firebase
