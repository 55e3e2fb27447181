/*
 * Empty annotated AppGlideModule that lets Glide's annotation processor generate the app's Glide
 * API.
 */
package com.dortedex.net.module

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
