// Stand-in for Amplify's Cognito auth plugin (aws-auth-cognito), a sign-in service that can't be
// had here. Accounts live on the local backend (backend.StubServer, routes auth/*): sign-up,
// sign-in, confirm, reset / update password, social web sign-in (SSO), sign-out and delete go
// there; the session (user id = account id, identity id, tokens) is kept in memory and in the
// app's shared preferences, and the Hub's AUTH channel gets SIGNED_IN / SIGNED_OUT / USER_DELETED.
// Server address: "Endpoint" of CognitoUserPool.Default in the plugin's configuration.
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.amplifyframework.auth.AWSCognitoUserPoolTokens;
import com.amplifyframework.auth.AuthChannelEventName;
import com.amplifyframework.auth.AuthCodeDeliveryDetails;
import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.TOTPSetupDetails;
import com.amplifyframework.auth.exceptions.SignedOutException;
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions;
import com.amplifyframework.auth.options.AuthConfirmSignInOptions;
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions;
import com.amplifyframework.auth.options.AuthFetchSessionOptions;
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions;
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions;
import com.amplifyframework.auth.options.AuthResetPasswordOptions;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions;
import com.amplifyframework.auth.options.AuthVerifyTOTPSetupOptions;
import com.amplifyframework.auth.options.AuthWebUISignInOptions;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSessionResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignOutResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.auth.result.AuthUpdateAttributeResult;
import com.amplifyframework.auth.result.step.AuthNextResetPasswordStep;
import com.amplifyframework.auth.result.step.AuthNextSignInStep;
import com.amplifyframework.auth.result.step.AuthNextSignUpStep;
import com.amplifyframework.auth.result.step.AuthResetPasswordStep;
import com.amplifyframework.auth.result.step.AuthSignInStep;
import com.amplifyframework.auth.result.step.AuthSignUpStep;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.hub.HubChannel;
import com.amplifyframework.hub.HubEvent;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONObject;

/**
 * Accounts and tokens come from HTTP JSON calls to a local backend under the configured endpoint's
 * auth/ path rather than from Cognito. async runs each call on a daemon thread pool, call turns a
 * status of 400 or more into an AuthException, and the JSON object the backend returns becomes the
 * session, which setSession saves as text in shared preferences and configure reads back. Options
 * objects are ignored, except the user attributes in signUp and the global flag in signOut, and
 * the members in the last section only report an AuthException.
 */
public final class AWSCognitoAuthPlugin extends AuthPlugin<Void> {

