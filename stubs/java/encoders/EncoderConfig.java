// Stands in for a JSON encoder configuration (only uncalled code needs it).
package encoders;

public class EncoderConfig {
    public Object objectEncoders, valueEncoders, fallbackEncoder;
    public boolean ignoreNullValues;
}
