// Stand-in for the app's cloud backend (chat websocket side): a TLS websocket server that pushes
// new_message / new_apply events to the signed-in account named by the ?jwt=<access token> query.
// Its certificate is the key store stubs/backend-keystore.p12 (CN/SAN 127.0.0.1 and localhost);
// a JVM running the app trusts it through stubs/backend-truststore.p12 (javax.net.ssl.trustStore).
package backend;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

final class ChatSocket extends WebSocketServer {

    static final String STORE_PASSWORD = "changeit";

    private final Function<String, String> accountOfToken;
    private final Map<String, Set<WebSocket>> byAccount = new ConcurrentHashMap<>();

    ChatSocket(int port, InputStream keyStore, Function<String, String> accountOfToken) throws Exception {
        super(new InetSocketAddress("127.0.0.1", port));
        this.accountOfToken = accountOfToken;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (keyStore) {
            ks.load(keyStore, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl));
        setReuseAddr(true);
    }

    /** Whether the account has an open socket. */
    boolean connected(String accountId) {
        Set<WebSocket> sockets = byAccount.get(accountId);
        return sockets != null && sockets.stream().anyMatch(WebSocket::isOpen);
    }

    /** Sends the text to every open socket of the account; false when it has none. */
    boolean send(String accountId, String text) {
        Set<WebSocket> sockets = byAccount.get(accountId);
        boolean sent = false;
        if (sockets != null) {
            for (WebSocket s : sockets) {
                if (s.isOpen()) {
                    s.send(text);
                    sent = true;
                }
            }
        }
        return sent;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        String token = null;
        int q = resource.indexOf('?');
        if (q >= 0) {
            for (String pair : resource.substring(q + 1).split("&")) {
                if (pair.startsWith("jwt=")) token = pair.substring(4);
            }
        }
        String account = token == null ? null : accountOfToken.apply(token);
        if (account == null) {
            conn.close(1008, "invalid token");
            return;
        }
        conn.setAttachment(account);
        byAccount.computeIfAbsent(account, k -> ConcurrentHashMap.newKeySet()).add(conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String account = conn.getAttachment();
        if (account != null) {
            Set<WebSocket> sockets = byAccount.get(account);
            if (sockets != null) sockets.remove(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // Server -> client events only.
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("[backend] websocket: " + ex);
    }

    @Override
    public void onStart() {
    }
}
