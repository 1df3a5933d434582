/*
 * Runs HTTP sync, send and profile-merge requests on the looper's thread, chosen by the message
 * code. Each request uses the profile config's host, passes through configureConnection and is
 * judged by handleResponse. A successful sync passes the response body to the analytic handler as
 * a SYNC_SUCCESS message. A send posts the message's string and resets the sent-event count, and a
 * merge posts the canonical and temporary profile ids. A 503 with a numeric Retry-after header
 * sets a one-off limit on both the push and pull limiters. Other failures reach the analytic
 * handler's ApiListeners as status codes.
 */
package com.bravirex.android.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.bravirex.android.ApiListener;
import com.bravirex.android.InnoNames;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs network work off the caller's thread on the given looper; message codes SYNC, SEND
 * and LINK (merge) are handled, and any other code is ignored.
 */
public class UploadHandler extends Handler {

    /**
     * Supplies the profile config, profile manager, rate limiters and listener list, and receives
     * SYNC_SUCCESS messages; it is set once in the constructor.
     */
    public final AnalyticHandler analyticHandler;

    /**
     * Messages are handled on the looper's thread, so the blocking network calls below run there
     * and not on the thread that sends the message.
     */
    public UploadHandler(AnalyticHandler analyticHandler, Looper looper) {
        super(looper);
        this.analyticHandler = analyticHandler;
    }

    /**
     * Sent as both Content-type and Accept, so every request here declares and asks for JSON.
     */
    public static final String APP_TYPE = "application/json";

    /**
     * Must run before the connection connects or its output stream is opened, because
     * HttpURLConnection rejects request properties once connected; only the connect timeout is
     * taken from the config.
     */
    public final void configureConnection(HttpURLConnection connection) {
        connection.setConnectTimeout(analyticHandler.profileConfig.getConnectionTimeout());
        connection.setRequestProperty("Content-type", APP_TYPE);
        connection.setRequestProperty("Accept", APP_TYPE);
    }

