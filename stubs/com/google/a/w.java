// Stand-in for protobuf 2.5 lite's MessageLiteOrBuilder (shortened names).
package com.google.a;

public interface w {
    /** isInitialized */
    boolean o();
}
