/*
 * Captures the generic type List<AddOnCategory> so Gson can rebuild a category list from JSON.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import byopmodels.AddOnCategory

import com.google.gson.reflect.TypeToken

private class ByopListTypeTokenTwo : TypeToken<List<AddOnCategory>?>()
