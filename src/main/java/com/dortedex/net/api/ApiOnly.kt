package com.dortedex.net.api

/** Marks an AxisnetApiServices call that only the API layer makes. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ApiOnly
