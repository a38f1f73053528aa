package io.etp.collector;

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

//在DEFAULT_INSTANCE静态变量中缓存了默认实例
//同时在dynamicMethod方法的GET_DEFAULT_INSTANCE分支中返回这个默认实例
public final class ConfigResponse extends GeneratedMessageLite<ConfigResponse,
        ConfigResponse.Builder> implements MessageLiteOrBuilder {
    private static final ConfigResponse DEFAULT_INSTANCE;
    public static final int APPS_FIELD_NUMBER = 4;
    public static final int DOMAINS_FIELD_NUMBER = 10;
    public static final int ENABLE_EXCEPTION_FIELD_NUMBER = 6;
    public static final int ERR_CODE_FIELD_NUMBER = 1;
    public static final int ERR_MSG_FIELD_NUMBER = 2;
    public static final int EVENTS_FIELD_NUMBER = 5;
    public static final int HOST_FIELD_NUMBER = 13;
    public static final int INTERVAL_FIELD_NUMBER = 9;
    public static final int IPS_FIELD_NUMBER = 11;
    public static final int MODE_FIELD_NUMBER = 8;
    private static volatile Parser<ConfigResponse> PARSER;
    public static final int SIGN_FIELD_NUMBER = 12;
    public static final int TIMESTAMP_FIELD_NUMBER = 7;
    private MapFieldLite<String, Integer> apps_;
    private Internal.ProtobufList<String> domains_;
    private boolean enableException_;
    private int errCode_;
    private String errMsg_;
    private Internal.ProtobufList<String> events_;
    private String host_;
    private int interval_;
    private Internal.ProtobufList<String> ips_;
    private int mode_;
    private long sign_;
    private Internal.LongList timestamp_;
    private int timestampMemoizedSerializedSize;

    private void setEvents(int index, java.lang.String value) {
        if (value == null) {
            throw new java.lang.NullPointerException();
        } else {
            ensureEventsIsMutable();
            this.events_.set(index, value);
            return;
        }
    }

    private void addAllEvents(java.lang.Iterable<java.lang.String> values) {
        ensureEventsIsMutable();
        AbstractMessageLite.addAll(values, this.events_);
    }

    static {
        ConfigResponse defaultInstance = new ConfigResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConfigResponse.class, defaultInstance);
    }

    private ConfigResponse() {
        MapFieldLite emptyApps = MapFieldLite.emptyMapField();
        this.apps_ = emptyApps;
        this.timestampMemoizedSerializedSize = -1;
        this.errMsg_ = "";
        this.events_ = GeneratedMessageLite.emptyProtobufList();
        this.timestamp_ = GeneratedMessageLite.emptyLongList();
        this.domains_ = GeneratedMessageLite.emptyProtobufList();
        this.ips_ = GeneratedMessageLite.emptyProtobufList();
        this.host_ = "";
    }

    //写时复制：map不可变时先复制出可修改的副本
    private MapFieldLite<String, Integer> internalGetMutableApps() {
        MapFieldLite<String, Integer> apps = this.apps_;
        if (!apps.isMutable()) {
            this.apps_ = apps.mutableCopy();
        }
        return this.apps_;
    }

    private void addAllDomains(Iterable<String> iterable) {
        ensureDomainsIsMutable();
        AbstractMessageLite.addAll(iterable, this.domains_);
    }

    private void addAllIps(Iterable<String> iterable) {
        ensureIpsIsMutable();
        AbstractMessageLite.addAll(iterable, this.ips_);
    }

    private void addAllTimestamp(Iterable<? extends Long> iterable) {
        ensureTimestampIsMutable();
        AbstractMessageLite.addAll(iterable, this.timestamp_);
    }

    private void addDomains(String str) {
        if (str != null) {
            ensureDomainsIsMutable();
            this.domains_.add(str);
            return;
        }
        throw new NullPointerException();
    }

    private void addDomainsBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        ensureDomainsIsMutable();
        this.domains_.add(bytes.toStringUtf8());
    }

    private void addEvents(String str) {
        if (str != null) {
            ensureEventsIsMutable();
            this.events_.add(str);
            return;
        }
        throw new NullPointerException();
    }

    private void addEventsBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        ensureEventsIsMutable();
        this.events_.add(bytes.toStringUtf8());
    }

    private void addIps(String str) {
        if (str != null) {
            ensureIpsIsMutable();
            this.ips_.add(str);
            return;
        }
        throw new NullPointerException();
    }

    private void addIpsBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        ensureIpsIsMutable();
        this.ips_.add(bytes.toStringUtf8());
    }

    private void addTimestamp(long value) {
        ensureTimestampIsMutable();
        this.timestamp_.addLong(value);
    }

    private void clearDomains() {
        this.domains_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearEnableException() {
        this.enableException_ = false;
    }

    private void clearErrCode() {
        this.errCode_ = 0;
    }

    private void clearErrMsg() {
        this.errMsg_ = getDefaultInstance().getErrMsg();
    }

    private void clearEvents() {
        this.events_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearHost() {
        this.host_ = getDefaultInstance().getHost();
    }

    private void clearInterval() {
        this.interval_ = 0;
    }

    private void clearIps() {
        this.ips_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearMode() {
        this.mode_ = 0;
    }

    private void clearSign() {
        this.sign_ = 0;
    }

    private void clearTimestamp() {
        this.timestamp_ = GeneratedMessageLite.emptyLongList();
    }

    private void ensureDomainsIsMutable() {
        Internal.ProtobufList<String> list = this.domains_;
        if (!list.isModifiable()) {
            this.domains_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureEventsIsMutable() {
        Internal.ProtobufList<String> list = this.events_;
        if (!list.isModifiable()) {
            this.events_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureIpsIsMutable() {
        Internal.ProtobufList<String> list = this.ips_;
        if (!list.isModifiable()) {
            this.ips_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static ConfigResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigResponse parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ConfigResponse parseFrom(ByteString bytes, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static ConfigResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ConfigResponse parseFrom(InputStream inputStream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, registry);
    }

    private void setTimestamp(int i, long val) {
        ensureTimestampIsMutable();
        this.timestamp_.setLong(i, val);
    }

    public boolean containsApps(String str) {
        if (str != null) {
            return internalGetApps().containsKey(str);
        }
        throw new NullPointerException();
    }

    //写时复制：列表不可变时先复制出可修改的副本
    private void ensureTimestampIsMutable() {
        Internal.LongList list = this.timestamp_;
        if (!list.isModifiable()) {
            this.timestamp_ = GeneratedMessageLite.mutableCopy(list);
        }

    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg, Object arg2) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new ConfigResponse();
            case NEW_BUILDER:
                return new ConfigResponse.Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            //字段描述信息与字段名列表，供protobuf运行时解析
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\f\0\0\u0001\r\f\u0001\u0004\0\u0001\u0004\u0002\u0208\u00042\u0005\u021a\u0006\u0007\u0007&\b\u000b\t\u000b\n\u021a\u000b\u021a\f\u0003\r\u0208", new Object[]{"errCode_", "errMsg_", "apps_", AppsDefaults.appsEntry, "events_", "enableException_", "timestamp_", "mode_", "interval_", "domains_", "ips_", "sign_", "host_"});
            case GET_PARSER:
                Parser<ConfigResponse> parser = PARSER;
                //双重检查加锁，延迟创建解析器
                if (parser == null) {
                    synchronized (ConfigResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }

                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    public Map<String, Integer> getApps() {
        return getAppsMap();
    }

    public int getAppsCount() {
        return internalGetApps().size();
    }

    public Map<String, Integer> getAppsMap() {
        return Collections.unmodifiableMap(internalGetApps());
    }

    public int getAppsOrDefault(String key, int i) {
        if (key != null) {
            MapFieldLite<String, Integer> internalGetApps = internalGetApps();
            return !internalGetApps.containsKey(key) ? i : internalGetApps.get(key).intValue();
        }
        throw new NullPointerException();
    }

    public String getDomains(int i) {
        return this.domains_.get(i);
    }

    public ByteString getDomainsBytes(int i) {
        return ByteString.copyFromUtf8(this.domains_.get(i));
    }

    public int getDomainsCount() {
        return this.domains_.size();
    }

    public List<String> getDomainsList() {
        return this.domains_;
    }

    public boolean getEnableException() {
        return this.enableException_;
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

    public int getAppsOrThrow(String str) {
        if (str != null) {
            MapFieldLite<String, Integer> internalGetApps = internalGetApps();
            if (internalGetApps.containsKey(str)) {
                return internalGetApps.get(str).intValue();
            }
            throw new IllegalArgumentException();
        }
        throw new NullPointerException();
    }

    public String getEvents(int i) {
        return this.events_.get(i);
    }

    public ByteString getEventsBytes(int i) {
        return ByteString.copyFromUtf8(this.events_.get(i));
    }

    public int getEventsCount() {
        return this.events_.size();
    }

    public List<String> getEventsList() {
        return this.events_;
    }

    public String getHost() {
        return this.host_;
    }

    public ByteString getHostBytes() {
        return ByteString.copyFromUtf8(this.host_);
    }

    public int getInterval() {
        return this.interval_;
    }

    public String getIps(int i) {
        return this.ips_.get(i);
    }

    public ByteString getIpsBytes(int i) {
        return ByteString.copyFromUtf8(this.ips_.get(i));
    }

    public int getIpsCount() {
        return this.ips_.size();
    }

    public List<String> getIpsList() {
        return this.ips_;
    }

    public int getMode() {
        return this.mode_;
    }

    public long getSign() {
        return this.sign_;
    }

    public long getTimestamp(int index) {
        return this.timestamp_.getLong(index);
    }

    public int getTimestampCount() {
        return this.timestamp_.size();
    }

    public List<Long> getTimestampList() {
        return this.timestamp_;
    }

    private Map<String, Integer> getMutableAppsMap() {
        return internalGetMutableApps();
    }

    private MapFieldLite<String, Integer> internalGetApps() {
        return this.apps_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ConfigResponse configResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(configResponse);
    }

    public static ConfigResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream,
                registry);
    }

    public static ConfigResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigResponse parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ConfigResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ConfigResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, registry);
    }

    public static ConfigResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ConfigResponse parseFrom(byte[] bArr, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (ConfigResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, registry);
    }

    public static Parser<ConfigResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDomains(int i, String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        ensureDomainsIsMutable();
        this.domains_.set(i, str);
    }

    private void setEnableException(boolean z) {
        this.enableException_ = z;
    }

    private void setErrCode(int i) {
        this.errCode_ = i;
    }

    private void setErrMsg(String str) {
        if (str == null) {
            throw new NullPointerException();
        } else {
            this.errMsg_ = str;
        }
    }

    private void setErrMsgBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.errMsg_ = bytes.toStringUtf8();
    }

    private void setHost(String str) {
        if (str == null) {
            throw new NullPointerException();
        } else {
            this.host_ = str;
        }
    }

    private void setHostBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.host_ = bytes.toStringUtf8();
    }

    private void setInterval(int i) {
        this.interval_ = i;
    }

    private void setIps(int i, String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        ensureIpsIsMutable();
        this.ips_.set(i, str);
    }

    private void setMode(int i) {
        this.mode_ = i;
    }

    private void setSign(long j) {
        this.sign_ = j;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigResponse, Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(ConfigResponse.DEFAULT_INSTANCE);
        }
    }

    //apps字段的map条目默认值：键为空字符串，值为0
    public static final class AppsDefaults {
        public static final MapEntryLite<String, Integer> appsEntry;

        static {
            WireFormat.FieldType keyType = WireFormat.FieldType.STRING;
            WireFormat.FieldType valueType = WireFormat.FieldType.UINT32;
            appsEntry = MapEntryLite.newDefaultInstance(keyType, "", valueType, 0);
        }
    }
}
