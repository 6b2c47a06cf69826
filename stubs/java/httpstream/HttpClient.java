// Stands in for an RPC HTTP stream (only uncalled code needs it).
package httpstream;

public class HttpClient {
    public Method method;
    public boolean useGet;
    public State state;

    public static class Method {
        public String fullName;
    }

    public static class State {
        public final Object lock = new Object();
    }
}
