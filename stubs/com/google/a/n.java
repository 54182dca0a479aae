// Stand-in for protobuf 2.5 lite's GeneratedMessageLite (shortened names).
package com.google.a;

import java.io.IOException;

public abstract class n extends b {
    protected n() {
    }

    protected n(a_2 builder) {
    }

    /** parseUnknownField: unknown fields are skipped; false means an end-group tag. */
    protected boolean a(e input, k extensionRegistry, int tag) throws IOException {
        return input.b(tag);
    }

    /** makeExtensionsImmutable: there are no extensions. */
    protected void I() {
    }

    /** GeneratedMessageLite.Builder */
    public abstract static class a_2 extends b.a_2 {
        protected a_2() {
        }

        /** clone */
        public abstract a_2 d();
    }
}
