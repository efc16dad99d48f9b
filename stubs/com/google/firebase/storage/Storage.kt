// Stand-in for Firebase Storage's Kotlin extension (com.google.firebase:firebase-storage, not
// served): Firebase.storage(url).
package com.google.firebase.storage

import com.google.firebase.Firebase

/** The storage of the bucket that url names ("gs://bucket"). */
fun Firebase.storage(url: String): FirebaseStorage = FirebaseStorage.getInstance(url)
