/*
 * Reads the app's own version name and integer version code, querying the package manager for its
 * own package info anew on every call.
 */
package forceupdate

import android.content.Context
import android.content.pm.PackageManager

class VersionRetriever(private val context: Context) {

    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersion(): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    fun getBuild(): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
