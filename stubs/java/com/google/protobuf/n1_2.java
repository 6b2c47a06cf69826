// Stands in for the protobuf message schema (only uncalled code needs it).
package com.google.protobuf;

public class n1_2 {
    public void h(Object message, Object writer) {
    }
}
