/*
 * Keeps one process-wide WebSocket connection and publishes each incoming text frame, parsed as a
 * RenralioMessage, on a hot shared flow. The context-based connect fetches the Amplify auth
 * session, builds the endpoint URI from the access token, and passes it to the URI-based connect.
 * That connect replaces any earlier client, opens the new one over the default TLS factory while
 * blocking, and then checks the host name. All methods share the single webSocketClient, so
 * disconnect works only after a connect has created it.
 */
package com.renralio

import android.content.Context
import android.util.Log
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import java.net.URI
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

object Socket {
    private lateinit var webSocketClient: WebSocketClient
    /**
     * Server events as they arrive: a collector gets only those that come while it collects, none
     * held from before.
     */
    private val _messages = MutableSharedFlow<RenralioMessage>(extraBufferCapacity = 64)
    val messages: SharedFlow<RenralioMessage> = _messages

    fun connect(serverUri: URI) {
        createClient(serverUri)
        val socketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
        webSocketClient.setSocketFactory(socketFactory)
        webSocketClient.connectBlocking()
        // This runs after connectBlocking returns, so onOpen has already fired; a host name
        // mismatch then closes the client, which leads to onClose.
        verifyHostname(webSocketClient, serverUri)
    }

    /**
     * Connects to the chatEndpoint setting with the signed-in session's access token. With no
     * token, or a failed session fetch, nothing connects and no live updates arrive.
     */
    fun connect(context: Context) = Amplify.Auth.fetchAuthSession({
        // The access token is appended to chatEndpoint as the jwt query parameter, unencoded.
        val tokens = (it as AWSCognitoAuthSession).userPoolTokensResult.value as AWSCognitoUserPoolTokens?
        tokens?.accessToken?.let { jwt -> connect(URI.create("${context.getString(R.string.chatEndpoint)}?jwt=$jwt")) }
    }, {})

    /**
     * This throws if called before any connect, because webSocketClient is lateinit.
     */
    fun disconnect() {
        webSocketClient.close()
    }

    private fun createClient(serverUri: URI) {
        // Closing the old client first keeps a reconnect from leaving two sockets feeding the same
        // flow.
        if (::webSocketClient.isInitialized) webSocketClient.close()
        webSocketClient = object : WebSocketClient(serverUri) {
            override fun onOpen(handshakedata: ServerHandshake?) {
                subscribe()
            }

            override fun onMessage(message: String?) {
                if (message != null) {
                    Log.d("Socket", "onMessage: $message")
                    val jsonMessage = moshi.adapter(RenralioMessage::class.java).fromJson(message)
                    // A null parse result is skipped.
                    if (jsonMessage != null) {
                        // tryEmit never suspends: with no collectors the message is dropped, and
                        // once 64 are buffered behind a slow collector it returns false and the
                        // message is lost.
                        _messages.tryEmit(jsonMessage)
                    }
                }
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                unsubscribe()
            }

            override fun onError(ex: Exception?) {
                Log.e("Socket", "onError: ${ex?.message}")
            }

            override fun onSetSSLParameters(sslParameters: SSLParameters) {
                super.onSetSSLParameters(sslParameters)
            }
        }
    }

    private fun verifyHostname(client: WebSocketClient, serverUri: URI) {
        // A socket that is not TLS, such as one from a plain ws URI, skips the check.
        val sslSocket = client.socket as? SSLSocket ?: return
        val hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        if (!hostnameVerifier.verify(serverUri.host, sslSocket.session)) {
            Log.e("Socket", "Host name verification failed for ${serverUri.host}")
            client.close()
        }
    }

    private fun subscribe() {
        Log.d("Socket", "onOpen")
    }

    private fun unsubscribe() {
        Log.d("Socket", "onClose")
    }

}
