// Stand-in for the Cognito auth plugin's session (com.amplifyframework:aws-auth-cognito): Cognito is
// a sign-in service that can't be reached here. The stand-in auth plugin in stubs/ builds it from the
// account that the stand-in backend (stubs/java/backend) signed in.
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AWSAuthSessionBehavior
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AWSCredentials
import com.amplifyframework.auth.result.AuthSessionResult

class AWSCognitoAuthSession(
    isSignedIn: Boolean,
    identityIdResult: AuthSessionResult<String>,
    awsCredentialsResult: AuthSessionResult<AWSCredentials>,
    userSubResult: AuthSessionResult<String>,
    val userPoolTokensResult: AuthSessionResult<AWSCognitoUserPoolTokens>
) : AWSAuthSessionBehavior<AWSCognitoUserPoolTokens>(
    isSignedIn, identityIdResult, awsCredentialsResult, userSubResult, userPoolTokensResult
) {
    override val accessToken: String?
        get() = userPoolTokensResult.value?.accessToken
}
