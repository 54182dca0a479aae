// Stand-in for protobuf 2.5 lite's MessageLite (shortened names).
package com.google.a;

import java.io.IOException;

public interface v extends w {
    /** writeTo(CodedOutputStream) */
    void a(f output) throws IOException;

    /** getSerializedSize */
    int p();

    /** getParserForType */
    y<? extends v> b();

    /** toBuilder */
    a_2 s();

    /** MessageLite.Builder */
    interface a_2 extends w, Cloneable {
        /** mergeFrom(CodedInputStream, ExtensionRegistryLite) */
        a_2 c(e input, k extensionRegistry) throws IOException;

        /** build */
        v f();
    }
}
