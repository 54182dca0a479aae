// Stand-in for protobuf 2.5 lite's AbstractParser (shortened names).
package com.google.a;

import java.io.InputStream;

public abstract class c<T> implements y<T> {
    @Override
    public T b(InputStream input) throws p {
        e codedInput = new e(input);
        T message = b(codedInput, new k());
        try {
            codedInput.a(0);
        } catch (p e) {
            throw e.a((v) message);
        }
        // Protobuf skips this check when the parsed message is null; this stub calls o() on it
        // anyway.
        if (!((v) message).o()) {
            throw new p("Message missing required fields.").a((v) message);
        }
        return message;
    }
}
