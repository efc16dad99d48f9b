// TEMPORARY until the shared helpers land
package unnamed
object DialogHelper { @JvmStatic fun configure(b: com.afollestad.materialdialogs.MaterialDialog.Builder) = b }
