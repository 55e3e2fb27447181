/*
 * Captures List<Any> as a full generic type for Gson, since type arguments are erased at runtime.
 */
package com.dortedex.net.payment.fragments

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<List<Any>>()