    /**
     * Returns true only for 200 or 201 and false for any other code, so callers act on success
     * alone; an IOException (no answer at all) reaches the caller's catch.
     */
    public boolean handleResponse(HttpURLConnection connection) throws IOException {
        try {
            // Reading the status sends the request if it has not gone out yet, so this is where
            // connection failures surface as IOException.
            int responseCode = connection.getResponseCode();
            InnoLog.d("Processing response code " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                return true;
            } else if (responseCode == 503) {
                String header = connection.getHeaderField("Retry-after");
                if (header != null) {
                    try {
                        final Long seconds = Long.parseLong(header);
                        analyticHandler.pushLimiter.setOneOffLimitTime(seconds);
                        analyticHandler.pullLimiter.setOneOffLimitTime(seconds);
                    } catch (NumberFormatException e1) {
                        InnoLog.e("UploadHandler", e1);
                    }
                }
                return false;
            } else {
                // The error body is read only for the log; its lines are joined without
                // separators.
                StringBuilder responseOutput = new StringBuilder();
                responseOutput.append("Connection Fail - ");
                InputStream inputStream = connection.getErrorStream();
                if (inputStream == null) {
                    InnoLog.d("input stream is null");
                }
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        responseOutput.append(line);
                    }
                    reader.close();
                } catch (Exception e) {
                    InnoLog.e("UploadHandler fail read InputStream", e);
                } finally {
                    // The close in finally also covers a readLine failure, which skips the close
                    // inside the try.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            InnoLog.e("UploadHandler fail read InputStream", e);
                        }
                    }
                }
                InnoLog.d(responseOutput.toString());
                // Each listener receives the raw status code, for example 400 or 404.
                for (ApiListener apiListener : analyticHandler.getApiListener()) {
                    apiListener.handleResult(responseCode);
                }
                return false;
            }
        } catch (IOException e) {
            InnoLog.e("fail in handle responce ", e);
            // Rethrown after logging so that each message case's own catch chooses the outcome.
            throw e;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case InnoNames.SYNC: // sync the profile from the server
                InnoLog.d("Sync start ");
                // With no profile container the SYNC message is dropped without a request or any
                // listener call.
                if (analyticHandler != null && analyticHandler.profileManager.profileContainer != null) {
                    try {
                        // The time is appended with "&", so the host is expected to carry a query
                        // string already; the current millis make each sync URL distinct.
                        URL url = new URL(analyticHandler.profileConfig.getHost() + "&time=" + System.currentTimeMillis());
                        InnoLog.d("sync Url " + url);
                        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        configureConnection(connection);
                        connection.setRequestMethod("GET");
                        connection.setDoInput(true);
                        // The body stream is handed to the analytic handler as message SYNC_SUCCESS and read
                        // on its thread, so it must not be closed here.
                        if (handleResponse(connection)) {
                            final Message message = analyticHandler.obtainMessage(InnoNames.SYNC_SUCCESS, connection.getInputStream());
                            analyticHandler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        InnoLog.e("fail get request", e);
                        InnoLog.d("Sync fail with responce code " + 0);
                        for (ApiListener apiListener : analyticHandler.getApiListener()) {
                            apiListener.handleResult(0);
                        }
                    }
                }

                break;
            case InnoNames.SEND: // send data
                // A null or non-String obj fails inside the try, and the catch below only logs it.
                String s = (String) msg.obj;
                HttpURLConnection sendConnection = null;
                try {
                    URL url = new URL(analyticHandler.profileManager.profileConfig.getHost());
                    InnoLog.d("Send Url " + url);
                    HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    // Kept outside the inner scope so that finally can disconnect even when
                    // writing or reading throws.
                    sendConnection = connection;
                    configureConnection(connection);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    byte[] bytes = s.getBytes("UTF-8");
                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(bytes);
                    outputStream.flush();
                    // The body is written and closed before handleResponse asks for the status.
                    outputStream.close();
                    if (handleResponse(connection)) {
                        // The sent-event count is cleared only on 200 or 201; on any failure it
                        // keeps its value.
                        analyticHandler.profileManager.setEventsSent(0);
                        for (ApiListener apiListener : analyticHandler.getApiListener()) {
                            // SEND is reported to listeners as the code for a successful send.
                            apiListener.handleResult(InnoNames.SEND);
                        }
                    }
                } catch (Exception e) {
                    InnoLog.e("fail post data ", e);
                } finally {
                    if (sendConnection != null) {
                        sendConnection.disconnect();
                    }
                }
                break;
            case InnoNames.LINK: // merge the temporary profile into the canonical one
                // A merge runs only when the config enables both sending and getting data.
                if (analyticHandler.profileConfig.isSendData() && analyticHandler.profileConfig.isGetData()) {
                    InnoLog.d("Merge~! !!!!");
                    // When the temporary id already equals the canonical id there is nothing to
                    // merge, so no request is made.
                    if (!analyticHandler.profileConfig.getCanonicalProfileId().equals(analyticHandler.profileConfig.getTempProfileId())) {
                        HttpURLConnection mergeConnection = null;
                        try {
                            // The body has the form
                            // {"id":"<canonical>","mergedProfiles":["<temp>"]}.
                            JsonObject object = new JsonObject();
                            URL url = new URL(analyticHandler.profileConfig.getHost());
                            JsonArray profiles = new JsonArray();
                            profiles.add(new JsonPrimitive(analyticHandler.profileConfig.getTempProfileId()));
                            object.add("id", new JsonPrimitive(analyticHandler.profileConfig.getCanonicalProfileId()));
                            object.add("mergedProfiles", profiles);
                            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                            mergeConnection = connection;
                            connection.setRequestMethod("POST");
                            configureConnection(connection);
                            connection.setDoOutput(true);
                            OutputStream outputStream = connection.getOutputStream();
                            outputStream.write(object.toString().getBytes());
                            outputStream.flush();
                            outputStream.close();
                            if (handleResponse(connection)) {
                                // The local config is merged only after the server accepts the
                                // request, and listeners then receive PROFILE_MERGED.
                                analyticHandler.profileConfig.merge();
                                for (ApiListener apiListener : analyticHandler.getApiListener()) {
                                    apiListener.handleResult(InnoNames.PROFILE_MERGED);
                                }
                            }
                            InnoLog.d(String.valueOf(0));
                        } catch (IOException e) {
                            InnoLog.e("fail mergeProfile", e);
                        } finally {
                            if (mergeConnection != null) {
                                mergeConnection.disconnect();
                            }
                        }
                    }
                }
                break;
        }
    }
}
