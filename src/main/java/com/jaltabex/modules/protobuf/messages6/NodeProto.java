/*
 * Defines a protocol buffers lite message for one node of a tree, holding three strings, a nested
 * user record, numeric fields, six flags, a tag string, a repeated list of child nodes and a
 * string-to-string map. Parsing, merging, freezing and builder or parser creation all go through
 * dynamicMethod, which the library calls with a MethodToInvoke selector. Serialization goes
 * through getSerializedSize and writeTo, which walk the fields in the same order and skip the same
 * default values so that the cached size matches the bytes written. One frozen default instance is
 * shared as the template for builders, the parser and absent values.
 */
package com.jaltabex.modules.protobuf.messages6;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.jaltabex.modules.protobuf.detail.UserMessages;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Outer holder for the node message type and its read-only interface; it has no fields or behavior
 * of its own.
 */
public final class NodeProto {

    /**
     * Immutable once built: MAKE_IMMUTABLE freezes the list and map, and every other field is only
     * assigned during parsing or merging on a fresh mutable instance.
     */
    public static final class NodeInfo extends GeneratedMessageLite<NodeInfo, NodeInfo.NodeInfoBuilder> implements NodeInfoOrBuilder {
        /**
         * Shared empty template returned for GET_DEFAULT_INSTANCE and used to seed builders and
         * the parser; the static block below freezes it.
         */
        private static final NodeInfo DEFAULT_INSTANCE = new NodeInfo();
        /**
         * Only touched in the merge branch of VISIT, where the other message's bits are ORed in;
         * nothing shown here reads it.
         */
        private int bitField;
        /**
         * Starts as the library's shared empty map and is replaced by a mutable copy the first
         * time a field 12 entry is parsed.
         */
        private MapFieldLite<String, String> attributes = MapFieldLite.emptyMapField();
        /**
         * Null means the field is absent; readers go through getLocation, which substitutes the
         * user record's default instance.
         */
        private UserMessages.UserInfo location;
        private String name = "";
        private String type = "";
        private String description = "";
        private long timestamp;
        private int count;
        private int level;
        private boolean expanded;
        private boolean selected;
        private boolean hidden;
        private boolean locked;
        private boolean deleted;
        private boolean archived;
        private String tag = "";
        /**
         * Starts as the shared empty list; parsing swaps in a mutable copy before the first add,
         * and MAKE_IMMUTABLE freezes it.
         */
        private Internal.ProtobufList<NodeInfo> children = emptyProtobufList();
        /**
         * Volatile so that the double-checked locking in GET_PARSER publishes a fully built parser
         * to other threads.
         */
        private static volatile Parser<NodeInfo> PARSER;
        private NodeInfo() {
        }

        /**
         * Asks the default instance for its parser, which reaches the GET_PARSER branch of
         * dynamicMethod; MERGE_FROM_STREAM also calls this to parse each child node.
         */
        public static Parser<NodeInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final class NodeInfoDefaults {
            /**
             * Describes one map entry as key field 1 and value field 2, both strings defaulting to
             * empty; it parses, sizes and writes each field 12 entry.
             */
            static final MapEntryLite<String, String> DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }

        /**
         * Seeded with the frozen default instance; NEW_BUILDER creates it, and it adds no setters
         * of its own beyond the library base class.
         */
        public static final class NodeInfoBuilder extends GeneratedMessageLite.Builder<NodeInfo, NodeInfo.NodeInfoBuilder> implements NodeInfoOrBuilder {
            private NodeInfoBuilder() {
                super(NodeInfo.DEFAULT_INSTANCE);
            }
        }

        /**
         * Private so callers outside the message cannot reach the mutable map; VISIT uses it to
         * read the other message's map.
         */
        private MapFieldLite<String, String> getAttributesMap() {
            return this.attributes;
        }

        public String getName() {
            return this.name;
        }

        public String getType() {
            return this.type;
        }

        public String getDescription() {
            return this.description;
        }

