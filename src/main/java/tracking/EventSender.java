/*
 * Sends one tracking payload over HTTP when run, then logs the returned status code under the
 * EventsTracker tag if the request's flag, passed on as debugMode, is set. run() hands the stored
 * request and payload to sendHttpRequest. That method picks POST or GET from the request's method
 * string through sendRequest, and buildGetRequestInfo assembles the GET form. Any exception from
 * sending or logging is only printed, so the runnable never throws.
 */
package tracking;

import android.net.Uri;
import android.util.Log;

import com.ironsource.a.b_2;
import com.ironsource.d.c_2;

import java.util.ArrayList;

public final class EventSender implements Runnable {
    /**
     * Set once in the constructor and read on each run, so running the same instance twice sends
     * the same request again.
     */
    public final b_2 request;
    public final String payload;

    public EventSender(b_2 request, String payload) {
        this.request = request;
        this.payload = payload;
    }

    @Override
    public final void run() {
        sendHttpRequest(request, payload);
    }

    private void sendHttpRequest(b_2 request, String payload) {
        try {
            c_2 response = sendRequest(request, payload);
            // Logging sits inside the try, so a failure while formatting the response is also
            // caught and printed.
            logResponse(response, request.b.e);
        } catch (Exception e) {
            handleException(e);
        }
    }

    // Sends the payload as a POST body or GET query; any other method leaves an empty response.
    private c_2 sendRequest(b_2 request, String payload) {
        c_2 response = new c_2();
        com.ironsource.a.a_2 info = request.b;
        // The headers are copied into a new list, so the sender works on its own list rather than
        // on info.f itself.
        ArrayList headers = new ArrayList<>(info.f);
        boolean isPostRequest = "POST".equals(info.c);
        if (isPostRequest) {
            response = com.ironsource.d.b_2.a(info.a, payload, headers);
        } else if ("GET".equals(info.c)) {
            response = com.ironsource.d.b_2.a(buildGetRequestInfo(info.a, payload, headers));
        }
        return response;
    }

    private com.ironsource.d.b_2.a_2 buildGetRequestInfo(String baseUrl, String payload, ArrayList headers) {
        Uri uri = Uri.parse(baseUrl)
                .buildUpon()
                .encodedQuery(payload)
                .build();
        com.ironsource.d.b_2.a_2.a_3 builder = new com.ironsource.d.b_2.a_2.a_3();
        builder.b = uri.toString();
        // The payload is also set as the builder's d value, next to the URL that already carries
        // it.
        builder.d = payload;
        builder.c = "GET";
        builder.a(headers);
        return builder.a();
    }

    private void logResponse(c_2 response, boolean debugMode) {
        // The message is built on every call, but it is written only when debugMode is true.
        String logMessage = String.format("response status code: %s", response.a);
        if (debugMode) {
            Log.d("EventsTracker", logMessage);
        }
    }

    private void handleException(Exception e) {
        e.printStackTrace();
    }
}
