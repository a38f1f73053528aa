package com.ixnetec.collector;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.Parser;

public final class ConfigResponse extends
        GeneratedMessageLite<ConfigResponse, ConfigResponse.Builder> implements
        MessageLiteOrBuilder {
    private ConfigResponse() {
        apps_ = MapFieldLite.emptyMapField();
        errMsg_ = "";
        events_ = emptyProtobufList();
        timestamp_ = emptyLongList();
    }

    public static final int ERR_CODE_FIELD_NUMBER = 1;
    private int errCode_;

    public int getErrCode() {
        return errCode_;
    }

    private void setErrCode(int value) {
        errCode_ = value;
    }

    private void clearErrCode() {

        errCode_ = 0;
    }

    public static final int ERR_MSG_FIELD_NUMBER = 2;
    private String errMsg_;

    public String getErrMsg() {
        return errMsg_;
    }

    public ByteString getErrMsgBytes() {
        return ByteString.copyFromUtf8(errMsg_);
    }

    private void setErrMsg(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        errMsg_ = value;
    }

    private void clearErrMsg() {

        errMsg_ = getDefaultInstance().getErrMsg();
    }

    private void setErrMsgBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        errMsg_ = value.toStringUtf8();

    }

    public static final int APPS_FIELD_NUMBER = 4;
    private MapFieldLite<String, Integer> apps_;

    private MapFieldLite<String, Integer> internalGetApps() {
        return apps_;
    }

    private MapFieldLite<String, Integer>
    internalGetMutableApps() {
        if (!apps_.isMutable()) {
            apps_ = apps_.mutableCopy();
        }
        return apps_;
    }

    public int getAppsCount() {
        return internalGetApps().size();
    }

    public boolean containsApps(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }

        return internalGetApps().containsKey(key);
    }

    @Deprecated
    public Map<String, Integer> getApps() {
        return getAppsMap();
    }

    public Map<String, Integer> getAppsMap() {
        return Collections.unmodifiableMap(
                internalGetApps());
    }

    public int getAppsOrDefault(
            String key,
            int defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }

        MapFieldLite<String, Integer> map =
                internalGetApps();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public int getAppsOrThrow(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }

        MapFieldLite<String, Integer> map =
                internalGetApps();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    private Map<String, Integer> getMutableAppsMap() {
        return internalGetMutableApps();
    }

    public static final int EVENTS_FIELD_NUMBER = 5;
    private Internal.ProtobufList<String> events_;

    public List<String> getEventsList() {
        return events_;
    }

    public int getEventsCount() {
        return events_.size();
    }

    public String getEvents(int index) {
        return events_.get(index);
    }

    public ByteString getEventsBytes(int index) {
        return ByteString.copyFromUtf8(
                events_.get(index));
    }

    private void ensureEventsIsMutable() {
        Internal.ProtobufList<String> tmp = events_;
        if (!tmp.isModifiable()) {
            events_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setEvents(
            int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEventsIsMutable();
        events_.set(index, value);
    }

    private void addEvents(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEventsIsMutable();
        events_.add(value);
    }

    private void addEventsBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureEventsIsMutable();
        events_.add(value.toStringUtf8());
    }

    private void addAllEvents(
            Iterable<String> values) {
        ensureEventsIsMutable();
        AbstractMessageLite.addAll(values, events_);
    }

    private void clearEvents() {
        events_ = emptyProtobufList();
    }

    public static final int ENABLE_EXCEPTION_FIELD_NUMBER = 6;
    private boolean enableException_;

    public boolean getEnableException() {
        return enableException_;
    }

    private void setEnableException(boolean value) {
        enableException_ = value;
    }

    private void clearEnableException() {

        enableException_ = false;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 7;
    private Internal.LongList timestamp_;

    private int timestampMemoizedSerializedSize = -1;

    public List<Long> getTimestampList() {
        return timestamp_;
    }

    public int getTimestampCount() {
        return timestamp_.size();
    }

    public long getTimestamp(int index) {
        return timestamp_.getLong(index);
    }

    private void ensureTimestampIsMutable() {
        Internal.LongList tmp = timestamp_;
        if (!tmp.isModifiable()) {
            timestamp_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setTimestamp(
            int index, long value) {
        ensureTimestampIsMutable();
        timestamp_.setLong(index, value);
    }

    private void addTimestamp(long value) {
        ensureTimestampIsMutable();
        timestamp_.addLong(value);
    }

    private void addAllTimestamp(
            Iterable<? extends Long> values) {
        ensureTimestampIsMutable();
        AbstractMessageLite.addAll(values, timestamp_);
    }

    private void clearTimestamp() {
        timestamp_ = emptyLongList();
    }

    public static ConfigResponse parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigResponse parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigResponse parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigResponse parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ConfigResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ConfigResponse, Builder> implements
            MessageLiteOrBuilder {
        // Construct using com.ixnetec.collector.ConfigResponse.newBuilder()
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    // Dispatches the per-message operations requested by the lite runtime
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ConfigResponse();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "errCode_",
                        "errMsg_",
                        "apps_",
                        AppsEntryDefaults.defaultEntry,
                        "events_",
                        "enableException_",
                        "timestamp_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0007\u0006\u0001\u0002\u0000\u0001\u0004\u0002" +
                                "\u0208\u00042\u0005\u021a\u0006\u0007\u0007&";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ConfigResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ConfigResponse>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final ConfigResponse DEFAULT_INSTANCE;

    static {
        ConfigResponse defaultInstance = new ConfigResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ConfigResponse.class, defaultInstance);
    }

    public static ConfigResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConfigResponse> PARSER;

    public static Parser<ConfigResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Default entry of the apps map: string keys, uint32 values
    public static final class AppsEntryDefaults {
        public static final MapEntryLite<String, Integer> defaultEntry =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.UINT32,
                        0);
    }
}
