/*
 * Declares three top-level native functions, each returning a URL string.
 */
package com.dortedex.net.ui.homePage.entertainment.api

external fun urlUnipinGameFavorit(): String

external fun urlUnipinVocherList(): String

external fun urlUnipinFlashTopUpList(): String
