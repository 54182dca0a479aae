// Stand-in for protobuf 2.5 lite's Parser (shortened names).
package com.google.a;

import java.io.InputStream;

public interface y<T> {
    /** parsePartialFrom(CodedInputStream, ExtensionRegistryLite) */
    T b(e input, k extensionRegistry) throws p;

    /** parseFrom(InputStream) */
    T b(InputStream input) throws p;
}
