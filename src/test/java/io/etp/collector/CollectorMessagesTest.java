/*
 * Checks that the protobuf-lite messages ConfigResponse and RegisterResponse keep their fields
 * through the wire format. The first test fills a ConfigResponse by reflection on the message
 * object inside its builder, then round-trips it through toByteArray and parseFrom. The second
 * test writes field tags by hand with CodedOutputStream and parses them back.
 */
package io.etp.collector;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class CollectorMessagesTest {

    // The Builders declare no setters, so the fields are set through the message's own private
    // setters on the instance the builder fills.
    private static Object call(Object target, String name, Object... args) throws Exception {
        // Matches on name and argument count only, not on parameter types, and invokes the first
        // declared method that fits; with no match it throws NoSuchMethodException.
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void configResponseRoundTripsThroughBytes() throws Exception {
        ConfigResponse.Builder builder = ConfigResponse.newBuilder();
        // instance is the message object GeneratedMessageLite.Builder fills, read here so its own
        // setters can be called on it.
        Field instance = GeneratedMessageLite.Builder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object draft = instance.get(builder);
        call(draft, "setErrCode", 2);
        ((Map<String, Integer>) call(draft, "getMutableAppsMap")).put("com.whatsapp", 7);
        call(draft, "addEvents", "open");
        call(draft, "addEvents", "close");
        call(draft, "addTimestamp", 1700000000000L);
        call(draft, "addTimestamp", 0L);
        // Replaces the 0L at index 1, so the list read back is [1700000000000, 1700000060000] with
        // two entries, not three.
        call(draft, "setTimestamp", 1, 1700000060000L);
        call(draft, "setHost", "collector.example");
        ConfigResponse sent = builder.build();

        ConfigResponse read = ConfigResponse.parseFrom(sent.toByteArray());

        assertEquals(2, read.getErrCode());
        assertEquals(Collections.singletonMap("com.whatsapp", 7), read.getAppsMap());
        assertEquals(Arrays.asList("open", "close"), read.getEventsList());
        assertEquals(Arrays.asList(1700000000000L, 1700000060000L), read.getTimestampList());
        assertEquals(1700000060000L, read.getTimestamp(1));
        assertEquals("collector.example", read.getHost());
        // Besides the field-by-field checks, the whole messages must compare equal.
        assertEquals(sent, read);
    }

    @Test
    public void registerResponseReadsIdAndInstalledAtFromWireBytes() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Each value is written under its field number constant from RegisterResponse, so parsing
        // is tested against bytes that no RegisterResponse builder produced.
        out.writeInt32(RegisterResponse.ERR_CODE_FIELD_NUMBER, 1);
        out.writeString(RegisterResponse.ERR_MSG_FIELD_NUMBER, "ok");
        out.writeInt64(RegisterResponse.ID_FIELD_NUMBER, 9876543210L);
        out.writeInt64(RegisterResponse.INSTALLED_AT_FIELD_NUMBER, 1690000000000L);
        // flush moves CodedOutputStream's buffered bytes into the ByteArrayOutputStream before
        // they are read.
        out.flush();

        RegisterResponse response = RegisterResponse.parseFrom(bytes.toByteArray());

        assertEquals(9876543210L, response.getId());
        assertEquals(1690000000000L, response.getInstalledAt());
        assertEquals("ok", response.getErrMsg());
    }
}
