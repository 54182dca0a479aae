// Stand-in for protobuf 2.5 lite's InvalidProtocolBufferException (shortened names).
package com.google.a;

import com.google.protobuf.InvalidProtocolBufferException;

public class p extends InvalidProtocolBufferException {
    private v unfinishedMessage;

    public p(String description) {
        super(description);
    }

    /** setUnfinishedMessage */
    public p a(v message) {
        // Kept only in this field, not through protobuf-java's own setUnfinishedMessage, so the
        // inherited getUnfinishedMessage does not see it.
        unfinishedMessage = message;
        return this;
    }

    /** getUnfinishedMessage */
    public v a() {
        return unfinishedMessage;
    }
}
