// Stand-in for the Firebase.dynamicLinks extension (firebase-dynamic-links, not served).
@file:JvmName("FirebaseDynamicLinksKt")

package com.google.firebase.dynamiclinks

import com.google.firebase.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
