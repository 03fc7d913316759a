package com.daldevo.uanalytics

/**
 * Kind of parameterized builder
 *
 * @param I instance type that is built by this builder
 * @param B self type parameter
 */
public interface ParameterizedBuilder<B : ParameterizedBuilder<B, I>, I>
