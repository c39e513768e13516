/*
 * Candidate-side analytics events; Analytics sends each constant's name verbatim, so renaming a
 * constant changes the reported event name.
 */
package com.renralio

enum class CandidateEvent {
    Onboarding_Start,
    Onboarding_Login,
    Onboarding_Code,
    Onboarding_Signup,
    Confirm_Code,
    Explore_Offer,
    Onboarding_Informations,
    Onboarding_Preferences,
    Add_Jobcode,
    Add_Whishlist,
    Apply,
    Training_Start,
    Interview_Start,
    Training_Finish,
    Training_Retry,
    Interview_Finish,
    Interview_Uploaded,
    Interview_Upload_Error,
    Notification_set,
}
