package io.selmetor.spring.message;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class PushEnvelopeTest {

    // The delivery event is written as the envelope's field 1, holding the message's fields by their
    // tags; unset fields (empty strings, zero numbers and enums) are left out.
    @Test
    public void deliveryEventEncodesSetFieldsByTag() {
        PushMessage message = PushMessage.newBuilder()
                .setMessageId(5L)
                .setFrom("a")
                .setType(PushMessage.MessageType.DATA_MESSAGE)
                .setPlatform(PushMessage.Platform.ANDROID)
                .setEvent(PushMessage.Event.MESSAGE_OPEN)
                .build();

        byte[] bytes = PushEnvelope.newBuilder().setMessage(message).build().encode();

        assertArrayEquals(new byte[]{
                0x0a, 11,
                0x08, 5,
                0x12, 1, 'a',
                0x20, 1,
                0x28, 1,
                0x60, 2}, bytes);
    }
}
