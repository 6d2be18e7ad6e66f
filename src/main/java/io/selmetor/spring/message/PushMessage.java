/*
 * Holds one push message as an immutable value of fifteen fields, each exposed by a getter tagged
 * with a FieldTag number from 1 to 15 in declaration order. The three nested enums implement
 * ProtoEnum through an explicit number, with 0 on each default constant. Builder starts from
 * zeros, empty strings and those default constants, and build copies every field into the
 * constructor.
 */
package io.selmetor.spring.message;

import io.selmetor.spring.proto.FieldTag;
import io.selmetor.spring.proto.ProtoEnum;

public final class PushMessage {

    public final long messageId;
    public final String from;
    public final String to;
    public final MessageType type;
    public final Platform platform;
    public final String collapseKey;
    public final String data;
    public final int ttl;
    public final int priority;
    public final String messageKey;
    public final long sentTime;
    public final Event event;
    public final String category;
    public final long expiry;
    public final String appId;

    // Builds a default instance when the class is loaded; the result is discarded.
    static {
        new Builder().build();
    }

    /**
     * getNumber returns the declared number, not the ordinal. The two coincide here
     * (DISPLAY_NOTIFICATION gives 3), but reordering the constants keeps their numbers only
     * because the numbers are spelled out.
     */
    public enum MessageType implements ProtoEnum {
        UNKNOWN(0),
        DATA_MESSAGE(1),
        TOPIC(2),
        DISPLAY_NOTIFICATION(3);

        /**
         * This value, not the constant's position, is what getNumber reports.
         */
        public final int number;

        MessageType(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    /**
     * Numbers run 0 to 3, and UNKNOWN_OS (0) is the Builder's default.
     */
    public enum Platform implements ProtoEnum {
        UNKNOWN_OS(0),
        ANDROID(1),
        IOS(2),
        WEB(3);

        public final int number;

        Platform(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    /**
     * Numbers run 0 to 2, and UNKNOWN_EVENT (0) is the Builder's default.
     */
    public enum Event implements ProtoEnum {
        UNKNOWN_EVENT(0),
        MESSAGE_DELIVERED(1),
        MESSAGE_OPEN(2);

        public final int number;

        Event(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    /**
     * Stores each argument as given, with no null or range checks. The Builder defaults are
     * non-null, so a null field only comes from direct construction or from a setter passed null.
     */
    public PushMessage(long messageId, String from, String to, MessageType type, Platform platform,
                        String collapseKey, String data, int ttl, int priority, String messageKey,
                        long sentTime, Event event, String category, long expiry, String appId) {
        this.messageId = messageId;
        this.from = from;
        this.to = to;
        this.type = type;
        this.platform = platform;
        this.collapseKey = collapseKey;
        this.data = data;
        this.ttl = ttl;
        this.priority = priority;
        this.messageKey = messageKey;
        this.sentTime = sentTime;
        this.event = event;
        this.category = category;
        this.expiry = expiry;
        this.appId = appId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Tags 1 to 15 follow the field order and are distinct, so each getter maps to exactly one
     * field number.
     */
    @FieldTag(tag = 1)
    public long getMessageId() {
        return messageId;
    }

    @FieldTag(tag = 2)
    public String getFrom() {
        return from;
    }

    @FieldTag(tag = 3)
    public String getTo() {
        return to;
    }

    @FieldTag(tag = 4)
    public MessageType getType() {
        return type;
    }

    @FieldTag(tag = 5)
    public Platform getPlatform() {
        return platform;
    }

    @FieldTag(tag = 6)
    public String getCollapseKey() {
        return collapseKey;
    }

    @FieldTag(tag = 7)
    public String getData() {
        return data;
    }

    @FieldTag(tag = 8)
    public int getTtl() {
        return ttl;
    }

    @FieldTag(tag = 9)
    public int getPriority() {
        return priority;
    }

    @FieldTag(tag = 10)
    public String getMessageKey() {
        return messageKey;
    }

    @FieldTag(tag = 11)
    public long getSentTime() {
        return sentTime;
    }

    @FieldTag(tag = 12)
    public Event getEvent() {
        return event;
    }

    @FieldTag(tag = 13)
    public String getCategory() {
        return category;
    }

    @FieldTag(tag = 14)
    public long getExpiry() {
        return expiry;
    }

    @FieldTag(tag = 15)
    public String getAppId() {
        return appId;
    }

    /**
     * A mutable accumulator whose public fields can also be assigned directly, besides through the
     * setters.
     */
    public static final class Builder {
        /**
         * A fresh builder yields messageId 0, empty strings and the zero-numbered enum constants
         * for every field it has not been told otherwise.
         */
        public long messageId = 0L;
        public String from = "";
        public String to = "";
        public MessageType type = MessageType.UNKNOWN;
        public Platform platform = Platform.UNKNOWN_OS;
        public String collapseKey = "";
        public String data = "";
        /**
         * ttl, sentTime and expiry have no setter, so built messages keep 0 for them unless these
         * public fields are assigned directly.
         */
        public int ttl = 0;
        public int priority = 0;
        public String messageKey = "";
        public long sentTime = 0L;
        public Event event = Event.UNKNOWN_EVENT;
        public String category = "";
        public long expiry = 0L;
        public String appId = "";

        /**
         * Each setter stores its argument unchecked, null included, and returns this so calls can
         * be chained.
         */
        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setType(MessageType type) {
            this.type = type;
            return this;
        }

        public Builder setPlatform(Platform platform) {
            this.platform = platform;
            return this;
        }

        public Builder setEvent(Event event) {
            this.event = event;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public Builder setCollapseKey(String collapseKey) {
            this.collapseKey = collapseKey;
            return this;
        }

        public Builder setMessageKey(String messageKey) {
            this.messageKey = messageKey;
            return this;
        }

        public Builder setTo(String to) {
            this.to = to;
            return this;
        }

        /**
         * Arguments must stay in constructor order: ttl and priority are both int, and messageId,
         * sentTime and expiry are all long, so a swap would still compile. Each call creates a new
         * instance, so one builder can produce several messages, each reflecting the fields at
         * that moment.
         */
        public PushMessage build() {
            return new PushMessage(messageId, from, to, type, platform, collapseKey, data, ttl,
                    priority, messageKey, sentTime, event, category, expiry, appId);
        }

        /**
         * priority is stored as any int, with no range applied.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }


        /**
         * messageId is taken as any long, including 0, the builder's default.
         */
        public Builder setMessageId(long messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }
    }
}
