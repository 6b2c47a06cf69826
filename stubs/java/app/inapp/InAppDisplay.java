// Stands in for the in-app messaging display (only uncalled code needs it).
package app.inapp;

public class InAppDisplay {
    public Current current;

    public static class Current {
        public Message message;
        public Object callbacks;
    }

    public static class Message {
        public Campaign campaign;
    }

    public static class Campaign {
        public Object name;
    }
}
