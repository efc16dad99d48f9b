/*
 * Shorter names for the Firebase Dynamic Links client and for a received link's data.
 */
package unnamed

typealias DynamicLinks = com.google.firebase.dynamiclinks.FirebaseDynamicLinks
typealias DynamicLinkData = com.google.firebase.dynamiclinks.PendingDynamicLinkData
