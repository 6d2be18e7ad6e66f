package io.selmetor.spring.codec;

import io.selmetor.spring.proto.FieldTag;
import io.selmetor.spring.proto.ProtoEnum;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes an object as protobuf bytes: each getter marked {@link FieldTag} is a field, in tag
 * order. Numbers and enums are varints, strings and nested objects are length-delimited; zero,
 * empty and null values are left out.
 */
public final class MessageCodec {

    public static byte[] encode(Object message) {
        Map<Integer, Method> fields = new TreeMap<>();
        for (Method m : message.getClass().getMethods()) {
            FieldTag tag = m.getAnnotation(FieldTag.class);
            if (tag != null) {
                fields.put(tag.tag(), m);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<Integer, Method> e : fields.entrySet()) {
                writeField(out, e.getKey(), e.getValue().invoke(message));
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
        return out.toByteArray();
    }

    private static void writeField(ByteArrayOutputStream out, int tag, Object value) {
        if (value instanceof ProtoEnum) {
            value = (long) ((ProtoEnum) value).getNumber();
        }
        if (value instanceof Number) {
            long n = ((Number) value).longValue();
            if (n != 0) {
                writeVarint(out, (long) tag << 3);
                writeVarint(out, n);
            }
            return;
        }
        if (value == null) {
            return;
        }
        byte[] bytes = value instanceof String
                ? ((String) value).getBytes(StandardCharsets.UTF_8) : encode(value);
        if (bytes.length > 0) {
            writeVarint(out, ((long) tag << 3) | 2);
            writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }
}
