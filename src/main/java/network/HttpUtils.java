package network;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.config.AppConfig;

import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

import utils.DataUtils;

/**
 * Posts a request body to the app's API (AppConfig.API_URL) and returns the reply text.
 */
public final class HttpUtils {

    /**
     * Never throws: any failure is printed and gives "", which the callers' JSON parse turns into
     * their "0" result.
     */
    public static String fetchResponse(RequestBody body) {
        try {
            return postRequest(body);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String postRequest(RequestBody body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.API_URL).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.contentType().toString());
            try (OutputStream out = connection.getOutputStream()) {
                BufferedSink sink = Okio.buffer(Okio.sink(out));
                body.writeTo(sink);
                sink.flush();
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(DataUtils.readBytes(in), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
