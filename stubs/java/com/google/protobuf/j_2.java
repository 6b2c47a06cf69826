// Stands in for the protobuf byte string (only uncalled code needs it).
package com.google.protobuf;

public class j_2 {
}
