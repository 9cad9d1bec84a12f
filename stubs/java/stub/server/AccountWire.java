/*
 * Stand-in helper for the account part's backend handlers (AccountHandlers), because the app's
 * backend cannot be had: reads the app's request messages and writes the answers in the
 * protobuf wire format, by the field numbers the app's own message classes read and write (their
 * writeTo and parse code), so the handlers need no builders on the app's classes.
 */
package stub.server;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountWire {

    private AccountWire() {
    }

    /** A received message: the values of each field number, in wire order. */
    static final class In {
        private final Map<Integer, List<Object>> fields = new LinkedHashMap<>();

        static In parse(byte[] bytes) throws IOException {
            In in = new In();
            if (bytes == null) {
                return in;
            }
            CodedInputStream input = CodedInputStream.newInstance(bytes);
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                int field = WireFormat.getTagFieldNumber(tag);
                Object value;
                switch (WireFormat.getTagWireType(tag)) {
                    case WireFormat.WIRETYPE_VARINT:
                        value = input.readInt64();
                        break;
                    case WireFormat.WIRETYPE_FIXED64:
                        value = input.readFixed64();
                        break;
                    case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                        value = input.readByteArray();
                        break;
                    case WireFormat.WIRETYPE_FIXED32:
                        value = (long) input.readFixed32();
                        break;
                    default:
                        input.skipField(tag);
                        continue;
                }
                List<Object> values = in.fields.get(field);
                if (values == null) {
                    values = new ArrayList<>();
                    in.fields.put(field, values);
                }
                values.add(value);
            }
            return in;
        }

        private Object last(int field) {
            List<Object> values = fields.get(field);
            return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
        }

        boolean has(int field) {
            return fields.containsKey(field);
        }

        String str(int field) {
            Object value = last(field);
            return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : "";
        }

        List<String> strs(int field) {
            List<String> list = new ArrayList<>();
            for (Object value : fields.getOrDefault(field, Collections.emptyList())) {
                if (value instanceof byte[]) {
                    list.add(new String((byte[]) value, StandardCharsets.UTF_8));
                }
            }
            return list;
        }

        byte[] bytes(int field) {
            Object value = last(field);
            return value instanceof byte[] ? (byte[]) value : new byte[0];
        }

        long num(int field) {
            Object value = last(field);
            return value instanceof Long ? (Long) value : 0L;
        }

        int i(int field) {
            return (int) num(field);
        }

        boolean bool(int field) {
            return num(field) != 0;
        }

        double dbl(int field) {
            return Double.longBitsToDouble(num(field));
        }

        In msg(int field) throws IOException {
            return parse(bytes(field));
        }
    }

    /** A message being written; empty and zero values are left out as proto3 does. */
    static final class Out {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private final CodedOutputStream output = CodedOutputStream.newInstance(buffer);

        Out str(int field, String value) throws IOException {
            if (value != null && !value.isEmpty()) {
                output.writeString(field, value);
            }
            return this;
        }

        Out strs(int field, List<String> values) throws IOException {
            for (String value : values) {
                output.writeString(field, value == null ? "" : value);
            }
            return this;
        }

        Out i32(int field, long value) throws IOException {
            if (value != 0) {
                output.writeInt32(field, (int) value);
            }
            return this;
        }

        Out i64(int field, long value) throws IOException {
            if (value != 0) {
                output.writeInt64(field, value);
            }
            return this;
        }

        /** A zigzag (sint32) field. */
        Out si32(int field, int value) throws IOException {
            if (value != 0) {
                output.writeSInt32(field, value);
            }
            return this;
        }

        /** A zigzag (sint64) field. */
        Out si64(int field, long value) throws IOException {
            if (value != 0) {
                output.writeSInt64(field, value);
            }
            return this;
        }

        Out bool(int field, boolean value) throws IOException {
            if (value) {
                output.writeBool(field, true);
            }
            return this;
        }

        Out dbl(int field, double value) throws IOException {
            if (value != 0) {
                output.writeDouble(field, value);
            }
            return this;
        }

        /** A sub-message; written even when empty, so the reader sees it as set. */
        Out msg(int field, Out message) throws IOException {
            if (message != null) {
                output.writeByteArray(field, message.bytes());
            }
            return this;
        }

        Out msgs(int field, List<Out> messages) throws IOException {
            for (Out message : messages) {
                msg(field, message);
            }
            return this;
        }

        byte[] bytes() throws IOException {
            output.flush();
            return buffer.toByteArray();
        }
    }
}
