// Stands in for the Gson I/O exception under its merged name (only uncalled code needs it).
package com.google.gson;

public class r_2 extends RuntimeException {
    public r_2(String message) {
        super(message);
    }
}
