// Stands in for an encoded event payload (only uncalled code needs it).
package events;

public class Payload {
}
