/*
 * Sends candidate and recruiter events to Mixpanel, using each enum constant's name as the event
 * name.
 */
package com.renralio

import com.mixpanel.android.mpmetrics.MixpanelAPI

object Analytics {

    /**
     * While null, both track calls silently do nothing.
     */
    var mixpanelAPI: MixpanelAPI? = null

    fun trackCandidate(event: CandidateEvent, properties: Map<String, Any> = mapOf<String, Any>()) {
        mixpanelAPI?.trackMap(event.name, properties)
    }

    fun trackRecruiter(event: RecruiterEvent, properties: Map<String, Any> = mapOf<String, Any>()) {
        mixpanelAPI?.trackMap(event.name, properties)
    }

}
