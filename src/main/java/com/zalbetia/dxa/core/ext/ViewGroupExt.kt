/*
 * Lists a ViewGroup's direct children, or flattens its hierarchy depth-first into only its leaf
 * views.
 */
package com.zalbetia.dxa.core.ext

import android.view.View
import android.view.ViewGroup

internal val ViewGroup.views: List<View> get() = (0 until childCount).asSequence().map { getChildAt(it) }.toList()

internal val ViewGroup.viewsRecursive: List<View>
    get() {
        val result = mutableListOf<View>()
        for(view in views){
            // Nested groups are replaced by their descendants and never added themselves, so an
            // empty group adds nothing.
            if(view is ViewGroup){
                result.addAll(view.viewsRecursive)
            }else{
                result.add(view)
            }
        }
        return result
    }
