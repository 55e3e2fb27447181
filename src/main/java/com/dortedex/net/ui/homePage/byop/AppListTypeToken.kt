/*
 * Gives Gson the generic list type for decoding add-on app JSON.
 */
package com.dortedex.net.ui.homePage.byop

import byopmodels.AddOnAppItem
import com.google.gson.reflect.TypeToken

class AppListTypeToken : TypeToken<List<AddOnAppItem?>?>()
