// Stand-in for Amplify's S3 storage plugin (aws-storage-s3), which can't be had here: uploadFile
// sends the file to the local backend (backend.StubServer, route storage/...) under the S3 key
// layout public/<key>, protected/<identityId>/<key>, private/<identityId>/<key>, with the signed-in
// account's access token; the server serves protected uploads back as images and videos.
// Server address: "endpoint" of the plugin's configuration (storage.plugins.awsS3StoragePlugin).
package com.amplifyframework.storage.s3;

import android.content.Context;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageAccessLevel;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StoragePath;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.TransferState;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageTransferOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StoragePagedListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageTransferResult;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONObject;

public final class AWSS3StoragePlugin extends StoragePlugin<Void> {

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "storage-standin");
        t.setDaemon(true);
        return t;
    });
    private String endpoint = "http://127.0.0.1:8089";

    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        // A null or empty configuration just keeps the default local endpoint, whereas the real
        // plugin reads its bucket and region from this configuration and reports an error when
        // they are missing.
        String e = pluginConfiguration == null ? "" : pluginConfiguration.optString("endpoint");
        if (!e.isEmpty()) endpoint = e.replaceAll("/+$", "");
    }

    @Override
    public Void getEscapeHatch() {
        // This gives null, whereas the real plugin hands back its S3 client for direct calls.
        return null;
    }

    @Override
    public String getVersion() {
        return "2.21.1-standin";
    }

    /** An upload that starts at once on a worker thread. */
    private final class Upload extends StorageUploadFileOperation<String> {
        private final File file;
        private final StorageAccessLevel level;
        private volatile TransferState state = TransferState.WAITING;

        Upload(String key, File file, StorageAccessLevel level, Consumer<StorageTransferProgress> onProgress,
               Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
            super(key, UUID.randomUUID().toString(), onProgress, onSuccess, onError);
            this.file = file;
            this.level = level == null ? StorageAccessLevel.PUBLIC : level;
        }

        @Override
        public void start() {
            state = TransferState.IN_PROGRESS;
            executor.execute(() -> {
                try {
                    String key = getRequest();
                    String[] identityAndToken = session();
                    String path = level == StorageAccessLevel.PUBLIC ? "public/" + key
                            : level.name().toLowerCase() + "/" + identityAndToken[0] + "/" + key;
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    HttpURLConnection c = (HttpURLConnection) new URL(endpoint + "/storage/" + path).openConnection();
                    c.setRequestMethod("PUT");
                    c.setDoOutput(true);
                    c.setConnectTimeout(10_000);
                    c.setReadTimeout(60_000);
                    c.setFixedLengthStreamingMode(bytes.length);
                    // The type comes from the file name alone, with application/octet-stream as
                    // the fallback; a content type or metadata set in the upload options is never
                    // sent, though the real plugin sends them.
                    String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
                    c.setRequestProperty("Content-Type", type == null ? "application/octet-stream" : type);
                    if (identityAndToken[1] != null) c.setRequestProperty("Authorization", identityAndToken[1]);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(bytes);
                    }
                    int status = c.getResponseCode();
                    if (state == TransferState.CANCELED) return;
                    if (status >= 400) {
                        InputStream err = c.getErrorStream();
                        String text = err == null ? "" : new String(err.readAllBytes(), StandardCharsets.UTF_8);
                        throw new StorageException("Upload of " + key + " refused (" + status + "): " + text, "Sign in as the owner of the key");
                    }
                    c.getInputStream().readAllBytes();
                    state = TransferState.COMPLETED;
                    // Progress is reported just once, with every byte done, right before success,
                    // whereas the real plugin reports progress as the bytes go out.
                    if (getOnProgress() != null) getOnProgress().accept(new StorageTransferProgress(bytes.length, bytes.length));
                    getOnSuccess().accept(StorageUploadFileResult.fromKey(key));
                } catch (StorageException e) {
                    state = TransferState.FAILED;
                    getOnError().accept(e);
                } catch (Exception e) {
                    state = TransferState.FAILED;
                    getOnError().accept(new StorageException("Upload failed: " + e.getMessage(), e, "Is the local backend running at " + endpoint + "?"));
                }
            });
        }

        @Override
        public TransferState getTransferState() {
            return state;
        }

        /**
         * Neither pausing nor resuming has any effect here, because the whole PUT runs on to its
         * end; the real plugin can pause a transfer and resume it later.
         */
        @Override
        public void pause() {
            // A single request: nothing to pause.
        }

        @Override
        public void resume() {
            // A single request: nothing to resume.
        }

        /**
         * Cancelling only marks the state. The PUT already under way still reaches the server, and
         * unless an exception is thrown no callback follows once its answer comes; the real plugin
         * stops the transfer itself.
         */
        @Override
        public void cancel() {
            state = TransferState.CANCELED;
        }
    }

    /** The signed-in account's identity id and access token, from the auth plugin. */
    private static String[] session() throws Exception {
        CompletableFuture<AuthSession> f = new CompletableFuture<>();
        Amplify.Auth.fetchAuthSession(f::complete, f::completeExceptionally);
        AuthSession s = f.get();
        if (!(s instanceof AWSCognitoAuthSession) || !s.isSignedIn()) {
            throw new StorageException("No signed-in user", "Sign in before uploading");
        }
        AWSCognitoAuthSession c = (AWSCognitoAuthSession) s;
        return new String[]{c.getIdentityIdResult().getValue(), c.getAccessToken()};
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
                                                     Consumer<StorageTransferProgress> onProgress,
                                                     Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        Upload upload = new Upload(key, local, options == null ? null : options.getAccessLevel(), onProgress, onSuccess, onError);
        upload.start();
        return upload;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
                                                     Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return uploadFile(key, local, options, p -> { }, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local,
                                                     Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return uploadFile(key, local, StorageUploadFileOptions.defaultInstance(), onSuccess, onError);
    }

    // ---- members the app doesn't call ----------------------------------------------------------

    private static <T> T unsupported(String what, Consumer<StorageException> onError) {
        // The error goes to onError at once on the caller's thread and null is returned, whereas
        // the real plugin returns an operation and carries out the request.
        onError.accept(new StorageException(what + " is not offered by the local storage stand-in", "The app does not use it"));
        return null;
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("uploadFile(StoragePath)", onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, StorageUploadFileOptions options,
                                                     Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("uploadFile(StoragePath)", onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, StorageUploadFileOptions options,
                                                     Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("uploadFile(StoragePath)", onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("getUrl", onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath path, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("getUrl", onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, StorageGetUrlOptions options, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("getUrl", onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath path, StorageGetUrlOptions options, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("getUrl", onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("downloadFile", onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local, Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("downloadFile", onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
                                                         Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("downloadFile", onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local, StorageDownloadFileOptions options,
                                                         Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("downloadFile", onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options, Consumer<StorageTransferProgress> onProgress,
                                                         Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("downloadFile", onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local, StorageDownloadFileOptions options, Consumer<StorageTransferProgress> onProgress,
                                                         Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("downloadFile", onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
                                                                   Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("uploadInputStream", onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local,
                                                                   Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("uploadInputStream", onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local, StorageUploadInputStreamOptions options,
                                                                   Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("uploadInputStream", onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local, StorageUploadInputStreamOptions options,
                                                                   Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("uploadInputStream", onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local, StorageUploadInputStreamOptions options,
                                                                   Consumer<StorageTransferProgress> onProgress,
                                                                   Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("uploadInputStream", onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local, StorageUploadInputStreamOptions options,
                                                                   Consumer<StorageTransferProgress> onProgress,
                                                                   Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("uploadInputStream", onError);
    }

    @Override
    public void getTransfer(String transferId, Consumer<StorageTransferOperation<?, ? extends StorageTransferResult>> onReceived,
                            Consumer<StorageException> onError) {
        unsupported("getTransfer", onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("remove", onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath path, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("remove", onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, StorageRemoveOptions options, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("remove", onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath path, StorageRemoveOptions options, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("remove", onError);
    }

    @Override
    public StorageListOperation<?> list(String path, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("list", onError);
    }

    @Override
    public StorageListOperation<?> list(String path, StorageListOptions options, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("list", onError);
    }

    @Override
    public StorageListOperation<?> list(String path, StoragePagedListOptions options, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("list", onError);
    }

    @Override
    public StorageListOperation<?> list(StoragePath path, StoragePagedListOptions options, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        return unsupported("list", onError);
    }
}
