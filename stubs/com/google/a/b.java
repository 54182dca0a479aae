// Stand-in for protobuf 2.5 lite's AbstractMessageLite (shortened names).
package com.google.a;

import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;

public abstract class b implements v {
    public void writeTo(OutputStream output) throws IOException {
        f codedOutput = new f(output);
        a(codedOutput);
        codedOutput.a();
    }

    /** AbstractMessageLite.Builder */
    public abstract static class a_2 implements v.a_2 {
        /** mergeFrom(CodedInputStream, ExtensionRegistryLite) */
        public abstract a_2 b(e input, k extensionRegistry) throws IOException;

        /** clone */
        public abstract a_2 e();

        /** newUninitializedMessageException */
        protected static UninitializedMessageException a(v message) {
            // The message is ignored here, while protobuf builds this exception from the message
            // itself, not from an empty field list.
            return new UninitializedMessageException(Collections.<String>emptyList());
        }
    }
}
