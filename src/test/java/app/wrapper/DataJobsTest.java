/*
 * Tests the data jobs of ObjectHolder. These are a key manager over a KeyTypeHandler,
 * per-throwable list lookup, a one-time map snapshot, building a SplitList, copy-then-update of a
 * ValueMap, wrapping bytes as a ByteArraySource, and checking analytics event flags against
 * recorded timestamps. The key tests share one handler whose format and key bytes are easy to
 * trace: format {5} gives key {7, 5}.
 */
package app.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import ads.AnalyticsCallback;
import ads.ByteArraySource;
import ads.ByteSequence;
import ads.DataStream;
import ads.EventFlags;
import ads.EventTimestamp;
import ads.InvalidProtoException;
import ads.KeyRecord;
import ads.KeyTypeHandler;
import ads.ListEntry;
import ads.ProtoMessage;
import ads.SplitList;

import com.google.android.gms.internal.ads.a_2;
import com.google.android.gms.internal.ads.l2_2;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.ValueMap;

import transform.Value;

/**
 * Runs under Robolectric, so Android framework classes are available on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
    /** The caller's key type: an empty format does not parse, and an empty key is not valid. */
    private static final KeyTypeHandler HANDLER = new KeyTypeHandler() {
        @Override
        public Set<Class<?>> supportedPrimitives() {
            // Only String is supported, so asking for Integer fails as soon as the holder is
            // built.
            return Set.of(String.class);
        }

        @Override
        public KeyFactory keyFactory() {
            return new KeyFactory(ProtoMessage.class) {
                @Override
                public ProtoMessage parseKeyFormat(ByteSequence bytes) throws InvalidProtoException {
                    // An empty format cannot be parsed; the holder's callers see this as a
                    // GeneralSecurityException.
                    if (bytes.bytes.length == 0) {
                        throw new InvalidProtoException("empty");
                    }
                    // The parsed format is simply the input bytes.
                    return () -> bytes;
                }

                @Override
                public ProtoMessage createKey(ProtoMessage format) {
                    // Key bytes are 7 followed by the format's first byte; for example, format {5}
                    // gives {7, 5}.
                    return () -> new ByteSequence(new byte[]{7, format.toByteSequence().bytes[0]});
                }
            };
        }

        @Override
        public String getKeyType() {
            return "type/Key";
        }

        @Override
        public int getMaterialType() {
            return 2;
        }

        @Override
        public void validateKey(ProtoMessage key) throws GeneralSecurityException {
            // An empty key fails with "invalid key", which getPrimitive passes on unchanged.
            if (key.toByteSequence().bytes.length == 0) {
                throw new GeneralSecurityException("invalid key");
            }
        }

        @Override
        public Object createPrimitive(ProtoMessage key, Class primitiveClass) {
            // Every valid key gives the same string, so a test can see that creation was reached.
            return "primitive";
        }
    };

    @Test
    public void keyManagerMakesKeyRecords() throws GeneralSecurityException {
        KeyRecord record = new ObjectHolder(HANDLER, String.class).newKeyData(new ByteSequence(new byte[]{5}));
        assertEquals("type/Key", record.typeUrl);
        assertArrayEquals(new byte[]{7, 5}, record.value.bytes);
        assertEquals(2, record.materialType);
    }

    @Test
    public void keyManagerRefusesWhatItCannotUse() {
        // Integer is not among the supported primitives, so the constructor throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new ObjectHolder(HANDLER, Integer.class));
        ObjectHolder holder = new ObjectHolder(HANDLER, String.class);
        ByteSequence empty = new ByteSequence(new byte[0]);
        // newKeyData reports an empty format as "Unexpected proto", while parseProto names the
        // format class in its message.
        assertEquals("Unexpected proto", assertThrows(GeneralSecurityException.class,
                () -> holder.newKeyData(empty)).getMessage());
        assertEquals("Failures parsing proto of type ads.ProtoMessage", assertThrows(GeneralSecurityException.class,
                () -> holder.parseProto(empty)).getMessage());
        // Void is accepted when the holder is built, but getting a primitive for it throws.
        assertThrows(GeneralSecurityException.class, () -> new ObjectHolder(HANDLER, Void.class).getPrimitive(() -> empty));
        assertEquals("invalid key", assertThrows(GeneralSecurityException.class,
                () -> holder.getPrimitive(() -> empty)).getMessage());
        // Format {1} parses to a non-empty key, which validates and yields the primitive.
        assertEquals("primitive", holder.getPrimitive(holder.parseProto(new ByteSequence(new byte[]{1}))));
    }

    @Test
    public void throwableListsAreSharedPerThrowable() {
        ObjectHolder holder = new ObjectHolder(20);
        Throwable error = new Exception("x");
        List<Throwable> list = holder.getThrowableList(error, true);
        assertSame(list, holder.getThrowableList(error, false));
        assertNotSame(list, holder.getThrowableList(new Exception("x"), true));
        assertNull(holder.getThrowableList(new Exception("y"), false));
    }

    @Test
    public void mapSnapshotIsTakenOnce() {
        // Puts go straight into the holder's first value, which serves as the source map.
        ObjectHolder holder = new ObjectHolder(6);
        ((Map) holder.first).put("a", "1");
        // The first call takes the snapshot; the later put of "b" does not show in it, and the
        // same map comes back on the next call.
        Map<String, String> snapshot = holder.getUnmodifiableMap();
        ((Map) holder.first).put("b", "2");
        assertSame(snapshot, holder.getUnmodifiableMap());
        assertEquals(Map.of("a", "1"), snapshot);
        assertThrows(UnsupportedOperationException.class, () -> snapshot.put("c", "3"));
    }

    @Test
    public void splitListKeepsEachSide() {
        ListEntry first = new ListEntry();
        ListEntry second = new ListEntry();
        // Each add returns the builder, and build gives the two lists with one entry on each side.
        SplitList lists = new ObjectHolder(1, 2).addToFirst(first).addToSecond(second).build();
        assertEquals(List.of(first), lists.first);
        assertEquals(List.of(second), lists.second);
        // Built with 0 as its second argument, the builder refuses additions to the second list.
        assertThrows(UnsupportedOperationException.class, () -> new ObjectHolder(1, 0).addToSecond(second));
    }

    @Test
    public void valueMapUpdateLeavesTheHeldMap() {
        Value old = new Value();
        Value value = new Value();
        ValueMap map = new ValueMap();
        map.put("a", old);
        // apply returns the held map plus "b" mapped to the new value, while the held map keeps
        // only "a".
        assertEquals(Map.of("a", old, "b", value), new ObjectHolder(map, "b").apply(value));
        assertEquals(Map.of("a", old), map);
    }

    @Test
    public void byteSourceWrapsTheBytesOverTheFactorysStream() {
        DataStream upstream = new DataStream() {};
        byte[] bytes = {1, 2, 3};
        // createSource takes the upstream from the factory and wraps the same array with its
        // length, 3.
        ByteArraySource source = (ByteArraySource) new ObjectHolder(() -> upstream, bytes).createSource();
        assertSame(bytes, source.holder.value);
        assertEquals(3, source.length);
        assertSame(upstream, source.upstream);
    }

    @Test
    public void analyticsFlagsNeedTimestamps() {
        l2_2 player = new l2_2();
        // Only events 1 and 4 have timestamps.
        player.eventTimestamps.put(1, new EventTimestamp());
        player.eventTimestamps.put(4, new EventTimestamp());
        ObjectHolder holder = new ObjectHolder(player, new a_2());
        AnalyticsCallback callback = new AnalyticsCallback() {};
        // Flags 1 and 4 both have timestamps, so the call completes.
        holder.invoke(callback, new EventFlags(1, 4));
        // Flag 2 has no timestamp, which ends in a NullPointerException.
        assertThrows(NullPointerException.class, () -> holder.invoke(callback, new EventFlags(1, 2)));
    }
}
