// Stands in for the protobuf message base (only uncalled code needs it).
package com.google.protobuf;

public class b_2 {
}
