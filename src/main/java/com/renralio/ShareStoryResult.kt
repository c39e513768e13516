/*
 * Holds the share link returned for a story as a string.
 */
package com.renralio

data class ShareStoryResult(val shareURL: String)
