// Stand-in for protobuf 2.5 lite's CodedOutputStream (shortened names); hands the wire work on to protobuf-java's CodedOutputStream.
package com.google.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.OutputStream;

public final class f {
    private final CodedOutputStream output;

    f(OutputStream stream) {
        output = CodedOutputStream.newInstance(stream);
    }

    /** flush */
    public void a() throws IOException {
        output.flush();
    }

    /** writeBool */
    public void a(int fieldNumber, boolean value) throws IOException {
        output.writeBool(fieldNumber, value);
    }

    /** writeInt32 */
    public void a(int fieldNumber, int value) throws IOException {
        output.writeInt32(fieldNumber, value);
    }

    /** writeInt64 */
    public void b(int fieldNumber, long value) throws IOException {
        output.writeInt64(fieldNumber, value);
    }

    /** writeMessage: tag, length, then the message's own fields. */
    public void b(int fieldNumber, v value) throws IOException {
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        output.writeUInt32NoTag(value.p());
        value.a(this);
    }

    /** computeBoolSize */
    public static int b(int fieldNumber, boolean value) {
        return CodedOutputStream.computeBoolSize(fieldNumber, value);
    }

    /** computeInt64Size */
    public static int d(int fieldNumber, long value) {
        return CodedOutputStream.computeInt64Size(fieldNumber, value);
    }

    /** computeMessageSize */
    public static int e(int fieldNumber, v value) {
        int size = value.p();
        return CodedOutputStream.computeTagSize(fieldNumber)
                + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    /** computeInt32Size */
    public static int f(int fieldNumber, int value) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value);
    }
}
