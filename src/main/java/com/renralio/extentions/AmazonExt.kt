/*
 * Turns Amplify's callback-based auth, REST and storage calls into suspend functions using
 * suspendCancellableCoroutine. Most of them resume the continuation with the success value and
 * cancel it with the error on failure. awaitResetPassword is the exception: it resumes with an
 * error message instead. The auth helpers are declared on AuthCategory, but their work goes
 * through Amplify.Auth rather than the receiver. Emails are lowercased before sign-up, sign-in and
 * reset, so all three use the same username. The REST helpers log each request and response body,
 * and upload leaves a Crashlytics trail for every attempt.
 */
package com.renralio.extentions

import android.util.Log
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.api.rest.RestResponse
import com.amplifyframework.auth.AuthCategory
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

// Resumes with null on success, or with the error message on failure.
suspend fun AuthCategory.awaitResetPassword(email: String): String? =
        suspendCancellableCoroutine { continuation ->
            val lowercaseEmail = email.lowercase()
            // The email is lowercased to match the username stored by the sign-up functions. On
            // failure the continuation is resumed rather than cancelled, so callers get the
            // message as a value instead of an exception.
            Amplify.Auth.resetPassword(lowercaseEmail,
                    { continuation.resume(null) },
                    { error -> continuation.resume(error.amzErrorMessage()) }
            )
        }

/**
 * If the receiver is an AuthException, its own message is returned, falling back to its cause's
 * message. Any other Throwable returns "" even when it has a message, because the safe cast yields
 * null.
 */
fun Throwable.amzErrorMessage(): String {
    val ex = this as? AuthException
    return ex?.message ?: ex?.cause?.message ?: ""
}

/**
 * Signs up with the lowercased email as the username.
 */
suspend fun AuthCategory.awaitSignUpRecruiter(email: String, password: String): AuthSignUpResult =
        suspendCancellableCoroutine { continuation ->
            val lowercaseEmail = email.lowercase()
            // Three user attributes are sent: profile set to "recruiter", email set to the
            // lowercased address, and name fixed to "undefined". On failure the continuation is
            // cancelled with the AuthException instead of being resumed.
            Amplify.Auth.signUp(
                    lowercaseEmail,
                    password,
                    AuthSignUpOptions.builder()
                            .userAttributes(mutableListOf(
                                    AuthUserAttribute(AuthUserAttributeKey.profile(), "recruiter"),
                                    AuthUserAttribute(AuthUserAttributeKey.email(), lowercaseEmail),
                                    AuthUserAttribute(AuthUserAttributeKey.name(), "undefined")
                                    )).build(),
                    { continuation.resume(it) },
                    { continuation.cancel(it) }
            )
        }

/**
 * Signs in with the lowercased email and resumes with the sign-in result.
 */
suspend fun AuthCategory.awaitSignInRecruiter(email: String, password: String): AuthSignInResult =
        suspendCancellableCoroutine { continuation ->
            val lowercaseEmail = email.lowercase()
            Amplify.Auth.signIn(lowercaseEmail, password,
                    { continuation.resume(it) },
                    { continuation.cancel(it) }
            )
        }

/**
 * Same as the recruiter sign-up, except that the profile attribute is "candidate".
 */
suspend fun AuthCategory.awaitSignUpCandidate(email: String, password: String): AuthSignUpResult =
        suspendCancellableCoroutine { continuation ->
            val lowercaseEmail = email.lowercase()
            Amplify.Auth.signUp(
                    lowercaseEmail,
                    password,
                    AuthSignUpOptions.builder()
                            .userAttributes(mutableListOf(
                                    AuthUserAttribute(AuthUserAttributeKey.profile(), "candidate"),
                                    AuthUserAttribute(AuthUserAttributeKey.email(), lowercaseEmail),
                                    AuthUserAttribute(AuthUserAttributeKey.name(), "undefined")
                            )).build(),
                    { continuation.resume(it) },
                    { continuation.cancel(it) })
        }

/**
 * phoneNumber is passed unchanged as the username, with no lowercasing, unlike the sign-up
 * functions.
 */
suspend fun AuthCategory.awaitConfirmSignUpCandidate(phoneNumber: String, confirmationCode: String): AuthSignUpResult =
        suspendCancellableCoroutine { continuation ->
            Amplify.Auth.confirmSignUp(phoneNumber, confirmationCode,
                    { result -> continuation.resume(result) },
                    { error -> continuation.cancel(error) }
            )
        }

/**
 * Signs in the way awaitSignInRecruiter does; the two differ only in the name of the password
 * parameter.
 */
suspend fun AuthCategory.awaitSignInCandidate(email: String, pass: String): AuthSignInResult =
        suspendCancellableCoroutine { continuation ->
            val lowercaseEmail = email.lowercase()
            Amplify.Auth.signIn(lowercaseEmail, pass,
                    { continuation.resume(it) },
                    { continuation.cancel(it) }
            )
        }

/**
 * This takes only a code, so it continues a sign-in challenge that an earlier awaitSignInCandidate
 * call left pending.
 */
suspend fun AuthCategory.awaitConfirmSignInCandidate(confirmationCode: String): AuthSignInResult =
        suspendCancellableCoroutine { continuation ->
            Amplify.Auth.confirmSignIn(confirmationCode,
                    { result -> continuation.resume(result) },
                    { error -> continuation.cancel(error) }
            )
        }