    private static final String PREFS = "amplify-auth-standin";
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "auth-standin");
        t.setDaemon(true);
        return t;
    });
    private String endpoint = "http://127.0.0.1:8089";
    private SharedPreferences prefs;
    /** userId, username, identityId, accessToken, idToken, refreshToken of the signed-in account; null when signed out. */
    private JSONObject session;

    @Override
    public String getPluginKey() {
        return "awsCognitoAuthPlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        JSONObject pool = pluginConfiguration == null ? null : pluginConfiguration.optJSONObject("CognitoUserPool");
        JSONObject def = pool == null ? null : pool.optJSONObject("Default");
        if (def != null && !def.optString("Endpoint").isEmpty()) endpoint = def.optString("Endpoint").replaceAll("/+$", "");
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString("session", null);
        try {
            session = saved == null ? null : new JSONObject(saved);
        } catch (Exception e) {
            session = null;
        }
    }

    @Override
    public Void getEscapeHatch() {
        // Gives null with no service client behind it, unlike the real plugin, whose escape hatch
        // is its Cognito client.
        return null;
    }

    @Override
    public String getVersion() {
        return "2.21.1-standin";
    }

    // ---- plumbing ------------------------------------------------------------------------------

    private interface Call {
        void run() throws Exception;
    }

    private void async(Consumer<AuthException> onError, Call call) {
        executor.execute(() -> {
            try {
                call.run();
            } catch (AuthException e) {
                onError.accept(e);
            } catch (Exception e) {
                onError.accept(new AuthException(String.valueOf(e.getMessage()), "Is the local backend running at " + endpoint + "?", e));
            }
        });
    }

    /** POST (or GET when body is null) to auth/<op>; a non-2xx answer becomes an AuthException with the server's message. */
    private JSONObject call(String op, JSONObject body, boolean withToken) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(endpoint + "/auth/" + op).openConnection();
        c.setConnectTimeout(10_000);
        c.setReadTimeout(30_000);
        String token = session == null ? null : session.optString("accessToken", null);
        if (withToken && token != null) c.setRequestProperty("Authorization", token);
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "{}" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        JSONObject answer = new JSONObject(text.isEmpty() ? "{}" : text);
        if (status >= 400) {
            throw new AuthException(answer.optString("message", answer.optString("error", "HTTP " + status)),
                    answer.optString("error", "See the local backend's answer"), null);
        }
        return answer;
    }

    private static JSONObject json(Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private synchronized void setSession(JSONObject s) {
        session = s;
        if (prefs != null) {
            if (s == null) prefs.edit().remove("session").apply();
            else prefs.edit().putString("session", s.toString()).apply();
        }
    }

    private static void hub(AuthChannelEventName name) {
        Amplify.Hub.publish(HubChannel.AUTH, HubEvent.create(name));
    }

    private static AuthSignInResult signedIn() {
        return new AuthSignInResult(true, new AuthNextSignInStep(AuthSignInStep.DONE, Collections.emptyMap(), null, null, null));
    }

    private static AuthException unsupported(String what) {
        return new AuthException(what + " is not offered by the local sign-in stand-in", "The app does not use it", null);
    }

    private void signIn(String op, JSONObject body, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        async(onError, () -> {
            if (session != null) {
                throw new com.amplifyframework.auth.exceptions.InvalidStateException("There is already a user signed in.", "Sign out the user first", null);
            }
            setSession(call(op, body, false));
            hub(AuthChannelEventName.SIGNED_IN);
            onSuccess.accept(signedIn());
        });
    }

    // ---- sign-up / sign-in ---------------------------------------------------------------------

    @Override
    public void signUp(String username, String password, AuthSignUpOptions options,
                       Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        async(onError, () -> {
            JSONObject attributes = new JSONObject();
            if (options != null) {
                for (AuthUserAttribute a : options.getUserAttributes()) attributes.put(a.getKey().getKeyString(), a.getValue());
            }
            JSONObject r = call("sign-up", json("username", username, "password", password, "attributes", attributes), false);
            boolean complete = r.optBoolean("isSignUpComplete", true);
            onSuccess.accept(new AuthSignUpResult(complete,
                    new AuthNextSignUpStep(complete ? AuthSignUpStep.DONE : AuthSignUpStep.CONFIRM_SIGN_UP_STEP, Collections.emptyMap(), null),
                    r.optString("userId")));
        });
    }

    @Override
    public void confirmSignUp(String username, String confirmationCode, AuthConfirmSignUpOptions options,
                              Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        confirmSignUp(username, confirmationCode, onSuccess, onError);
    }

    @Override
    public void confirmSignUp(String username, String confirmationCode,
                              Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        async(onError, () -> {
            JSONObject r = call("confirm-sign-up", json("username", username, "code", confirmationCode), false);
            onSuccess.accept(new AuthSignUpResult(true, new AuthNextSignUpStep(AuthSignUpStep.DONE, Collections.emptyMap(), null), r.optString("userId")));
        });
    }

    @Override
    public void resendSignUpCode(String username, AuthResendSignUpCodeOptions options,
                                 Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        // Reports an error at once on the caller's thread instead of having a code resent, which
        // the real plugin does.
        onError.accept(unsupported("resendSignUpCode"));
    }

    @Override
    public void resendSignUpCode(String username, Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("resendSignUpCode"));
    }

    @Override
    public void signIn(String username, String password, AuthSignInOptions options,
                       Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        signIn(username, password, onSuccess, onError);
    }

    @Override
    public void signIn(String username, String password, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        try {
            signIn("sign-in", json("username", username, "password", password), onSuccess, onError);
        } catch (Exception e) {
            onError.accept(new AuthException(String.valueOf(e.getMessage()), "", e));
        }
    }

    @Override
    public void confirmSignIn(String challengeResponse, AuthConfirmSignInOptions options,
                              Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        confirmSignIn(challengeResponse, onSuccess, onError);
    }

    @Override
    public void confirmSignIn(String challengeResponse, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        // Sign-in never asks for a second step here, so there is nothing to confirm.
        onError.accept(new com.amplifyframework.auth.exceptions.InvalidStateException(
                "There is no sign-in challenge to confirm.", "Sign in first", null));
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity,
                                      Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        // callingActivity is not used and no browser opens; the backend's federated route signs in
        // at once, where the real plugin shows the provider's hosted page in a browser.
        try {
            // The provider's page is the local backend: it signs in the company account whose e-mail
            // the app last looked up for this provider.
            signIn("federated", json("provider", provider.getProviderKey()), onSuccess, onError);
        } catch (Exception e) {
            onError.accept(new AuthException(String.valueOf(e.getMessage()), "", e));
        }
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity, AuthWebUISignInOptions options,
                                      Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        signInWithSocialWebUI(provider, callingActivity, onSuccess, onError);
    }

    @Override
    public void signInWithWebUI(Activity callingActivity, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("signInWithWebUI"));
    }

    @Override
    public void signInWithWebUI(Activity callingActivity, AuthWebUISignInOptions options,
                                Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("signInWithWebUI"));
    }

    @Override
    public void handleWebUISignInResponse(Intent intent) {
        // The web sign-in completes without a redirect back to the app.
    }

    // ---- session & user ------------------------------------------------------------------------

    @Override
    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        // Answers from memory on the caller's thread with no token refresh. Even when signed in,
        // the AWS credentials are a failure, where the real plugin can fetch them from a Cognito
        // identity pool.
        JSONObject s = session;
        if (s == null) {
            SignedOutException out = new SignedOutException();
            onSuccess.accept(new AWSCognitoAuthSession(false, AuthSessionResult.failure(out), AuthSessionResult.failure(out),
                    AuthSessionResult.failure(out), AuthSessionResult.failure(out)));
            return;
        }
        onSuccess.accept(new AWSCognitoAuthSession(true,
                AuthSessionResult.success(s.optString("identityId")),
                AuthSessionResult.failure(new AuthException("The local backend hands out no AWS credentials", "Use the user pool tokens", null)),
                AuthSessionResult.success(s.optString("userId")),
                AuthSessionResult.success(new AWSCognitoUserPoolTokens(s.optString("accessToken"), s.optString("idToken"), s.optString("refreshToken")))));
    }

    @Override
    public void fetchAuthSession(AuthFetchSessionOptions options, Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        fetchAuthSession(onSuccess, onError);
    }

    @Override
    public void getCurrentUser(Consumer<AuthUser> onSuccess, Consumer<AuthException> onError) {
        JSONObject s = session;
        if (s == null) onError.accept(new SignedOutException());
        else onSuccess.accept(new AuthUser(s.optString("userId"), s.optString("username")));
    }

    @Override
    public void signOut(Consumer<AuthSignOutResult> onComplete) {
        signOut(null, onComplete);
    }

    @Override
    public void signOut(AuthSignOutOptions options, Consumer<AuthSignOutResult> onComplete) {
        // Always hands back a plain AuthSignOutResult, where the real plugin returns its Cognito
        // sign-out results that tell a complete sign-out from a partial or failed one.
        executor.execute(() -> {
            try {
                if (session != null) call("sign-out", json("global", options != null && options.isGlobalSignOut()), true);
            } catch (Exception e) {
                // Signing out locally still happens when the server can't be told.
            }
            boolean was = session != null;
            setSession(null);
            if (was) hub(AuthChannelEventName.SIGNED_OUT);
            onComplete.accept(new AuthSignOutResult());
        });
    }

    @Override
    public void deleteUser(Action onSuccess, Consumer<AuthException> onError) {
        async(onError, () -> {
            if (session == null) throw new SignedOutException();
            call("delete", new JSONObject(), true);
            setSession(null);
            hub(AuthChannelEventName.USER_DELETED);
            onSuccess.call();
        });
    }

    // ---- passwords -----------------------------------------------------------------------------

    @Override
    public void resetPassword(String username, AuthResetPasswordOptions options,
                              Consumer<AuthResetPasswordResult> onSuccess, Consumer<AuthException> onError) {
        resetPassword(username, onSuccess, onError);
    }

    @Override
    public void resetPassword(String username, Consumer<AuthResetPasswordResult> onSuccess, Consumer<AuthException> onError) {
        async(onError, () -> {
            JSONObject r = call("reset-password", json("username", username), false);
            // The delivery medium is always EMAIL and the destination is whatever the backend
            // returns, where the real plugin reports how Cognito actually sent the code.
            AuthCodeDeliveryDetails details = new AuthCodeDeliveryDetails(r.optString("destination"), AuthCodeDeliveryDetails.DeliveryMedium.EMAIL);
            onSuccess.accept(new AuthResetPasswordResult(false,
                    new AuthNextResetPasswordStep(AuthResetPasswordStep.CONFIRM_RESET_PASSWORD_WITH_CODE, Collections.emptyMap(), details)));
        });
    }

    @Override
    public void confirmResetPassword(String username, String newPassword, String confirmationCode,
                                     AuthConfirmResetPasswordOptions options, Action onSuccess, Consumer<AuthException> onError) {
        confirmResetPassword(username, newPassword, confirmationCode, onSuccess, onError);
    }

    @Override
    public void confirmResetPassword(String username, String newPassword, String confirmationCode,
                                     Action onSuccess, Consumer<AuthException> onError) {
        async(onError, () -> {
            call("confirm-reset-password", json("username", username, "newPassword", newPassword, "code", confirmationCode), false);
            onSuccess.call();
        });
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword, Action onSuccess, Consumer<AuthException> onError) {
        async(onError, () -> {
            if (session == null) throw new SignedOutException();
            call("update-password", json("oldPassword", oldPassword, "newPassword", newPassword), true);
            onSuccess.call();
        });
    }

    // ---- members the app doesn't call ----------------------------------------------------------

    @Override
    public void rememberDevice(Action onSuccess, Consumer<AuthException> onError) {
        // From here on, each member calls onError at once on the caller's thread and does nothing
        // else, where the real plugin carries out the request.
        onError.accept(unsupported("rememberDevice"));
    }

    @Override
    public void forgetDevice(Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("forgetDevice"));
    }

    @Override
    public void forgetDevice(AuthDevice device, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("forgetDevice"));
    }

    @Override
    public void fetchDevices(Consumer<List<AuthDevice>> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("fetchDevices"));
    }

    @Override
    public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("fetchUserAttributes (the app reads apis/user-attributes)"));
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute, AuthUpdateUserAttributeOptions options,
                                    Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("updateUserAttribute (the app posts apis/user-attributes)"));
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute, Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("updateUserAttribute (the app posts apis/user-attributes)"));
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes, AuthUpdateUserAttributesOptions options,
                                     Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("updateUserAttributes (the app posts apis/user-attributes)"));
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes,
                                     Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("updateUserAttributes (the app posts apis/user-attributes)"));
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey attributeKey, AuthResendUserAttributeConfirmationCodeOptions options,
                                                    Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("resendUserAttributeConfirmationCode"));
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey attributeKey,
                                                    Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("resendUserAttributeConfirmationCode"));
    }

    @Override
    public void confirmUserAttribute(AuthUserAttributeKey attributeKey, String confirmationCode, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("confirmUserAttribute"));
    }

    @Override
    public void setUpTOTP(Consumer<TOTPSetupDetails> onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("setUpTOTP"));
    }

    @Override
    public void verifyTOTPSetup(String code, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("verifyTOTPSetup"));
    }

    @Override
    public void verifyTOTPSetup(String code, AuthVerifyTOTPSetupOptions options, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(unsupported("verifyTOTPSetup"));
    }
}
