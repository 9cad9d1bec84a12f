/*
 * Defines the Action protobuf-lite message. It holds a Header target (field 1), a string label
 * (field 2) and an Extra (field 3), plus a builder that changes a private copy of the message
 * before build returns it. Parsing, merging, equality and parser lookup all reach dynamicMethod,
 * which the lite runtime calls with a MethodToInvoke selector. Serialization runs through
 * getSerializedSize, which caches its result, and writeTo, which must skip and order fields
 * exactly as the size calculation does. A static block freezes the shared default instance that
 * createBuilder starts from.
 */
package com.jaltabex.modules.protobuf.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ActionMessages {

    public interface ActionOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Action extends GeneratedMessageLite<Action, Action.ActionBuilder> implements ActionOrBuilder {
        /**
         * Shared empty message: it is returned for GET_DEFAULT_INSTANCE, is the starting point for
         * every builder and is the parser's prototype. The static block at the end of the class
         * freezes it.
         */
        private static final Action defaultInstance = new Action();
        /**
         * Created lazily in GET_PARSER under a lock on Action.class; volatile makes the
         * double-checked read see a fully built parser.
         */
        private static volatile Parser<Action> parser;
        /**
         * A null message field means the field is absent. getExtra and getTarget then hand out the
         * type's default instance, and serialization leaves the field out.
         */
        private com.jaltabex.modules.protobuf.detail.ImageProto.Extra extra;
        private String label = "";
        private com.jaltabex.modules.protobuf.detail.CommonProto.Header target;

        private Action() {
        }

        /**
         * Rejects null with a NullPointerException before touching the field, so a failed call
         * leaves the old value in place.
         */
        private void setExtra(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
            if (value != null) {
                this.extra = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Stores the built Header. Unlike the other setters there is no explicit null check, so a
         * null builder fails at the build call with a NullPointerException.
         */
        private void setTarget(com.jaltabex.modules.protobuf.detail.CommonProto.Header.Builder builderForValue) {
            this.target = (com.jaltabex.modules.protobuf.detail.CommonProto.Header) builderForValue.build();
        }

        private void setLabel(String value) {
            if (value != null) {
                this.label = value;
                return;
            }
            throw new NullPointerException();
        }

        public static final class ActionBuilder extends Builder<Action, ActionBuilder> implements ActionOrBuilder {
            private ActionBuilder() {
                super(Action.defaultInstance);
            }

            /**
             * copyOnWrite first gives the builder its own instance, so the private setter does not
             * change the shared default instance or a message already returned from build.
             */
            public ActionBuilder setExtra(com.jaltabex.modules.protobuf.detail.ImageProto.Extra value) {
                copyOnWrite();
                ((Action) this.instance).setExtra(value);
                return this;
            }

            public ActionBuilder setTarget(com.jaltabex.modules.protobuf.detail.CommonProto.Header.Builder builderForValue) {
                copyOnWrite();
                ((Action) this.instance).setTarget(builderForValue);
                return this;
            }

            public ActionBuilder setLabel(String value) {
                copyOnWrite();
                ((Action) this.instance).setLabel(value);
                return this;
            }
        }

        /**
         * toBuilder on the default instance makes a new ActionBuilder through NEW_BUILDER, so
         * every builder starts with all three fields unset.
         */
        public static ActionBuilder createBuilder() {
            return (ActionBuilder) defaultInstance.toBuilder();
        }

        /**
         * Never returns null, so this getter alone cannot tell an absent target from one equal to
         * the default Header.
         */
        public com.jaltabex.modules.protobuf.detail.CommonProto.Header getTarget() {
            return this.target == null ? com.jaltabex.modules.protobuf.detail.CommonProto.Header.getDefaultInstance() : this.target;
        }

        public String getLabel() {
            return this.label;
        }

        public com.jaltabex.modules.protobuf.detail.ImageProto.Extra getExtra() {
            return this.extra == null ? com.jaltabex.modules.protobuf.detail.ImageProto.Extra.getDefaultInstance() : this.extra;
        }

        /**
         * The lite runtime funnels its generic operations through this switch; any selector not
         * listed throws UnsupportedOperationException.
         */
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Action();
                // A non-null result reports the message as initialized; Action has no required
                // fields to check.
                case IS_INITIALIZED:
                    return defaultInstance;
                // There is no list field to freeze, so nothing is done.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new ActionBuilder();
                // Used for merging and equality. With a merge visitor, a non-empty label in other
                // replaces this one, while the nested messages are merged field by field.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Action other = (Action) arg1;
                    this.target = (com.jaltabex.modules.protobuf.detail.CommonProto.Header) visitor.visitMessage(this.target, other.target);
                    this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                    this.extra = (com.jaltabex.modules.protobuf.detail.ImageProto.Extra) visitor.visitMessage(this.extra, other.extra);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                // Reads tags until 0 (end of input) or until skipField returns false (an end-group
                // tag). Each tag is the field number shifted left three bits, ORed with wire type
                // 2 for length-delimited data: field 1 gives 10, field 2 gives 18, field 3 gives
                // 26.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 10) {
                                    if (tag != 18) {
                                        // Any other tag, such as a varint on field 4 (tag 32), is
                                        // read past and dropped, so it does not survive a round
                                        // trip.
                                        if (tag != 26) {
                                            if (!input.skipField(tag)) {
                                                done = true;
                                            }
                                        } else {
                                            // A repeated occurrence of field 3 merges into the
                                            // Extra already read instead of replacing it. The
                                            // earlier value becomes a builder, the new one is
                                            // merged on top, and buildPartial keeps the result.
                                            com.jaltabex.modules.protobuf.detail.ImageProto.Extra.Builder subBuilder;
                                            if (this.extra != null) {
                                                subBuilder = this.extra.toBuilder();
                                            } else {
                                                subBuilder = null;
                                            }
                                            this.extra = (com.jaltabex.modules.protobuf.detail.ImageProto.Extra) input.readMessage(com.jaltabex.modules.protobuf.detail.ImageProto.Extra.parser(), extensionRegistry);
                                            if (subBuilder != null) {
                                                subBuilder.mergeFrom(this.extra);
                                                this.extra = subBuilder.buildPartial();
                                            }
                                        }
                                    } else {
                                        // readStringRequireUtf8 fails on invalid UTF-8; a later
                                        // occurrence of field 2 overwrites an earlier one.
                                        this.label = input.readStringRequireUtf8();
                                    }
                                } else {
                                    com.jaltabex.modules.protobuf.detail.CommonProto.Header.Builder subBuilder2;
                                    if (this.target != null) {
                                        subBuilder2 = this.target.toBuilder();
                                    } else {
                                        subBuilder2 = null;
                                    }
                                    this.target = (com.jaltabex.modules.protobuf.detail.CommonProto.Header) input.readMessage(com.jaltabex.modules.protobuf.detail.CommonProto.Header.parser(), extensionRegistry);
                                    if (subBuilder2 != null) {
                                        subBuilder2.mergeFrom(this.target);
                                        this.target = subBuilder2.buildPartial();
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are converted to InvalidProtocolBufferException
                            // first, so both kinds of error reach the caller in the same shape.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The parsed data lives in this instance; the returned value is not the
                    // result.
                    return defaultInstance;
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    if (parser == null) {
                        synchronized (Action.class) {
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * memoizedSerializedSize stays -1 until the first call, and the cached value is then
         * returned as is, so fields must not change afterwards. Each present field adds tag,
         * length and payload bytes: for example, a label "ab" adds 1 + 1 + 2 = 4 bytes.
         */
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if (this.target != null) {
                size = 0 + CodedOutputStream.computeMessageSize(1, getTarget());
            }
            if (!this.label.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getLabel());
            }
            if (this.extra != null) {
                size += CodedOutputStream.computeMessageSize(3, getExtra());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes fields in number order and skips exactly the values getSerializedSize skips, so
         * the written length matches the size the runtime reserves.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.target != null) {
                output.writeMessage(1, getTarget());
            }
            if (!this.label.isEmpty()) {
                output.writeString(2, getLabel());
            }
            if (this.extra != null) {
                output.writeMessage(3, getExtra());
            }
        }

        static {
            // Freezing the default instance lets it be shared by every builder and by the parser.
            defaultInstance.makeImmutable();
        }
    }
}
