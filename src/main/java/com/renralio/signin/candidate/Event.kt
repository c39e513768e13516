/*
 * Sealed set of outcomes for sign-up, sign-in and saving phone or extra info, plus a loading
 * state; successes may carry an AuthSignInResult, failures a message string.
 */
package com.renralio.signin.candidate

import com.amplifyframework.auth.result.AuthSignInResult

sealed class Event {
    object Loading: Event()
    data class SignupSuccess(val result: AuthSignInResult): Event()
    data class SignupError(val error: String): Event()
    data class SignInSuccess(val result: AuthSignInResult): Event()
    data class SignInError(val error: String): Event()
    object SavePhoneSuccess: Event()
    data class SavePhoneError(val error: String): Event()
    object SaveAdditionalInfoSuccess: Event()
    data class SaveAdditionalInfoError(val error: String): Event()
}
