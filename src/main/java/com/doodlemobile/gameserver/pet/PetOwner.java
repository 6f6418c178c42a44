/*
 * Defines an immutable protocol-buffer-lite message with thirteen numbered fields, two of them
 * required (code and id) and two repeated integer lists, plus a mutable Builder and a read-only
 * interface that both implement. Bytes enter through PARSER, which drives the stream constructor
 * to fill values and presence bits. Messages built in code flow from Builder setters through
 * buildPartial, which copies values and translates the builder's bit layout. Output goes through
 * writeTo, which emits only present fields plus any preserved unknown bytes. String fields switch
 * lazily between String and UTF-8 bytes, and repeated lists are shared read-only and copied before
 * being changed.
 */
package com.doodlemobile.gameserver.pet;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace for the message class and its accessor interface; the private
 * constructor keeps it from being instantiated.
 */
public final class PetOwner {
    private PetOwner() {
    }

    /**
     * No extensions are declared for these messages, so nothing is added to the registry; a
     * registry passed to the parse methods is only forwarded to the unknown-field handling.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * <pre>
     ** 宠物信息数据结构
     * </pre>
     */
    public static final class PetRequest extends GeneratedMessageLite
            implements PetRequestOrBuilder {
        /**
         * Field numbers as they appear in wire tags. A tag is the field number shifted left three
         * bits and ORed with the wire type, so field 1 as a varint is tag 8 and field 2 as
         * length-delimited bytes is tag 18, matching the cases in the parsing constructor.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int ID_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int TINCT_FIELD_NUMBER = 4;
        public static final int SHAPE_FIELD_NUMBER = 5;
        public static final int LEVEL_FIELD_NUMBER = 6;
        public static final int FACEBOOK_FIELD_NUMBER = 7;
        public static final int LIKES_FIELD_NUMBER = 8;
        public static final int HOME_FIELD_NUMBER = 9;
        public static final int ERRCODE_FIELD_NUMBER = 10;
        public static final int RESPONSE_FIELD_NUMBER = 11;
        public static final int MAIL_FIELD_NUMBER = 12;
        public static final int FACEIDS_FIELD_NUMBER = 13;
        /**
         * parsePartialFrom builds the message through the stream constructor and does not check
         * required fields. The inherited parseFrom and parseDelimitedFrom variants used by the
         * static methods below also reject a result that lacks code or id, throwing
         * InvalidProtocolBufferException.
         */
        public static Parser<PetRequest> PARSER = new AbstractParser<PetRequest>() {
            public PetRequest parsePartialFrom(CodedInputStream input,
                                               ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PetRequest(input, extensionRegistry);
            }
        };
        /**
         * Shared empty message with no presence bits set. It is returned as the default for the
         * type, compared by identity in Builder.mergeFrom to skip a no-op merge, and supplies the
         * default strings that the clear methods restore.
         */
        private static final PetRequest defaultInstance;
        private static final long serialVersionUID = 0L;

        static {
            // The no-parse constructor leaves the object fields unset, so initFields must follow
            // it to give the default instance its empty strings and empty lists.
            defaultInstance = new PetRequest(true);
            defaultInstance.initFields();
        }

        /**
         * Raw encoded bytes of every field the parser did not recognise, kept in arrival order.
         * writeTo appends them unchanged after the known fields, so values under unhandled field
         * numbers survive a parse and reserialize round trip.
         */
        private final ByteString unknownFields;
        /**
         * Presence bits for the singular fields: 0x1 code through 0x80 likes in field order, then
         * 0x100 errcode, 0x200 response and 0x400 mail. The two repeated lists have no bit; an
         * empty list means absent. The Builder numbers these bits differently, and buildPartial
         * translates between the two layouts.
         */
        private int bitField0_;
        private int code_;
        /**
         * Holds either a String or the ByteString read from the wire. getId and getIdBytes convert
         * between the two on demand and replace the stored form with the converted one; name_ and
         * mail_ follow the same scheme.
         */
        private Object id_;
        private Object name_;
        private int tinct_;
        private int shape_;
        private int level_;
        private long facebook_;
        private int likes_;
        /**
         * Never null and never modifiable once the constructor returns: it is the shared empty
         * list from initFields, a list wrapped read-only when parsing ends, or the list
         * buildPartial hands over. faceIds_ follows the same rule.
         */
        private List<Integer> home_;
        private int errcode_;
        private long response_;
        private Object mail_;
        private List<Long> faceIds_;
        /**
         * Memo for isInitialized: -1 not yet computed, 0 when a required field is missing, 1 when
         * all are present. Caching is valid because the message cannot change after construction.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Memo for getSerializedSize, -1 until the first call computes the size.
         */
        private int memoizedSerializedSize = -1;

        // Use PetRequest.newBuilder() to construct.
        private PetRequest(GeneratedMessageLite.Builder builder) {
            // Takes only the builder's unknown fields here; buildPartial fills every other field
            // and the translated presence bits directly into the new instance right after this
            // constructor returns.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used once, for the default instance. It skips initFields, which the static block then
         * calls explicitly.
         */
        private PetRequest(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Returns the same shared object on every call. Its getters all return defaults, so the
         * has methods are the way to see that nothing is set.
         */
        public static PetRequest getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Reads fields until the input ends, writing values and presence bits straight into this
         * instance. The local mutable_bitField0_ records only whether each repeated list has been
         * replaced by a fresh ArrayList (0x100 for home, 0x1000 for faceIds); these bits are
         * unrelated to bitField0_, where 0x100 means errcode is present.
         */
        private PetRequest(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // initFields must run first so that fields missing from the input keep their defaults
            // and the repeated lists start as the shared empty list rather than null.
            initFields();
            int mutable_bitField0_ = 0;
            // parseUnknownField copies unrecognised fields into this buffer, and the finally block
            // turns its contents into unknownFields.
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(
                    unknownFieldsOutput);
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop. When the
                    // same singular field appears twice, the later value overwrites the earlier
                    // one.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField stores the unrecognised field in the buffer and
                            // returns false only for an end-group tag, which also stops the loop.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with wire type 0 (varint). readUInt32 returns the
                        // unsigned value in a Java int, so values above 2147483647 read back as
                        // negative numbers.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            code_ = input.readUInt32();
                            break;
                        }
                        // Strings are kept as raw bytes at this point; UTF-8 decoding waits until
                        // getId, so an id that is never read as a String is never decoded.
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            id_ = bs;
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            name_ = bs;
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            tinct_ = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            shape_ = input.readInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            level_ = input.readInt32();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            facebook_ = input.readInt64();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            likes_ = input.readInt32();
                            break;
                        }
                        // Tag 72 is field 9 as one unpacked varint. The list is allocated on the
                        // first element only, and later elements, packed or unpacked, append to
                        // the same list.
                        case 72: {
                            if ((mutable_bitField0_ & 0x00000100) != 0x00000100) {
                                home_ = new ArrayList<Integer>();
                                mutable_bitField0_ |= 0x00000100;
                            }
                            home_.add(input.readInt32());
                            break;
                        }
                        // Tag 74 is field 9 in packed form: a length prefix followed by
                        // back-to-back varints. pushLimit confines reading to that length so the
                        // loop stops exactly at the end of the block, and popLimit restores the
                        // outer limit. For example, the bytes 4A 03 01 02 03 yield the elements 1,
                        // 2 and 3.
                        case 74: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            // A zero-length packed block allocates nothing, leaving home_ as the
                            // shared empty list.
                            if ((mutable_bitField0_ & 0x00000100) != 0x00000100 && input.getBytesUntilLimit() > 0) {
                                home_ = new ArrayList<Integer>();
                                mutable_bitField0_ |= 0x00000100;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                home_.add(input.readInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        // Tag 80 is field 10. Here bit 0x100 of bitField0_ marks errcode as
                        // present, while the same bit in mutable_bitField0_ means the home list
                        // was allocated.
                        case 80: {
                            bitField0_ |= 0x00000100;
                            errcode_ = input.readInt32();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 0x00000200;
                            response_ = input.readInt64();
                            break;
                        }
                        case 98: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000400;
                            mail_ = bs;
                            break;
                        }
                        // Tags 104 and 106 handle field 13, unpacked and packed, just as tags 72
                        // and 74 do for field 9, but read 64-bit varints.
                        case 104: {
                            if ((mutable_bitField0_ & 0x00001000) != 0x00001000) {
                                faceIds_ = new ArrayList<Long>();
                                mutable_bitField0_ |= 0x00001000;
                            }
                            faceIds_.add(input.readInt64());
                            break;
                        }
                        case 106: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            if ((mutable_bitField0_ & 0x00001000) != 0x00001000 && input.getBytesUntilLimit() > 0) {
                                faceIds_ = new ArrayList<Long>();
                                mutable_bitField0_ |= 0x00001000;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                faceIds_.add(input.readInt64());
                            }
                            input.popLimit(limit);
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception so Builder.mergeFrom can
                // keep the fields read before the failure. The finally block has already frozen
                // its lists by the time a caller sees it.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is rewrapped as InvalidProtocolBufferException carrying
                // the same partial message, so callers handle a single exception type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike. Lists built during parsing are wrapped
                // read-only to keep the message immutable, and the unknown-field stream is flushed
                // before its bytes are taken, because CodedOutputStream buffers writes internally.
                if ((mutable_bitField0_ & 0x00000100) == 0x00000100) {
                    home_ = Collections.unmodifiableList(home_);
                }
                if ((mutable_bitField0_ & 0x00001000) == 0x00001000) {
                    faceIds_ = Collections.unmodifiableList(faceIds_);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                    // Should not happen
                } finally {
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                // Inherited completion step run at the end of every parse; no extension fields are
                // declared for this message.
                makeExtensionsImmutable();
            }
        }

        /**
         * Each parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException
         * when the bytes are malformed or the result lacks code or id.
         */
        public static PetRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PetRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PetRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PetRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PetRequest parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PetRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, leaving the stream
         * positioned at the next message, so a sequence of length-prefixed messages can be read
         * one call at a time.
         */
        public static PetRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PetRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PetRequest parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PetRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns a builder with no presence bits set and every field at its default.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Copies the prototype by merging it into an empty builder. The prototype's repeated lists
         * are shared until the builder changes them, at which point they are copied.
         */
        public static Builder newBuilder(PetRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Changes made through the returned builder never affect this message, because the shared
         * lists are copied before any change.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Returns a fresh empty builder; none of this instance's values are carried over.
         */
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public PetRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<PetRequest> getParserForType() {
            return PARSER;
        }

        /**
         * Presence is tracked apart from the value: getCode returns 0 both when code is absent and
         * when it was set to 0, so this is the way to tell the two cases apart.
         */
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <pre>
         ** 通讯编码
         *</pre>
         *
         * <code>
         * required uint32 code = 1;
         * </code>
         */
        public int getCode() {
            return code_;
        }

        public boolean hasId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>
         * required string id = 2;
         * </code>
         */
        public String getId() {
            // When the stored form is bytes, this decodes them as UTF-8 and caches the String only
            // if the bytes are valid UTF-8. Otherwise the bytes stay stored, so getIdBytes and
            // writeTo still emit the original input, and each call decodes again.
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }

        /**
         * <code>
         * required string id = 2;
         * </code>
         */
        public ByteString getIdBytes() {
            // Encodes a stored String as UTF-8 and caches the bytes in its place, so repeated
            // serialization does not encode again; a later getId then has to decode again.
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <pre>
         ** 宠物名
         *</pre>
         *
         * <code>
         * optional string name = 3;
         * </code>
         */
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }

        /**
         * <pre>
         ** 宠物名
         *</pre>
         *
         * <code>
         * optional string name = 3;
         * </code>
         */
        public ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasTinct() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <pre>
         ** 宠物颜色
         *</pre>
         *
         * <code>
         * optional int32 tinct = 4;
         * </code>
         */
        public int getTinct() {
            return tinct_;
        }

        public boolean hasShape() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <pre>
         ** 宠物外型
         *</pre>
         *
         * <code>
         * optional int32 shape = 5;
         * </code>
         */
        public int getShape() {
            return shape_;
        }

        public boolean hasLevel() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <pre>
         ** 宠物等级
         *</pre>
         *
         * <code>
         * optional int32 level = 6;
         * </code>
         */
        public int getLevel() {
            return level_;
        }

        public boolean hasFacebook() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <pre>
         ** 用户ID
         *</pre>
         *
         * <code>
         * optional int64 facebook = 7;
         * </code>
         */
        public long getFacebook() {
            return facebook_;
        }

        public boolean hasLikes() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <pre>
         ** 宠物喜欢
         *</pre>
         *
         * <code>
         * optional int32 likes = 8;
         * </code>
         */
        public int getLikes() {
            return likes_;
        }

        /**
         * <pre>
         ** 宠物喜欢之家
         *</pre>
         *
         * <code>
         * repeated int32 home = 9;
         * </code>
         */
        public List<Integer>
        getHomeList() {
            // Returns the stored list itself, which is never modifiable, so an attempt to change
            // it throws UnsupportedOperationException.
            return home_;
        }

        /**
         * <pre>
         ** 宠物喜欢之家
         *</pre>
         *
         * <code>
         * repeated int32 home = 9;
         * </code>
         */
        public int getHomeCount() {
            // home_ is never null, so an absent field gives a count of 0 rather than an exception.
            return home_.size();
        }

        /**
         * <pre>
         ** 宠物喜欢之家
         *</pre>
         *
         * <code>
         * repeated int32 home = 9;
         * </code>
         */
        public int getHome(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getHomeCount() minus 1;
            // the stored Integer is unboxed.
            return home_.get(index);
        }

        public boolean hasErrcode() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * <pre>
         ** 错误码
         *</pre>
         *
         * <code>
         * optional int32 errcode = 10;
         * </code>
         */
        public int getErrcode() {
            return errcode_;
        }

        public boolean hasResponse() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        /**
         * <code>
         * optional int64 response = 11;
         * </code>
         */
        public long getResponse() {
            return response_;
        }

        public boolean hasMail() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        /**
         * <pre>
         ** 邮件
         *</pre>
         *
         * <code>
         * optional string mail = 12;
         * </code>
         */
        public String getMail() {
            Object ref = mail_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mail_ = s;
                }
                return s;
            }
        }

        /**
         * <pre>
         ** 邮件
         *</pre>
         *
         * <code>
         * optional string mail = 12;
         * </code>
         */
        public ByteString getMailBytes() {
            Object ref = mail_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                mail_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         ** 脸谱列表Ids
         *</pre>
         *
         * <code>
         * repeated int64 faceIds = 13;
         * </code>
         */
        public List<Long>
        getFaceIdsList() {
            // Same read-only stored list as getHomeList, holding 64-bit values.
            return faceIds_;
        }

        /**
         * <pre>
         ** 脸谱列表Ids
         *</pre>
         *
         * <code>
         * repeated int64 faceIds = 13;
         * </code>
         */
        public int getFaceIdsCount() {
            return faceIds_.size();
        }

        /**
         * <pre>
         ** 脸谱列表Ids
         *</pre>
         *
         * <code>
         * repeated int64 faceIds = 13;
         * </code>
         */
        public long getFaceIds(int index) {
            return faceIds_.get(index);
        }

        /**
         * Gives every field its default: zero for numbers, empty strings and the shared immutable
         * empty list. Presence bits are left untouched, so a field holding its default still
         * reports has as false.
         */
        private void initFields() {
            code_ = 0;
            id_ = "";
            name_ = "";
            tinct_ = 0;
            shape_ = 0;
            level_ = 0;
            facebook_ = 0L;
            likes_ = 0;
            home_ = Collections.emptyList();
            errcode_ = 0;
            response_ = 0L;
            mail_ = "";
            faceIds_ = Collections.emptyList();
        }

        /**
         * Only code and id are required; every other field may be absent. The result is memoized
         * in memoizedIsInitialized.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Code is tested before id, and either one missing stores 0, so later calls return
            // false without testing again.
            if (!hasCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Emits fields in ascending field-number order. Singular fields are written only when
         * their presence bit is set, so a value explicitly set to 0 is written but an unset one is
         * not.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and memoizes the encoded size before any bytes are written; the returned
            // value is not used in this method.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // getIdBytes may swap a cached String for its UTF-8 bytes, so writing changes that
                // internal cache, though not the value a reader sees.
                output.writeBytes(2, getIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, tinct_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, shape_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(6, level_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt64(7, facebook_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(8, likes_);
            }
            // Repeated fields are written unpacked, one tag per element: home [5, 7] produces 48
            // 05 48 07, with tag 72 before each value. The parser accepts this form as well as the
            // packed one.
            for (int i = 0; i < home_.size(); i++) {
                output.writeInt32(9, home_.get(i));
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt32(10, errcode_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt64(11, response_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(12, getMailBytes());
            }
            for (int i = 0; i < faceIds_.size(); i++) {
                output.writeInt64(13, faceIds_.get(i));
            }
            // Preserved unknown fields go last, byte for byte, so the output can contain field
            // numbers this class does not define.
            output.writeRawBytes(unknownFields);
        }

        /**
         * Adds the tag-plus-value size of each present field, using the same presence tests and
         * fields as writeTo; any field added to one of the two methods must be added to the other.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getNameBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(4, tinct_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt32Size(5, shape_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt32Size(6, level_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeInt64Size(7, facebook_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeInt32Size(8, likes_);
            }
            {
                // For a repeated field the size is the sum of each value's varint length plus one
                // tag byte per element, one byte because tags 72 and 104 are below 128. For
                // example, home [1, 300, -1] costs 1 + 2 + 10 value bytes, since a negative int32
                // takes ten, plus 3 tag bytes, 16 in all.
                int dataSize = 0;
                for (int i = 0; i < home_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeInt32SizeNoTag(home_.get(i));
                }
                size += dataSize;
                size += 1 * getHomeList().size();
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeInt32Size(10, errcode_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeInt64Size(11, response_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeBytesSize(12, getMailBytes());
            }
            {
                // Same sum for faceIds: each int64 varint takes 1 to 10 bytes, plus one tag byte
                // for tag 104 per element.
                int dataSize = 0;
                for (int i = 0; i < faceIds_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeInt64SizeNoTag(faceIds_.get(i));
                }
                size += dataSize;
                size += 1 * getFaceIdsList().size();
            }
            // Unknown fields count by their raw length because writeTo copies them verbatim.
            size += unknownFields.size();
            // The size is cached with no invalidation, which holds because the message never
            // changes after construction.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization the replacement object supplied by GeneratedMessageLite instead
         * of writing this object's own fields; serialVersionUID is fixed at 0.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Mutable counterpart used to assemble a message field by field before build or
         * buildPartial. Its presence bits are laid out differently from the message's, and its
         * repeated lists are copied on write: a list shared with a message or another builder is
         * copied into a new ArrayList before its first change.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PetRequest, Builder>
                implements PetRequestOrBuilder {
            /**
             * Builder bits: 0x1 to 0x80 match the message (code to likes), 0x100 means home_ is
             * this builder's own ArrayList, 0x200 is errcode, 0x400 response, 0x800 mail, and
             * 0x1000 means faceIds_ is this builder's own ArrayList.
             */
            private int bitField0_;
            private int code_;
            private Object id_ = "";
            private Object name_ = "";
            private int tinct_;
            private int shape_;
            private int level_;
            private long facebook_;
            private int likes_;
            private List<Integer> home_ = Collections.emptyList();
            private int errcode_;
            private long response_;
            private Object mail_ = "";
            private List<Long> faceIds_ = Collections.emptyList();

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field to its default and clears every bit, including the two
             * list-ownership bits, so later additions allocate new lists instead of touching a
             * list already handed to a built message.
             */
            public Builder clear() {
                super.clear();
                code_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                tinct_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                shape_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                level_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                facebook_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000040);
                likes_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                home_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000100);
                errcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000200);
                response_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000400);
                mail_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                faceIds_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00001000);
                return this;
            }

            /**
             * Snapshots the current state through buildPartial, which freezes owned lists and
             * clears their ownership bits, then merges the snapshot into a new builder. The
             * original and the clone therefore share frozen lists, and each copies them before its
             * own next list change.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PetRequest getDefaultInstanceForType() {
                return PetRequest.getDefaultInstance();
            }

            /**
             * Fails with the exception from newUninitializedMessageException when code or id was
             * never set; buildPartial returns the message without that check.
             */
            public PetRequest build() {
                PetRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value into a new message whether or not it is present, but carries over
             * only the bits that are set, moved into the message's layout. For example, with
             * errcode and mail set the builder bits are 0x200 | 0x800 = 0xA00 and the message
             * receives 0x100 | 0x400 = 0x500.
             */
            public PetRequest buildPartial() {
                PetRequest result = new PetRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.code_ = code_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.tinct_ = tinct_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.shape_ = shape_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.level_ = level_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.facebook_ = facebook_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.likes_ = likes_;
                // Hands the list over: an owned list is wrapped read-only and the ownership bit
                // cleared, so a later addHome on this builder copies it first and cannot change
                // the built message.
                if (((bitField0_ & 0x00000100) == 0x00000100)) {
                    home_ = Collections.unmodifiableList(home_);
                    bitField0_ = (bitField0_ & ~0x00000100);
                }
                result.home_ = home_;
                // From here on the positions shift down one bit because the message keeps no bit
                // for home: builder 0x200 becomes message 0x100, 0x400 becomes 0x200 and 0x800
                // becomes 0x400.
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.errcode_ = errcode_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.response_ = response_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.mail_ = mail_;
                if (((bitField0_ & 0x00001000) == 0x00001000)) {
                    faceIds_ = Collections.unmodifiableList(faceIds_);
                    bitField0_ = (bitField0_ & ~0x00001000);
                }
                result.faceIds_ = faceIds_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Fields set in other overwrite this builder's values, and fields unset in other are
             * left alone. Repeated values from other are appended after this builder's own, and
             * the unknown fields of both are kept.
             */
            public Builder mergeFrom(PetRequest other) {
                // The shared default instance has nothing set, so merging it would change nothing;
                // the identity test returns early.
                if (other == PetRequest.getDefaultInstance()) return this;
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasId()) {
                    // The stored id is taken in whichever form other holds, String or bytes,
                    // without conversion.
                    bitField0_ |= 0x00000002;
                    id_ = other.id_;

                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000004;
                    name_ = other.name_;

                }
                if (other.hasTinct()) {
                    setTinct(other.getTinct());
                }
                if (other.hasShape()) {
                    setShape(other.getShape());
                }
                if (other.hasLevel()) {
                    setLevel(other.getLevel());
                }
                if (other.hasFacebook()) {
                    setFacebook(other.getFacebook());
                }
                if (other.hasLikes()) {
                    setLikes(other.getLikes());
                }
                // If this builder has no home values yet, it adopts other's list object, which is
                // immutable, and clears the ownership bit so the next change copies it; otherwise
                // it takes ownership of its own list and appends. For example, [1] merged with [2,
                // 3] gives [1, 2, 3].
                if (!other.home_.isEmpty()) {
                    if (home_.isEmpty()) {
                        home_ = other.home_;
                        bitField0_ = (bitField0_ & ~0x00000100);
                    } else {
                        ensureHomeIsMutable();
                        home_.addAll(other.home_);
                    }

                }
                if (other.hasErrcode()) {
                    setErrcode(other.getErrcode());
                }
                if (other.hasResponse()) {
                    setResponse(other.getResponse());
                }
                if (other.hasMail()) {
                    // Mail presence is bit 0x800 in the builder, not the 0x400 the message uses.
                    bitField0_ |= 0x00000800;
                    mail_ = other.mail_;

                }
                // faceIds follows the same adopt-or-append rule as home, using ownership bit
                // 0x1000.
                if (!other.faceIds_.isEmpty()) {
                    if (faceIds_.isEmpty()) {
                        faceIds_ = other.faceIds_;
                        bitField0_ = (bitField0_ & ~0x00001000);
                    } else {
                        ensureFaceIdsIsMutable();
                        faceIds_.addAll(other.faceIds_);
                    }

                }
                // Unknown bytes from both sides are kept, this builder's first and other's after
                // them.
                setUnknownFields(
                        getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * Same required-field test as the message's, but recomputed on every call because the
             * builder can still change.
             */
            public final boolean isInitialized() {
                if (!hasCode()) {

                    return false;
                }
                if (!hasId()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses a message from the stream and merges it in. If parsing fails, the finally
             * block still merges whatever partial message the exception carries before the
             * exception propagates, so fields read before the error stay in the builder.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PetRequest parsedMessage = null;
                try {
                    // parsePartialFrom does not require code or id, so input without them merges
                    // without error, and build rejects the result later.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // When the exception carries no partial message, this stays null and the
                    // finally block merges nothing.
                    parsedMessage = (PetRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <pre>
             ** 通讯编码
             *</pre>
             *
             * <code>
             * required uint32 code = 1;
             * </code>
             */
            public int getCode() {
                return code_;
            }

            /**
             * <pre>
             ** 通讯编码
             *</pre>
             *
             * <code>
             * required uint32 code = 1;
             * </code>
             */
            public Builder setCode(int value) {
                // Sets the presence bit as well, so a value of 0 still counts as present and is
                // written by writeTo.
                bitField0_ |= 0x00000001;
                code_ = value;

                return this;
            }

            /**
             * <pre>
             ** 通讯编码
             *</pre>
             *
             * <code>
             * required uint32 code = 1;
             * </code>
             */
            public Builder clearCode() {
                // Clearing the bit makes build fail until setCode is called again, because code is
                // required.
                bitField0_ = (bitField0_ & ~0x00000001);
                code_ = 0;

                return this;
            }

            public boolean hasId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>
             * required string id = 2;
             * </code>
             */
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        id_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>
             * required string id = 2;
             * </code>
             */
            public ByteString getIdBytes() {
                Object ref = id_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>
             * required string id = 2;
             * </code>
             */
            public Builder setId(
                    String value) {
                // Rejecting null here keeps id_ non-null, which getId and getIdBytes depend on
                // when they cast it.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                id_ = value;

                return this;
            }

            /**
             * <code>
             * required string id = 2;
             * </code>
             */
            public Builder clearId() {
                // Restores the default instance's id and clears the bit; since id is required, it
                // must be set again before build succeeds.
                bitField0_ = (bitField0_ & ~0x00000002);
                id_ = getDefaultInstance().getId();

                return this;
            }

            /**
             * <code>
             * required string id = 2;
             * </code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                // Stores the bytes as given, without a UTF-8 check; getId decodes them later and
                // caches a String only when they are valid UTF-8.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                id_ = value;

                return this;
            }

            public boolean hasName() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <pre>
             ** 宠物名
             *</pre>
             *
             * <code>
             * optional string name = 3;
             * </code>
             */
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        name_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             ** 宠物名
             *</pre>
             *
             * <code>
             * optional string name = 3;
             * </code>
             */
            public ByteString getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             ** 宠物名
             *</pre>
             *
             * <code>
             * optional string name = 3;
             * </code>
             */
            public Builder setName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                name_ = value;

                return this;
            }

            /**
             * <pre>
             ** 宠物名
             *</pre>
             *
             * <code>
             * optional string name = 3;
             * </code>
             */
            public Builder clearName() {
                bitField0_ = (bitField0_ & ~0x00000004);
                name_ = getDefaultInstance().getName();

                return this;
            }

            /**
             * <pre>
             ** 宠物名
             *</pre>
             *
             * <code>
             * optional string name = 3;
             * </code>
             */
            public Builder setNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                name_ = value;

                return this;
            }

            public boolean hasTinct() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <pre>
             ** 宠物颜色
             *</pre>
             *
             * <code>
             * optional int32 tinct = 4;
             * </code>
             */
            public int getTinct() {
                return tinct_;
            }

            /**
             * <pre>
             ** 宠物颜色
             *</pre>
             *
             * <code>
             * optional int32 tinct = 4;
             * </code>
             */
            public Builder setTinct(int value) {
                bitField0_ |= 0x00000008;
                tinct_ = value;

                return this;
            }

            /**
             * <pre>
             ** 宠物颜色
             *</pre>
             *
             * <code>
             * optional int32 tinct = 4;
             * </code>
             */
            public Builder clearTinct() {
                bitField0_ = (bitField0_ & ~0x00000008);
                tinct_ = 0;

                return this;
            }

            public boolean hasShape() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <pre>
             ** 宠物外型
             *</pre>
             *
             * <code>
             * optional int32 shape = 5;
             * </code>
             */
            public int getShape() {
                return shape_;
            }

            /**
             * <pre>
             ** 宠物外型
             *</pre>
             *
             * <code>
             * optional int32 shape = 5;
             * </code>
             */
            public Builder setShape(int value) {
                bitField0_ |= 0x00000010;
                shape_ = value;

                return this;
            }

            /**
             * <pre>
             ** 宠物外型
             *</pre>
             *
             * <code>
             * optional int32 shape = 5;
             * </code>
             */
            public Builder clearShape() {
                bitField0_ = (bitField0_ & ~0x00000010);
                shape_ = 0;

                return this;
            }

            public boolean hasLevel() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * <pre>
             ** 宠物等级
             *</pre>
             *
             * <code>
             * optional int32 level = 6;
             * </code>
             */
            public int getLevel() {
                return level_;
            }

            /**
             * <pre>
             ** 宠物等级
             *</pre>
             *
             * <code>
             * optional int32 level = 6;
             * </code>
             */
            public Builder setLevel(int value) {
                bitField0_ |= 0x00000020;
                level_ = value;

                return this;
            }

            /**
             * <pre>
             ** 宠物等级
             *</pre>
             *
             * <code>
             * optional int32 level = 6;
             * </code>
             */
            public Builder clearLevel() {
                bitField0_ = (bitField0_ & ~0x00000020);
                level_ = 0;

                return this;
            }

            public boolean hasFacebook() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * <pre>
             ** 用户ID
             *</pre>
             *
             * <code>
             * optional int64 facebook = 7;
             * </code>
             */
            public long getFacebook() {
                return facebook_;
            }

            /**
             * <pre>
             ** 用户ID
             *</pre>
             *
             * <code>
             * optional int64 facebook = 7;
             * </code>
             */
            public Builder setFacebook(long value) {
                bitField0_ |= 0x00000040;
                facebook_ = value;

                return this;
            }

            /**
             * <pre>
             ** 用户ID
             *</pre>
             *
             * <code>
             * optional int64 facebook = 7;
             * </code>
             */
            public Builder clearFacebook() {
                bitField0_ = (bitField0_ & ~0x00000040);
                facebook_ = 0L;

                return this;
            }

            public boolean hasLikes() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            /**
             * <pre>
             ** 宠物喜欢
             *</pre>
             *
             * <code>
             * optional int32 likes = 8;
             * </code>
             */
            public int getLikes() {
                return likes_;
            }

            /**
             * <pre>
             ** 宠物喜欢
             *</pre>
             *
             * <code>
             * optional int32 likes = 8;
             * </code>
             */
            public Builder setLikes(int value) {
                bitField0_ |= 0x00000080;
                likes_ = value;

                return this;
            }

            /**
             * <pre>
             ** 宠物喜欢
             *</pre>
             *
             * <code>
             * optional int32 likes = 8;
             * </code>
             */
            public Builder clearLikes() {
                bitField0_ = (bitField0_ & ~0x00000080);
                likes_ = 0;

                return this;
            }

            /**
             * Copy-on-write guard: unless bit 0x100 says home_ is already this builder's own
             * ArrayList, it copies the current contents, which may be the shared empty list or a
             * list shared with a built or merged message, into a new ArrayList and sets the bit.
             */
            private void ensureHomeIsMutable() {
                if (!((bitField0_ & 0x00000100) == 0x00000100)) {
                    home_ = new ArrayList<Integer>(home_);
                    bitField0_ |= 0x00000100;
                }
            }

            /**
             * <pre>
             ** 宠物喜欢之家
             *</pre>
             *
             * <code>
             * repeated int32 home = 9;
             * </code>
             */
            public List<Integer>
            getHomeList() {
                // Returns a read-only wrapper around the current list object, not a copy.
                // Additions made while the builder already owns the list show through it, but
                // after a copy-on-write the wrapper still shows the older list.
                return Collections.unmodifiableList(home_);
            }

            /**
             * <pre>
             ** 宠物喜欢之家
             *</pre>
             *
             * <code>
             * repeated int32 home = 9;
             * </code>
             */
            public int getHomeCount() {
                return home_.size();
            }

            /**
             * <pre>
             ** 宠物喜欢之家
             *</pre>
             *
             * <code>
             * repeated int32 home = 9;
             * </code>
             */
            public int getHome(int index) {
                return home_.get(index);
            }

            /**
             * <pre>
             ** 宠物喜欢之家
             *</pre>
             *
             * <code>
             * repeated int32 home = 9;
             * </code>
             */
            public Builder setHome(
                    int index, int value) {
                ensureHomeIsMutable();
                // Replaces the value at an existing index; an index outside the current size
                // throws IndexOutOfBoundsException and does not grow the list.
                home_.set(index, value);

                return this;
            }

            /**
             * <pre>
             ** 宠物喜欢之家
             *</pre>
             *
             * <code>
             * repeated int32 home = 9;
             * </code>
             */
            public Builder addHome(int value) {
                ensureHomeIsMutable();
                home_.add(value);

                return this;
            }

            /**
             * <pre>
             ** 宠物喜欢之家
             *</pre>
             *
             * <code>
             * repeated int32 home = 9;
             * </code>
             */
            public Builder addAllHome(
                    Iterable<? extends Integer> values) {
                ensureHomeIsMutable();
                // Appends the iterable's values in iteration order through the inherited addAll
                // helper, once the list is owned by this builder.
                super.addAll(values, home_);

                return this;
            }

            /**
             * <pre>
             ** 宠物喜欢之家
             *</pre>
             *
             * <code>
             * repeated int32 home = 9;
             * </code>
             */
            public Builder clearHome() {
                // Swaps in the shared empty list instead of clearing in place, because the old
                // list may belong to a built message; with bit 0x100 cleared, the next add
                // allocates a new list.
                home_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000100);

                return this;
            }

            public boolean hasErrcode() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            /**
             * <pre>
             ** 错误码
             *</pre>
             *
             * <code>
             * optional int32 errcode = 10;
             * </code>
             */
            public int getErrcode() {
                return errcode_;
            }

            /**
             * <pre>
             ** 错误码
             *</pre>
             *
             * <code>
             * optional int32 errcode = 10;
             * </code>
             */
            public Builder setErrcode(int value) {
                // Errcode presence is bit 0x200 in the builder and becomes bit 0x100 in the built
                // message.
                bitField0_ |= 0x00000200;
                errcode_ = value;

                return this;
            }

            /**
             * <pre>
             ** 错误码
             *</pre>
             *
             * <code>
             * optional int32 errcode = 10;
             * </code>
             */
            public Builder clearErrcode() {
                bitField0_ = (bitField0_ & ~0x00000200);
                errcode_ = 0;

                return this;
            }

            public boolean hasResponse() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            /**
             * <code>
             * optional int64 response = 11;
             * </code>
             */
            public long getResponse() {
                return response_;
            }

            /**
             * <code>
             * optional int64 response = 11;
             * </code>
             */
            public Builder setResponse(long value) {
                // Bit 0x400 here becomes the message's 0x200 in buildPartial.
                bitField0_ |= 0x00000400;
                response_ = value;

                return this;
            }

            /**
             * <code>
             * optional int64 response = 11;
             * </code>
             */
            public Builder clearResponse() {
                bitField0_ = (bitField0_ & ~0x00000400);
                response_ = 0L;

                return this;
            }

            /**
             * Reads bit 0x800, which buildPartial moves to the message's 0x400.
             */
            public boolean hasMail() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            /**
             * <pre>
             ** 邮件
             *</pre>
             *
             * <code>
             * optional string mail = 12;
             * </code>
             */
            public String getMail() {
                Object ref = mail_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        mail_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             ** 邮件
             *</pre>
             *
             * <code>
             * optional string mail = 12;
             * </code>
             */
            public ByteString getMailBytes() {
                Object ref = mail_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    mail_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             ** 邮件
             *</pre>
             *
             * <code>
             * optional string mail = 12;
             * </code>
             */
            public Builder setMail(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                mail_ = value;

                return this;
            }

            /**
             * <pre>
             ** 邮件
             *</pre>
             *
             * <code>
             * optional string mail = 12;
             * </code>
             */
            public Builder clearMail() {
                bitField0_ = (bitField0_ & ~0x00000800);
                // Restores the default instance's mail value and clears the presence bit, so
                // writeTo omits the field.
                mail_ = getDefaultInstance().getMail();

                return this;
            }

            /**
             * <pre>
             ** 邮件
             *</pre>
             *
             * <code>
             * optional string mail = 12;
             * </code>
             */
            public Builder setMailBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                mail_ = value;

                return this;
            }

            /**
             * Same copy-on-write rule as for home, using ownership bit 0x1000.
             */
            private void ensureFaceIdsIsMutable() {
                if (!((bitField0_ & 0x00001000) == 0x00001000)) {
                    faceIds_ = new ArrayList<Long>(faceIds_);
                    bitField0_ |= 0x00001000;
                }
            }

            /**
             * <pre>
             ** 脸谱列表Ids
             *</pre>
             *
             * <code>
             * repeated int64 faceIds = 13;
             * </code>
             */
            public List<Long>
            getFaceIdsList() {
                // Same read-only, non-snapshot view as the builder's getHomeList.
                return Collections.unmodifiableList(faceIds_);
            }

            /**
             * <pre>
             ** 脸谱列表Ids
             *</pre>
             *
             * <code>
             * repeated int64 faceIds = 13;
             * </code>
             */
            public int getFaceIdsCount() {
                return faceIds_.size();
            }

            /**
             * <pre>
             ** 脸谱列表Ids
             *</pre>
             *
             * <code>
             * repeated int64 faceIds = 13;
             * </code>
             */
            public long getFaceIds(int index) {
                return faceIds_.get(index);
            }

            /**
             * <pre>
             ** 脸谱列表Ids
             *</pre>
             *
             * <code>
             * repeated int64 faceIds = 13;
             * </code>
             */
            public Builder setFaceIds(
                    int index, long value) {
                ensureFaceIdsIsMutable();
                // Replaces the value at an existing index after the list is owned; an index
                // outside the current size throws IndexOutOfBoundsException.
                faceIds_.set(index, value);

                return this;
            }

            /**
             * <pre>
             ** 脸谱列表Ids
             *</pre>
             *
             * <code>
             * repeated int64 faceIds = 13;
             * </code>
             */
            public Builder addFaceIds(long value) {
                ensureFaceIdsIsMutable();
                faceIds_.add(value);

                return this;
            }

            /**
             * <pre>
             ** 脸谱列表Ids
             *</pre>
             *
             * <code>
             * repeated int64 faceIds = 13;
             * </code>
             */
            public Builder addAllFaceIds(
                    Iterable<? extends Long> values) {
                ensureFaceIdsIsMutable();
                super.addAll(values, faceIds_);

                return this;
            }

            /**
             * <pre>
             ** 脸谱列表Ids
             *</pre>
             *
             * <code>
             * repeated int64 faceIds = 13;
             * </code>
             */
            public Builder clearFaceIds() {
                // Swaps in the shared empty list and clears bit 0x1000, leaving any list already
                // handed to a built message untouched.
                faceIds_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00001000);

                return this;
            }
        }
    }

    /**
     * Read-only accessors shared by the message and its Builder, so code that only reads can
     * accept either. The has methods report presence for singular fields, while a repeated field
     * counts as absent when its count is 0.
     */
    public interface PetRequestOrBuilder extends
            MessageLiteOrBuilder {
        /**
         * <pre>
         ** 通讯编码
         *</pre>
         *
         * <code>
         * required uint32 code = 1;
         * </code>
         */
        boolean hasCode();

        /**
         * <pre>
         ** 通讯编码
         *</pre>
         *
         * <code>
         * required uint32 code = 1;
         * </code>
         */
        int getCode();

        /**
         * <code>
         * required string id = 2;
         * </code>
         */
        boolean hasId();

        /**
         * <code>
         * required string id = 2;
         * </code>
         */
        String getId();

        /**
         * <code>
         * required string id = 2;
         * </code>
         */
        ByteString getIdBytes();

        /**
         * <pre>
         ** 宠物名
         *</pre>
         *
         * <code>
         * optional string name = 3;
         * </code>
         */
        boolean hasName();

        /**
         * <pre>
         ** 宠物名
         *</pre>
         *
         * <code>
         * optional string name = 3;
         * </code>
         */
        String getName();

        /**
         * <pre>
         ** 宠物名
         *</pre>
         *
         * <code>
         * optional string name = 3;
         * </code>
         */
        ByteString getNameBytes();

        /**
         * <pre>
         ** 宠物颜色
         *</pre>
         *
         * <code>
         * optional int32 tinct = 4;
         * </code>
         */
        boolean hasTinct();

        /**
         * <pre>
         ** 宠物颜色
         *</pre>
         *
         * <code>
         * optional int32 tinct = 4;
         * </code>
         */
        int getTinct();

        /**
         * <pre>
         ** 宠物外型
         *</pre>
         *
         * <code>
         * optional int32 shape = 5;
         * </code>
         */
        boolean hasShape();

        /**
         * <pre>
         ** 宠物外型
         *</pre>
         *
         * <code>
         * optional int32 shape = 5;
         * </code>
         */
        int getShape();

        /**
         * <pre>
         ** 宠物等级
         *</pre>
         *
         * <code>
         * optional int32 level = 6;
         * </code>
         */
        boolean hasLevel();

        /**
         * <pre>
         ** 宠物等级
         *</pre>
         *
         * <code>
         * optional int32 level = 6;
         * </code>
         */
        int getLevel();

        /**
         * <pre>
         ** 用户ID
         *</pre>
         *
         * <code>
         * optional int64 facebook = 7;
         * </code>
         */
        boolean hasFacebook();

        /**
         * <pre>
         ** 用户ID
         *</pre>
         *
         * <code>
         * optional int64 facebook = 7;
         * </code>
         */
        long getFacebook();

        /**
         * <pre>
         ** 宠物喜欢
         *</pre>
         *
         * <code>
         * optional int32 likes = 8;
         * </code>
         */
        boolean hasLikes();

        /**
         * <pre>
         ** 宠物喜欢
         *</pre>
         *
         * <code>
         * optional int32 likes = 8;
         * </code>
         */
        int getLikes();

        /**
         * <pre>
         ** 宠物喜欢之家
         *</pre>
         *
         * <code>
         * repeated int32 home = 9;
         * </code>
         */
        List<Integer> getHomeList();

        /**
         * <pre>
         ** 宠物喜欢之家
         *</pre>
         *
         * <code>
         * repeated int32 home = 9;
         * </code>
         */
        int getHomeCount();

        /**
         * <pre>
         ** 宠物喜欢之家
         *</pre>
         *
         * <code>
         * repeated int32 home = 9;
         * </code>
         */
        int getHome(int index);

        /**
         * <pre>
         ** 错误码
         *</pre>
         *
         * <code>
         * optional int32 errcode = 10;
         * </code>
         */
        boolean hasErrcode();

        /**
         * <pre>
         ** 错误码
         *</pre>
         *
         * <code>
         * optional int32 errcode = 10;
         * </code>
         */
        int getErrcode();

        /**
         * <code>
         * optional int64 response = 11;
         * </code>
         */
        boolean hasResponse();

        /**
         * <code>
         * optional int64 response = 11;
         * </code>
         */
        long getResponse();

        /**
         * <pre>
         ** 邮件
         *</pre>
         *
         * <code>
         * optional string mail = 12;
         * </code>
         */
        boolean hasMail();

        /**
         * <pre>
         ** 邮件
         *</pre>
         *
         * <code>
         * optional string mail = 12;
         * </code>
         */
        String getMail();

        /**
         * <pre>
         ** 邮件
         *</pre>
         *
         * <code>
         * optional string mail = 12;
         * </code>
         */
        ByteString getMailBytes();

        /**
         * <pre>
         ** 脸谱列表Ids
         *</pre>
         *
         * <code>
         * repeated int64 faceIds = 13;
         * </code>
         */
        List<Long> getFaceIdsList();

        /**
         * <pre>
         ** 脸谱列表Ids
         *</pre>
         *
         * <code>
         * repeated int64 faceIds = 13;
         * </code>
         */
        int getFaceIdsCount();

        /**
         * <pre>
         ** 脸谱列表Ids
         *</pre>
         *
         * <code>
         * repeated int64 faceIds = 13;
         * </code>
         */
        long getFaceIds(int index);
    }
}
