package io.selmetor.spring.proto;

/**
 * An enum written to protobuf as its number.
 */
public interface ProtoEnum {
    int getNumber();
}
