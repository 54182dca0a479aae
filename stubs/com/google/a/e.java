// Stand-in for protobuf 2.5 lite's CodedInputStream (shortened names); hands the wire work on to protobuf-java's CodedInputStream.
package com.google.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class e {
    private final CodedInputStream input;

    e(InputStream stream) {
        input = CodedInputStream.newInstance(stream);
    }

    /** readTag: 0 at the end of the stream or of the current message. */
    public int a() throws IOException {
        return input.readTag();
    }

    /** checkLastTagWas */
    public void a(int value) throws p {
        try {
            input.checkLastTagWas(value);
        } catch (InvalidProtocolBufferException ex) {
            throw new p(ex.getMessage());
        }
    }

    /** skipField: false for an end-group tag. */
    public boolean b(int tag) throws IOException {
        return input.skipField(tag);
    }

    /** readInt64 */
    public long f() throws IOException {
        return input.readInt64();
    }

    /** readInt32 */
    public int g() throws IOException {
        return input.readInt32();
    }

    /** readBool */
    public boolean j() throws IOException {
        return input.readBool();
    }

    /** readMessage: the parser reads up to the pushed length limit. */
    public <T extends v> T a(y<T> parser, k extensionRegistry) throws IOException {
        // Keeps no nesting count, so unlike protobuf's readMessage there is no recursion limit for
        // deeply nested messages.
        int length = input.readRawVarint32();
        int oldLimit = input.pushLimit(length);
        T result = parser.b(this, extensionRegistry);
        a(0);
        input.popLimit(oldLimit);
        return result;
    }
}
