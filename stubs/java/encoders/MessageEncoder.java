// Stands in for a JSON message encoder (only uncalled code needs it).
package encoders;

import java.io.Writer;

import events.Payload;

public class MessageEncoder {
    public final Writer writer;

    public MessageEncoder(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
    }

    public void encode(Payload value) {
    }

    public void close() {
    }
}
