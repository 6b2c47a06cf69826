// Stands in for the protobuf charset holder (only uncalled code needs it).
package com.google.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class k0_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
