package com.dortedex.net.features.payment.ui

import com.google.gson.reflect.TypeToken

// Gson type token for parsing a list of strings
class StringListTypeToken : TypeToken<List<String>>()
