// Stands in for an RPC request sender (only uncalled code needs it).
package httpstream;

import rpcmeta.ServerRequest;

public class RequestSender {
    public static void send(HttpClient.State state, ServerRequest request, String resource) {
    }
}
