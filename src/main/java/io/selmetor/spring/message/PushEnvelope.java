/*
 * Wraps one PushMessage, which getMessage exposes under FieldTag 1. The Builder sets it, build
 * wraps it, and encode hands the whole envelope to MessageCodec.encode.
 */
package io.selmetor.spring.message;

import io.selmetor.spring.proto.FieldTag;
import io.selmetor.spring.codec.MessageCodec;

public final class PushEnvelope {

    public final PushMessage message;

    // Builds a default instance when the class is loaded; the result is discarded.
    static {
        new Builder().build();
    }

    public PushEnvelope(PushMessage message) {
        this.message = message;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @FieldTag(tag = 1)
    public PushMessage getMessage() {
        return message;
    }

    public static final class Builder {
        /**
         * Without setMessage, build yields an envelope whose message is null.
         */
        public PushMessage message = null;

        public Builder setMessage(PushMessage message) {
            this.message = message;
            return this;
        }

        public PushEnvelope build() {
            return new PushEnvelope(message);
        }
    }

    public byte[] encode() {
        return MessageCodec.encode(this);
    }
}
