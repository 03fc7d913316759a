package com.daldevo.usip.sdk.data.datasource.storage;

import java.util.function.BiFunction;

import kotlin.jvm.functions.Function2;

public final class BiFunctionAdapter implements BiFunction {
    public Function2 function;

    // Delegates to the wrapped lambda, such as the increment lambda of UNetworkChangeCountStorage.
    @Override
    public final Object apply(Object arg1, Object arg2) {
        // The result is cast to Integer, so a non-Integer return throws ClassCastException here.
        return (Integer) function.invoke(arg1, arg2);
    }
}
