/*
 * Defines a protobuf-lite message with five int32 fields, rows, columns, offset, page size and
 * page number, as fields 1 to 5. The builder has no setters, so instances with nonzero values come
 * only from parsing, for example through fromBytes, or from merging. Reading goes through
 * dynamicMethod's tag loop, and writing through getSerializedSize and writeTo, which skip zero
 * fields and cache the computed size. Only page size and page number have getters; rows, columns
 * and offset are still read, merged and written back.
 */
package com.jaltabex.modules.protobuf.messages9;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class PaginationProtos {
    public interface PaginationOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Pagination extends GeneratedMessageLite<Pagination, Pagination.PaginationBuilder> implements PaginationOrBuilder {
        /**
         * Immutable empty prototype shared by fromBytes, the builder and the parser.
         */
        private static final Pagination DEFAULT_INSTANCE = new Pagination();
        /**
         * rows, columns and offset have no getters but still take part in merging and
         * serialisation.
         */
        private int rows;
        private int columns;
        private int offset;
        private int pageSize;
        private int pageNumber;
        /**
         * Built lazily under double-checked locking in GET_PARSER; volatile makes the finished
         * parser visible to other threads.
         */
        private static volatile Parser<Pagination> PARSER;

        private Pagination() {
        }

        /**
         * Malformed input throws a RuntimeException wrapping InvalidProtocolBufferException. An empty array yields all fields
         * 0.
         */
        public static Pagination fromBytes(byte[] data) {
            try {
                // Parses the whole array against DEFAULT_INSTANCE as prototype; unknown fields in
                // the data are skipped.
                return (Pagination)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }

        public int getPageSize() {
            return this.pageSize;
        }

        public int getPageNumber() {
            return this.pageNumber;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            MergeFromVisitor mergeFromVisitor;
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Pagination();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new PaginationBuilder();
                case VISIT:
                    Visitor visitor = (Visitor)arg0;
                    Pagination other = (Pagination)arg1;
                    // Zero counts as unset, so during a merge a zero in the other message never
                    // overwrites a nonzero value here.
                    this.rows = visitor.visitInt(this.rows != 0, this.rows, other.rows != 0, other.rows);
                    this.columns = visitor.visitInt(this.columns != 0, this.columns, other.columns != 0, other.columns);
                    this.offset = visitor.visitInt(this.offset != 0, this.offset, other.offset != 0, other.offset);
                    this.pageSize = visitor.visitInt(this.pageSize != 0, this.pageSize, other.pageSize != 0, other.pageSize);
                    this.pageNumber = visitor.visitInt(this.pageNumber != 0, this.pageNumber, other.pageNumber != 0, other.pageNumber);
                    mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    // Reads until tag 0 (end of input) or until skipField reports an end-group
                    // tag; if a field repeats, the last value wins.
                    while(!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Varint fields have wire type 0, so the tags are field << 3: 8,
                                // 16, 24, 32 and 40 for fields 1 to 5.
                                case 8:
                                    this.rows = input.readInt32();
                                    break;
                                case 16:
                                    this.columns = input.readInt32();
                                    break;
                                case 24:
                                    this.offset = input.readInt32();
                                    break;
                                case 32:
                                    this.pageSize = input.readInt32();
                                    break;
                                case 40:
                                    this.pageNumber = input.readInt32();
                                    break;
                                default:
                                    // Unrecognised fields are skipped and not stored, so they
                                    // disappear on re-serialisation.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partially read message goes with the exception so callers can
                            // inspect what was parsed.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O errors are converted to InvalidProtocolBufferException to give
                            // all read failures one form.
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }
                // MERGE_FROM_STREAM falls through here after its loop, so its result is
                // DEFAULT_INSTANCE from the method's last line.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized(Pagination.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. Example: rows 2, columns 3 and pageNumber 1 with the rest
            // zero gives three fields of 1 tag byte + 1 varint byte each, 6 bytes in total.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.rows != 0) {
                    // A negative value takes 10 varint bytes, so rows = -1 alone makes the message
                    // 11 bytes.
                    size += CodedOutputStream.computeInt32Size(1, this.rows);
                }

                if (this.columns != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.columns);
                }

                if (this.offset != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.offset);
                }

                if (this.pageSize != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.pageSize);
                }

                if (this.pageNumber != 0) {
                    size += CodedOutputStream.computeInt32Size(5, this.pageNumber);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Same order and zero checks as getSerializedSize; the two must be changed together or
            // the cached size will not match the written bytes.
            if (this.rows != 0) {
                output.writeInt32(1, this.rows);
            }

            if (this.columns != 0) {
                output.writeInt32(2, this.columns);
            }

            if (this.offset != 0) {
                output.writeInt32(3, this.offset);
            }

            if (this.pageSize != 0) {
                output.writeInt32(4, this.pageSize);
            }

            if (this.pageNumber != 0) {
                output.writeInt32(5, this.pageNumber);
            }

        }

        static {
            // Makes the shared default immutable before it is handed to builders or parsing.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder without setters: it can build a copy of the default or take part in
         * library-level merging, but cannot assign individual fields.
         */
        public static final class PaginationBuilder extends Builder<PaginationProtos.Pagination, PaginationProtos.Pagination.PaginationBuilder> implements PaginationProtos.PaginationOrBuilder {
            private PaginationBuilder() {
                super(PaginationProtos.Pagination.DEFAULT_INSTANCE);
            }
        }
    }
}
