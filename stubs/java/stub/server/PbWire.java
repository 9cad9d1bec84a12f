/*
 * Stand-in helper for the backend stand-in (the app's servers cannot be had): reads and writes
 * protobuf wire format by field number, so a handler can read a request and build an answer
 * without depending on the Java names of the app's generated message classes (the numbers are the
 * wire contract those classes read and write).
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PbWire {

    private PbWire() {
    }

    // ---------------------------------------------------------------- writing

    /** A message being written: fields are appended in call order. */
    public static final class Msg {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        /** A string field; empty and null are left out, as proto3 does. */
        public Msg str(int field, String value) {
            if (value != null && !value.isEmpty()) {
                bytes(field, value.getBytes(StandardCharsets.UTF_8));
            }
            return this;
        }

        /** Every element of a repeated string field. */
        public Msg strs(int field, List<String> values) {
            for (String value : values) {
                bytes(field, (value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            }
            return this;
        }

        /** A varint field (int32, int64, uint32, uint64, enum); 0 is left out. */
        public Msg num(int field, long value) {
            if (value != 0) {
                tag(field, 0);
                varint(value);
            }
            return this;
        }

        public Msg bool(int field, boolean value) {
            return num(field, value ? 1 : 0);
        }

        /** A zigzag field (sint32, sint64); 0 is left out. */
        public Msg zigzag(int field, long value) {
            return num(field, (value << 1) ^ (value >> 63));
        }

        /** A double field (fixed 64 bits); 0 is left out. */
        public Msg dbl(int field, double value) {
            if (value != 0) {
                tag(field, 1);
                long bits = Double.doubleToLongBits(value);
                for (int i = 0; i < 8; i++) {
                    out.write((int) (bits >>> (8 * i)) & 0xff);
                }
            }
            return this;
        }

        /** A float field (fixed 32 bits); 0 is left out. */
        public Msg flt(int field, float value) {
            if (value != 0f) {
                tag(field, 5);
                int bits = Float.floatToIntBits(value);
                for (int i = 0; i < 4; i++) {
                    out.write((bits >>> (8 * i)) & 0xff);
                }
            }
            return this;
        }

        /** A message field; null is left out, an empty message is written. */
        public Msg msg(int field, Msg value) {
            if (value != null) {
                bytes(field, value.toByteArray());
            }
            return this;
        }

        /** A message field given as encoded bytes (e.g. copied from a request). */
        public Msg raw(int field, byte[] encoded) {
            if (encoded != null) {
                bytes(field, encoded);
            }
            return this;
        }

        /** Appends the fields of another message (protobuf reads fields in any order). */
        public Msg append(Msg other) {
            byte[] data = other.toByteArray();
            out.write(data, 0, data.length);
            return this;
        }

        public byte[] toByteArray() {
            return out.toByteArray();
        }

        private void bytes(int field, byte[] data) {
            tag(field, 2);
            varint(data.length);
            out.write(data, 0, data.length);
        }

        private void tag(int field, int wireType) {
            varint(((long) field << 3) | wireType);
        }

        private void varint(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }
    }

    public static Msg msg() {
        return new Msg();
    }

    // ---------------------------------------------------------------- reading

    /** The fields of one parsed message: varints and fixed values as Long, the rest as byte[]. */
    public static final class Fields {
        private final Map<Integer, List<Object>> values;

        Fields(Map<Integer, List<Object>> values) {
            this.values = values;
        }

        private Object last(int field) {
            List<Object> list = values.get(field);
            return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
        }

        public boolean has(int field) {
            return values.containsKey(field);
        }

        public String str(int field) {
            Object value = last(field);
            return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : "";
        }

        public List<String> strs(int field) {
            List<String> list = new ArrayList<>();
            for (Object value : values.getOrDefault(field, Collections.emptyList())) {
                if (value instanceof byte[]) {
                    list.add(new String((byte[]) value, StandardCharsets.UTF_8));
                }
            }
            return list;
        }

        public long num(int field) {
            Object value = last(field);
            return value instanceof Long ? (Long) value : 0L;
        }

        /** Every value of a repeated varint field, packed or not. */
        public List<Long> nums(int field) {
            List<Long> list = new ArrayList<>();
            for (Object value : values.getOrDefault(field, Collections.emptyList())) {
                if (value instanceof Long) {
                    list.add((Long) value);
                } else {
                    Reader reader = new Reader((byte[]) value);
                    while (reader.more()) {
                        list.add(reader.varint());
                    }
                }
            }
            return list;
        }

        public boolean bool(int field) {
            return num(field) != 0;
        }

        public double dbl(int field) {
            return Double.longBitsToDouble(num(field));
        }

        /** A message field, parsed; an absent field gives an empty message. */
        public Fields msg(int field) {
            Object value = last(field);
            return parse(value instanceof byte[] ? (byte[]) value : new byte[0]);
        }

        public List<Fields> msgs(int field) {
            List<Fields> list = new ArrayList<>();
            for (Object value : values.getOrDefault(field, Collections.emptyList())) {
                if (value instanceof byte[]) {
                    list.add(parse((byte[]) value));
                }
            }
            return list;
        }

        /** The raw bytes of a length-delimited field, or null. */
        public byte[] raw(int field) {
            Object value = last(field);
            return value instanceof byte[] ? (byte[]) value : null;
        }
    }

    /** Parses a message; malformed input throws IllegalArgumentException. */
    public static Fields parse(byte[] data) {
        Map<Integer, List<Object>> values = new LinkedHashMap<>();
        Reader reader = new Reader(data == null ? new byte[0] : data);
        while (reader.more()) {
            long tag = reader.varint();
            int field = (int) (tag >>> 3);
            int wireType = (int) (tag & 7);
            Object value;
            switch (wireType) {
                case 0:
                    value = reader.varint();
                    break;
                case 1:
                    value = reader.fixed(8);
                    break;
                case 2:
                    value = reader.bytes((int) reader.varint());
                    break;
                case 5:
                    value = reader.fixed(4);
                    break;
                default:
                    throw new IllegalArgumentException("wire type " + wireType + " of field " + field);
            }
            values.computeIfAbsent(field, k -> new ArrayList<>()).add(value);
        }
        return new Fields(values);
    }

    private static final class Reader {
        private final byte[] data;
        private int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        boolean more() {
            return pos < data.length;
        }

        long varint() {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= data.length) {
                    throw new IllegalArgumentException("truncated varint");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IllegalArgumentException("malformed varint");
        }

        long fixed(int size) {
            if (pos + size > data.length) {
                throw new IllegalArgumentException("truncated fixed value");
            }
            long result = 0;
            for (int i = 0; i < size; i++) {
                result |= (long) (data[pos++] & 0xff) << (8 * i);
            }
            return result;
        }

        byte[] bytes(int length) {
            if (length < 0 || pos + length > data.length) {
                throw new IllegalArgumentException("truncated field");
            }
            byte[] part = new byte[length];
            System.arraycopy(data, pos, part, 0, length);
            pos += length;
            return part;
        }
    }
}
