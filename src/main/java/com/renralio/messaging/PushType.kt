/*
 * Lists the payload "type" values that PushInfo.parse recognises.
 */
package com.renralio.messaging

enum class PushType {new_message, new_apply}
