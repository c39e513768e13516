/*
 * Value type pairing a version name and integer build with a required flag.
 */
package forceupdate

data class Update(val version: String, val build: Int, val isRequired: Boolean)
