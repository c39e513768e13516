/*
 * Nine recruiter event names for offer creation, sharing and subscription.
 */
package com.renralio

enum class RecruiterEvent {
    New_Offer_Tap, New_Offer_Start, New_Offer_Finish, New_Offer_Share, New_Offer_Uploaded,
    Subscription_Shown, Subscribe, Subscription_Success, Subscription_Close
}
