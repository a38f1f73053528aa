package io.etp.collector;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class RegisterResponse extends
        GeneratedMessageLite<RegisterResponse, RegisterResponse.Builder> implements MessageLiteOrBuilder {
    public static final int ERR_CODE_FIELD_NUMBER = 1;
    public static final int ERR_MSG_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 3;
    public static final int INSTALLED_AT_FIELD_NUMBER = 4;
    private static final RegisterResponse DEFAULT_INSTANCE;
    private static volatile Parser<RegisterResponse> PARSER;
    private int errCode_;
    private long id_;
    private long installedAt_;
    private String errMsg_;

    private RegisterResponse() {
        this.errMsg_ = "";
    }

    private void clearErrCode() {
        this.errCode_ = 0;
    }

    private void clearErrMsg() {
        this.errMsg_ = getDefaultInstance().getErrMsg();
    }

    private void clearId() {
        this.id_ = 0L;
    }

    private void clearInstalledAt() {
        this.installedAt_ = 0L;
    }

    public static RegisterResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RegisterResponse.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static RegisterResponse.Builder newBuilder(RegisterResponse prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RegisterResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RegisterResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RegisterResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RegisterResponse parseFrom(ByteString byteString,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static RegisterResponse parseFrom(CodedInputStream codedInput) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static RegisterResponse parseFrom(CodedInputStream codedInput,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public static RegisterResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RegisterResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RegisterResponse parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static RegisterResponse parseFrom(ByteBuffer buffer,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static RegisterResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static RegisterResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Parser<RegisterResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setErrCode(int value) {
        this.errCode_ = value;
    }

    private void setErrMsg(String value) {
        if(value == null) {
            throw new NullPointerException();
        }
        this.errMsg_ = value;
    }

    private void setErrMsgBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.errMsg_ = bytes.toStringUtf8();
    }

    private void setId(long value) {
        this.id_ = value;
    }

    private void setInstalledAt(long value) {
        this.installedAt_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch(method.ordinal()) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001" + "\u0004\u0002\u0208\u0003\u0003\u0004\u0003", new Object[]{"errCode_", "errMsg_", "id_", "installedAt_"});
            }
            case 3: {
                return new RegisterResponse();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return RegisterResponse.DEFAULT_INSTANCE;
            }
            case 6: {
                if(PARSER == null) {
                    synchronized(RegisterResponse.class) {
                        if(RegisterResponse.PARSER == null) {
                            RegisterResponse.PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<RegisterResponse>(RegisterResponse.DEFAULT_INSTANCE);
                        }
                    }
                }
                return RegisterResponse.PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public int getErrCode() {
        return this.errCode_;
    }

    public String getErrMsg() {
        return this.errMsg_;
    }

    public ByteString getErrMsgBytes() {
        return ByteString.copyFromUtf8(this.errMsg_);
    }

    public long getId() {
        return this.id_;
    }

    public long getInstalledAt() {
        return this.installedAt_;
    }

    static {
        RegisterResponse instance = new RegisterResponse();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(RegisterResponse.class, instance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RegisterResponse, RegisterResponse.Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

}
