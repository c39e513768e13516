// Stand-in for Amplify's Cognito auth session (aws-auth-cognito), which can't be used here: the
// session handed out by the stand-in AWSCognitoAuthPlugin, with the identity id and the user-pool
// tokens that the local backend (backend.StubServer) issued at sign-in.
package com.amplifyframework.auth.cognito;

import com.amplifyframework.auth.AWSAuthSessionBehavior;
import com.amplifyframework.auth.AWSCognitoUserPoolTokens;
import com.amplifyframework.auth.AWSCredentials;
import com.amplifyframework.auth.result.AuthSessionResult;

public final class AWSCognitoAuthSession extends AWSAuthSessionBehavior<AWSCognitoUserPoolTokens> {

    private final AuthSessionResult<AWSCognitoUserPoolTokens> userPoolTokensResult;

    public AWSCognitoAuthSession(boolean isSignedIn,
                                 AuthSessionResult<String> identityIdResult,
                                 AuthSessionResult<AWSCredentials> awsCredentialsResult,
                                 AuthSessionResult<String> userSubResult,
                                 AuthSessionResult<AWSCognitoUserPoolTokens> userPoolTokensResult) {
        super(isSignedIn, identityIdResult, awsCredentialsResult, userSubResult, userPoolTokensResult);
        this.userPoolTokensResult = userPoolTokensResult;
    }

    public AuthSessionResult<AWSCognitoUserPoolTokens> getUserPoolTokensResult() {
        return userPoolTokensResult;
    }

    @Override
    public String getAccessToken() {
        AWSCognitoUserPoolTokens tokens = userPoolTokensResult.getValue();
        return tokens == null ? null : tokens.getAccessToken();
    }
}
