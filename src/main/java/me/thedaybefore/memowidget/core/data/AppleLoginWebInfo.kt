/*
 * Mutable id and email pair, both defaulting to empty strings.
 */
package me.thedaybefore.memowidget.core.data

data class AppleLoginWebInfo (
  var id: String = "",
  var email: String = ""
)