        /**
         * Never returns null, so callers cannot tell an absent location from an empty one; the
         * size and write methods test the raw field instead.
         */
        public UserMessages.UserInfo getLocation() {
            if (this.location == null) {
                return UserMessages.UserInfo.getDefaultInstance();
            } else {
                return this.location;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Every branch that breaks out of the switch falls to the final return of
            // DEFAULT_INSTANCE; the others return their own result or throw.
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NodeProto.NodeInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes only the collection fields; the scalar and string fields are already
                    // safe because nothing outside parsing or merging assigns them.
                    this.children.makeImmutable();
                    this.attributes.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new NodeProto.NodeInfo.NodeInfoBuilder();
                case VISIT:
                    // For a merge, each visitString, visitLong and visitInt call keeps this
                    // message's value unless the other side reports a non-default value, in which
                    // case the other value wins; for example, a merge with other.count of 0 leaves
                    // this.count unchanged.
                    Visitor visitor = (Visitor)arg0;
                    NodeProto.NodeInfo other = (NodeProto.NodeInfo)arg1;
                    this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                    this.type = visitor.visitString(!this.type.isEmpty(), this.type, !other.type.isEmpty(), other.type);
                    this.description = visitor.visitString(!this.description.isEmpty(), this.description, !other.description.isEmpty(), other.description);
                    // Under a merge, a non-null location on both sides is merged field by field,
                    // and a null on one side keeps the other.
                    this.location = visitor.visitMessage(this.location, other.location);
                    this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                    this.count = visitor.visitInt(this.count != 0, this.count, other.count != 0, other.count);
                    this.level = visitor.visitInt(this.level != 0, this.level, other.level != 0, other.level);
                    // The value itself doubles as the presence flag, so a merge can turn a flag on
                    // but a false in the other message never clears a true here.
                    this.expanded = visitor.visitBoolean(this.expanded, this.expanded, other.expanded, other.expanded);
                    this.selected = visitor.visitBoolean(this.selected, this.selected, other.selected, other.selected);
                    this.tag = visitor.visitString(!this.tag.isEmpty(), this.tag, !other.tag.isEmpty(), other.tag);
                    // Under a merge the other message's children are appended after this message's
                    // children, not matched up with them.
                    this.children = visitor.visitList(this.children, other.children);
                    // Under a merge, entries from the other map are added and overwrite this map's
                    // values for equal keys.
                    this.attributes = visitor.visitMap(this.attributes, other.getAttributesMap());
                    this.hidden = visitor.visitBoolean(this.hidden, this.hidden, other.hidden, other.hidden);
                    this.locked = visitor.visitBoolean(this.locked, this.locked, other.locked, other.locked);
                    this.deleted = visitor.visitBoolean(this.deleted, this.deleted, other.deleted, other.deleted);
                    this.archived = visitor.visitBoolean(this.archived, this.archived, other.archived, other.archived);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    // Reads until the stream reports tag 0 at its end or a field cannot be
                    // skipped; each case is a wire tag, the field number shifted left three bits
                    // ORed with the wire type, so 10 is field 1 length-delimited and 40 is field 5
                    // varint.
                    while(!done) {
                        try {
                            // Local name shadows the tag field; inside this loop it is the wire
                            // tag, not the node's tag string, which is set through this.tag at
                            // case 82.
                            int tag = input.readTag();
                            UserMessages.UserInfo.Builder subBuilder;
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    this.name = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.type = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.description = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    subBuilder = null;
                                    // When location was already read earlier in the stream, the
                                    // earlier value is kept in a builder and the new one is merged
                                    // into it, so repeated field 4 occurrences combine rather than
                                    // replace.
                                    if (this.location != null) {
                                        subBuilder = this.location.toBuilder();
                                    }

                                    this.location = input.readMessage(UserMessages.UserInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.location);
                                        this.location = subBuilder.buildPartial();
                                    }
                                    break;
                                case 40:
                                    this.timestamp = input.readInt64();
                                    break;
                                case 48:
                                    this.count = input.readInt32();
                                    break;
                                case 56:
                                    this.level = input.readInt32();
                                    break;
                                case 64:
                                    this.expanded = input.readBool();
                                    break;
                                case 72:
                                    this.selected = input.readBool();
                                    break;
                                case 82:
                                    this.tag = input.readStringRequireUtf8();
                                    break;
                                // Wire tag 90 is field 11 length-delimited; each occurrence
                                // appends one child, so the list grows in stream order.
                                case 90:
                                    if (!this.children.isModifiable()) {
                                        this.children = GeneratedMessageLite.mutableCopy(this.children);
                                    }

                                    // Recursively parses the child with this same message's
                                    // parser; CodedInputStream's recursion limit bounds how deeply
                                    // nested children can go.
                                    this.children.add(input.readMessage(parser(), extensionRegistry));
                                    break;
                                case 98:
                                    if (!this.attributes.isMutable()) {
                                        this.attributes = this.attributes.mutableCopy();
                                    }

                                    // Each field 12 record carries one key and one value;
                                    // parseInto puts it into the mutable map, and a later
                                    // duplicate key replaces the earlier value.
                                    NodeInfo.NodeInfoDefaults.DEFAULT_ENTRY.parseInto(this.attributes, input, extensionRegistry);
                                    break;
                                case 104:
                                    this.hidden = input.readBool();
                                    break;
                                case 112:
                                    this.locked = input.readBool();
                                    break;
                                case 120:
                                    this.deleted = input.readBool();
                                    break;
                                // Wire tag 128 is field 16 varint, the first field number whose
                                // tag needs two varint bytes.
                                case 128:
                                    this.archived = input.readBool();
                                    break;
                                default:
                                    // Unknown fields are skipped and dropped rather than stored;
                                    // skipField returns false for an end-group tag, which also
                                    // ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error is
                            // wrapped; setUnfinishedMessage attaches the partly filled message to
                            // it first.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into the protocol buffer exception
                            // type so they also carry the unfinished message.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized test avoids locking once the
                    // parser exists, and the second test inside the lock stops two threads from
                    // each creating one.
                    if (PARSER == null) {
                        synchronized(NodeProto.NodeInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

            return DEFAULT_INSTANCE;
        }

        static {
            // Runs after DEFAULT_INSTANCE is assigned above, because static initializers run in
            // textual order; it triggers the MAKE_IMMUTABLE branch, freezing the template's list
            // and map.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public int getCount() {
            return this.count;
        }

        public int getLevel() {
            return this.level;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; the result is cached because the fields no longer change
            // once the message is frozen.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // Fields holding their default value add nothing, matching writeTo; for example a
                // name of "ab" adds one tag byte, one length byte and two data bytes, 4 in all.
                if (!this.name.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, this.getName());
                }

                if (!this.type.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(2, this.getType());
                }

                if (!this.description.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(3, this.getDescription());
                }

                // Tests the raw field, not getLocation, so an absent location costs no bytes while
                // a set but empty one still costs a tag and a zero length.
                if (this.location != null) {
                    size += CodedOutputStream.computeMessageSize(4, this.getLocation());
                }

                if (this.timestamp != 0L) {
                    size += CodedOutputStream.computeInt64Size(5, this.timestamp);
                }

                if (this.count != 0) {
                    size += CodedOutputStream.computeInt32Size(6, this.count);
                }

                if (this.level != 0) {
                    size += CodedOutputStream.computeInt32Size(7, this.level);
                }

                if (this.expanded) {
                    size += CodedOutputStream.computeBoolSize(8, this.expanded);
                }

                if (this.selected) {
                    size += CodedOutputStream.computeBoolSize(9, this.selected);
                }

                if (!this.tag.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(10, this.getTag());
                }

                // Each child is sized with its own getSerializedSize plus its tag and length
                // prefix, so a deep tree is sized recursively.
                for(int i = 0; i < this.children.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(11, this.children.get(i));
                }

                // Each entry is sized as a separate field 12 nested record, so an empty map adds
                // nothing.
                for (Map.Entry<String, String> entry : this.getAttributesMap().entrySet()) {
                    size += NodeInfo.NodeInfoDefaults.DEFAULT_ENTRY.computeMessageSize(12, entry.getKey(), entry.getValue());
                }

                if (this.hidden) {
                    size += CodedOutputStream.computeBoolSize(13, this.hidden);
                }

                if (this.locked) {
                    size += CodedOutputStream.computeBoolSize(14, this.locked);
                }

                if (this.deleted) {
                    size += CodedOutputStream.computeBoolSize(15, this.deleted);
                }

                if (this.archived) {
                    size += CodedOutputStream.computeBoolSize(16, this.archived);
                }

                // Caching here means writeTo's nested length prefixes and this total stay
                // consistent only if the two methods skip exactly the same defaults.
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public boolean isExpanded() {
            return this.expanded;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public String getTag() {
            return this.tag;
        }

        /**
         * Returns the internal list itself; on a built message it is frozen, so attempts to change
         * it through this reference are rejected.
         */
        public List<NodeProto.NodeInfo> getChildrenList() {
            return this.children;
        }

        public boolean isHidden() {
            return this.hidden;
        }

        public boolean isLocked() {
            return this.locked;
        }

        public boolean isDeleted() {
            return this.deleted;
        }

        public boolean isArchived() {
            return this.archived;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes fields in ascending field number order with the same default-skipping tests
            // as getSerializedSize; any change to one method must be made to the other.
            if (!this.name.isEmpty()) {
                output.writeString(1, this.getName());
            }

            if (!this.type.isEmpty()) {
                output.writeString(2, this.getType());
            }

            if (!this.description.isEmpty()) {
                output.writeString(3, this.getDescription());
            }

            if (this.location != null) {
                output.writeMessage(4, this.getLocation());
            }

            if (this.timestamp != 0L) {
                output.writeInt64(5, this.timestamp);
            }

            if (this.count != 0) {
                output.writeInt32(6, this.count);
            }

            if (this.level != 0) {
                output.writeInt32(7, this.level);
            }

            if (this.expanded) {
                output.writeBool(8, this.expanded);
            }

            if (this.selected) {
                output.writeBool(9, this.selected);
            }

            if (!this.tag.isEmpty()) {
                output.writeString(10, this.getTag());
            }

            // Children are written in list order, each as a length-delimited field 11, so parsing
            // rebuilds them in the same order.
            for(int i = 0; i < this.children.size(); ++i) {
                output.writeMessage(11, this.children.get(i));
            }

            // Entry order follows the map's iteration order, so two equal maps may produce
            // different bytes.
            for (Map.Entry<String, String> entry : this.getAttributesMap().entrySet()) {
                NodeInfo.NodeInfoDefaults.DEFAULT_ENTRY.serializeTo(output, 12, entry.getKey(), entry.getValue());
            }

            if (this.hidden) {
                output.writeBool(13, this.hidden);
            }

            if (this.locked) {
                output.writeBool(14, this.locked);
            }

            if (this.deleted) {
                output.writeBool(15, this.deleted);
            }

            if (this.archived) {
                output.writeBool(16, this.archived);
            }

        }
    }

    /**
     * Declares no accessors beyond the library base interface; both the message and its builder
     * implement it.
     */
    public interface NodeInfoOrBuilder extends MessageLiteOrBuilder {
    }
}
