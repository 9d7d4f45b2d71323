// Stand-in for Firebase App Check's Kotlin extension: Firebase.appCheck is the stand-in FirebaseAppCheck.
package com.google.firebase.appcheck.ktx

import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.ktx.Firebase

val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()