/**
 * The session is cast to AWSCognitoAuthSession, so a session of any other type throws inside the
 * callback instead of resuming.
 */
suspend fun AuthCategory.identityId(): String? =
        suspendCancellableCoroutine { continuation ->
            Amplify.Auth.fetchAuthSession({
                // identityIdResult.value is null when Amplify could not obtain an identity id,
                // which is why the return type is nullable.
                continuation.resume((it as AWSCognitoAuthSession).identityIdResult.value)
            }, {
                continuation.cancel(it)
            })
        }

/**
 * Resolves to the signed-in user's id; if no user is signed in, getCurrentUser fails and the
 * coroutine is cancelled.
 */
suspend fun AuthCategory.currentUserId(): String =
        suspendCancellableCoroutine { continuation ->
            Amplify.Auth.getCurrentUser({
                continuation.resume(it.userId)
            }, {
                continuation.cancel(it)
            })
        }

/**
 * Only ever resumes with true, because failure cancels the continuation instead of returning
 * false.
 */
suspend fun AuthCategory.awaitUpdatePassword(existingPass: String,
                                             newPass: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            Amplify.Auth.updatePassword(existingPass, newPass,
                    { continuation.resume(true) },
                    { error -> continuation.cancel(error) }
            )
        }

/**
 * With data null the request has no body. Otherwise data is serialized by Gson, for example
 * mapOf("a" to 1) is sent as the bytes of {"a":1}.
 */
suspend fun post(path: String, data: Any? = null) = suspendCancellableCoroutine<RestResponse> {
    val options = RestOptions.builder()
            .addPath(path)

    data?.let {
        val jsonString = Gson().toJson(it)
        options.addBody(jsonString.toByteArray())
    }

    // The request is built only after the optional body has been added.
    val request =  options.build()
    Amplify.API.post(request,
            { response ->
                Log.d("LOG_TO_REMOVE", "path: ${request.path} query: ${request.queryParameters ?: emptyMap<String, String>()} data:${request.data?.let { String(it) }}")
                Log.d("LOG_TO_REMOVE", response.data.asString())
                it.resume(response)
            },
            { error -> it.cancel(error) }
    )
}

/**
 * A JSONObject argument selects this overload over the Any? one, so its own toString() JSON is
 * sent instead of a Gson serialization of the object.
 */
suspend fun post(path: String, data: JSONObject) = suspendCancellableCoroutine<RestResponse> {
    val options = RestOptions.builder()
            .addPath(path)
            .addBody(data.toString().toByteArray())
            .build()
    Amplify.API.post(options,
            { response ->
                Log.d("LOG_TO_REMOVE", "path: ${options.path} query: ${options.queryParameters ?: emptyMap<String, String>()} data:${options.data?.let { String(it) }}")
                Log.d("LOG_TO_REMOVE", response.data.asString())
                it.resume(response)
            },
            { error -> it.cancel(error) }
    )
}

/**
 * The caller builds the RestOptions, including any path and query parameters.
 */
suspend fun get(request: RestOptions) = suspendCancellableCoroutine<RestResponse> {
    Amplify.API.get(request,
            { response ->
                Log.d("LOG_TO_REMOVE", "path: ${request.path} query: ${request.queryParameters ?: emptyMap<String, String>()} data:${request.data?.let { String(it) }}")
                Log.d("LOG_TO_REMOVE", response.data.asString())
                it.resume(response)
            },
            { error -> it.cancel(error) }
    )
}

/**
 * Sends a DELETE with caller-built options and logs the request and response the same way the post
 * helpers do.
 */
suspend fun delete(options: RestOptions) = suspendCancellableCoroutine<RestResponse> {
    Amplify.API.delete(options,
            { response ->
                Log.d("LOG_TO_REMOVE", "path: ${options.path} query: ${options.queryParameters ?: emptyMap<String, String>()} data:${options.data?.let { String(it) }}")
                Log.d("LOG_TO_REMOVE", response.data.asString())
                it.resume(response)
            },

            { error -> it.cancel(error) }
    )
}

/**
 * Builds options with an explicit empty body and then delegates to the RestOptions overload.
 */
suspend fun delete(path: String): RestResponse {
    val options = RestOptions.builder()
            .addPath(path)
            .addBody(byteArrayOf())
            .build()
    return delete(options)
}

/**
 * accessLevel controls the storage access level under which the key is stored.
 */
suspend fun upload(path: String, file: File, accessLevel: StorageAccessLevel): StorageUploadFileResult = suspendCancellableCoroutine {
    val options = StorageUploadFileOptions.builder()
            .accessLevel(accessLevel)
            .build()
    // The start entry comes before the call, so a crash mid-upload still leaves a key and file
    // name in the Crashlytics log.
    Firebase.crashlytics.log("[Upload] key=$path - start ${file.name}")
    Amplify.Storage.uploadFile(path, file, options,
            { result ->
                Firebase.crashlytics.log("[Upload] key=$path - success ${file.name} - ${result.key}")
                it.resume(result)
            },
            { error ->
                Firebase.crashlytics.log("[Upload] key=$path - failure ${file.name} - ${error.message}")
                // The error is recorded as a non-fatal exception before the coroutine is cancelled
                // with it.
                Firebase.crashlytics.recordException(error)
                it.cancel(error)
            }
    )
}
