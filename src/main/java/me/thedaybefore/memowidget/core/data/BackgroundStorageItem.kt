package me.thedaybefore.memowidget.core.data

import com.google.firebase.storage.n_2

/**
 * Holds one non-null storage reference that can be reassigned.
 */
class BackgroundStorageItem(
  var storageReference: n_2
)
