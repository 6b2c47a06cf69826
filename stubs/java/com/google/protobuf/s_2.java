// Stands in for the protobuf output writer merged into ActionCallback (only uncalled code needs it).
package com.google.protobuf;

public class s_2 {
    public Object c;

    public void O0(int field, long value) {
    }

    public void x0(int field, boolean value) {
    }

    public void z0(int field, j_2 value) {
    }

    public void D0(int field, long value) {
    }

    public void F0(int field, int value) {
    }

    public void B0(int field, int value) {
    }

    public void L0(int field, int wireType) {
    }

    public void M0(int field, int value) {
    }

    public void H0(int field, b_2 message, n1_2 schema) {
    }
}
