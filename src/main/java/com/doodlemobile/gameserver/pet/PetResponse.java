/*
 * Protobuf-lite messages for the lists described below: PetRank holds repeated RankDetail users,
 * favourme strings, Mail entries and a code. Each message is filled through its Builder. The
 * Builder's stream mergeFrom reads wire tags into setters and adders, and its buildPartial hands
 * over the finished object and starts a new one. The shared parse helper lets each PARSER run a
 * fresh builder over a stream. writeTo and getSerializedSize write and size the same fields in
 * field order, and both skip values equal to their defaults.
 */
package com.doodlemobile.gameserver.pet;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists of users and mails: PetRank{repeated RankDetail users = 1; repeated string favourme = 2;
 * repeated Mail mails = 3; optional uint32 code = 4}, RankDetail{objId = 1; name = 2; level = 3;
 * likers = 4; tinct = 5; int64 faceId = 6}, Mail{objId = 1; customMesg = 2}.
 */
public final class PetResponse {
	private PetResponse() {
	}

	/**
	 * Merges the stream into the given builder and returns buildPartial's result cast to the
	 * caller's type, so the builder must build that type. InvalidProtocolBufferException is caught
	 * first because it is itself an IOException; any other IOException is turned into one that
	 * keeps only its message.
	 */
	@SuppressWarnings("unchecked")
	static <T> T parse(MessageLite.Builder builder, CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		try {
			return (T) builder.mergeFrom(input, extensionRegistry).buildPartial();
		} catch (InvalidProtocolBufferException e) {
			throw e;
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage());
		}
	}

	/**
	 * Top-level message; its lists become unmodifiable once built, so a built PetRank can't gain
	 * entries.
	 */
	public static final class PetRank extends GeneratedMessageLite {
		/**
		 * Each parse starts a new Builder, so parses share no builder state.
		 */
		public static Parser<PetRank> PARSER = new AbstractParser<PetRank>() {
			public PetRank parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return parse(newBuilder(), input, extensionRegistry);
			}
		};
		/**
		 * Built through the builder, so its three lists are unmodifiable like those of any other
		 * built instance.
		 */
		private static final PetRank defaultInstance = newBuilder().buildPartial();
		private List<RankDetail> users_ = new ArrayList<RankDetail>();
		private List<String> favourme_ = new ArrayList<String>();
		private List<Mail> mails_ = new ArrayList<Mail>();
		private int code_;
		/**
		 * -1 means not yet computed; getSerializedSize stores its total here and returns it on
		 * later calls.
		 */
		private int memoizedSerializedSize = -1;

		private PetRank() {
		}

		public static PetRank getDefaultInstance() {
			return defaultInstance;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * mergeFrom appends this message's lists to the new builder's empty ones, so the copy
		 * starts with the same entries and code.
		 */
		public Builder toBuilder() {
			return newBuilder().mergeFrom(this);
		}

		public PetRank getDefaultInstanceForType() {
			return defaultInstance;
		}

		public Parser<PetRank> getParserForType() {
			return PARSER;
		}

		/**
		 * No field is required, so every instance counts as initialised.
		 */
		public final boolean isInitialized() {
			return true;
		}

		public List<RankDetail> getUsersList() {
			return users_;
		}

		public int getUsersCount() {
			return users_.size();
		}

		public RankDetail getUsers(int index) {
			return users_.get(index);
		}

		public List<String> getFavourmeList() {
			return favourme_;
		}

		public int getMailsCount() {
			return mails_.size();
		}

		public Mail getMails(int index) {
			return mails_.get(index);
		}

		/**
		 * Writes users, favourme, mails and code in field-number order; code 0 is not written, so
		 * a reader can't tell it from an absent code.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			for (RankDetail user : users_) {
				output.writeMessage(1, user);
			}
			for (String id : favourme_) {
				output.writeString(2, id);
			}
			for (Mail mail : mails_) {
				output.writeMessage(3, mail);
			}
			if (code_ != 0) {
				output.writeUInt32(4, code_);
			}
		}

		/**
		 * Sums the encoded size of every entry using the same field numbers and the same code-0
		 * skip as writeTo, so the two totals agree.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			// Reusing the cached value holds because a built message's lists can't change and no
			// builder still writes into it after buildPartial.
			if (size != -1) return size;

			size = 0;
			for (RankDetail user : users_) {
				size += CodedOutputStream.computeMessageSize(1, user);
			}
			for (String id : favourme_) {
				size += CodedOutputStream.computeStringSize(2, id);
			}
			for (Mail mail : mails_) {
				size += CodedOutputStream.computeMessageSize(3, mail);
			}
			if (code_ != 0) {
				size += CodedOutputStream.computeUInt32Size(4, code_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Fills one message; buildPartial hands it over and starts a new one.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<PetRank, Builder> {
			/**
			 * The message being filled; every add and set writes straight into it.
			 */
			private PetRank result = new PetRank();

			private Builder() {
			}

			public PetRank getDefaultInstanceForType() {
				return defaultInstance;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Same as buildPartial, since no field is required.
			 */
			public PetRank build() {
				return buildPartial();
			}

			public PetRank buildPartial() {
				PetRank built = result;
				// Wrapping the lists freezes the handed-over message: any later add to one of them
				// throws UnsupportedOperationException.
				built.users_ = Collections.unmodifiableList(built.users_);
				built.favourme_ = Collections.unmodifiableList(built.favourme_);
				built.mails_ = Collections.unmodifiableList(built.mails_);
				// The new result lets this builder go on adding without touching the message just
				// returned.
				result = new PetRank();
				return built;
			}

			/**
			 * Lists are appended, not replaced: merging a message with two users into a builder
			 * holding one leaves three. The code is copied only when it is non-zero.
			 */
			public Builder mergeFrom(PetRank other) {
				result.users_.addAll(other.users_);
				result.favourme_.addAll(other.favourme_);
				result.mails_.addAll(other.mails_);
				if (other.code_ != 0) {
					result.code_ = other.code_;
				}
				return this;
			}

			/**
			 * Reads tags until the stream ends or an end-group tag arrives. Each tag is the field
			 * number shifted left three bits plus the wire type. Field 1, a length-delimited
			 * message, gives 1×8+2 = 10; field 4, a varint, gives 4×8+0 = 32.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
						// readTag returns 0 at the end of the input, which ends this message.
						case 0:
							return this;
						case 10:
							addUsers(input.readMessage(RankDetail.PARSER, extensionRegistry));
							break;
						case 18:
							addFavourme(input.readString());
							break;
						case 26:
							addMails(input.readMessage(Mail.PARSER, extensionRegistry));
							break;
						case 32:
							// A uint32 above 2147483647 is kept as a negative int.
							setCode(input.readUInt32());
							break;
						default:
							// Unknown fields are skipped and dropped; skipField returns false on
							// an end-group tag, which ends the message.
							if (!input.skipField(tag)) return this;
					}
				}
			}

			public Builder addUsers(RankDetail value) {
				result.users_.add(value);
				return this;
			}

			public Builder addFavourme(String value) {
				result.favourme_.add(value);
				return this;
			}

			public Builder addMails(Mail value) {
				result.mails_.add(value);
				return this;
			}

			public Builder setCode(int value) {
				result.code_ = value;
				return this;
			}
		}

		public static final class RankDetail extends GeneratedMessageLite {
			public static Parser<RankDetail> PARSER = new AbstractParser<RankDetail>() {
				public RankDetail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return parse(newBuilder(), input, extensionRegistry);
				}
			};
			/**
			 * Made directly rather than through a builder: with no lists there is nothing to
			 * freeze.
			 */
			private static final RankDetail defaultInstance = new RankDetail();
			private String objId_ = "";
			private String name_ = "";
			private int level_;
			private int likers_;
			private int tinct_;
			private long faceId_;
			private int memoizedSerializedSize = -1;

			private RankDetail() {
			}

			public static RankDetail getDefaultInstance() {
				return defaultInstance;
			}

			public static Builder newBuilder() {
				return new Builder();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public Builder toBuilder() {
				return newBuilder().mergeFrom(this);
			}

			public RankDetail getDefaultInstanceForType() {
				return defaultInstance;
			}

			public Parser<RankDetail> getParserForType() {
				return PARSER;
			}

			public final boolean isInitialized() {
				return true;
			}

			public String getObjId() {
				return objId_;
			}

			public String getName() {
				return name_;
			}

			public int getLevel() {
				return level_;
			}

			public int getLikers() {
				return likers_;
			}

			/**
			 * Pet colour as RGB888.
			 */
			public int getTinct() {
				return tinct_;
			}

			/**
			 * Facebook user id, 0 for none.
			 */
			public long getFaceId() {
				return faceId_;
			}

			/**
			 * Each field equal to its default, empty string or 0, is skipped. An objId of "abc"
			 * takes 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
			 */
			public void writeTo(CodedOutputStream output) throws IOException {
				if (objId_.length() != 0) output.writeString(1, objId_);
				if (name_.length() != 0) output.writeString(2, name_);
				// A negative int32 is written as a ten-byte varint, so negative levels cost more
				// bytes than positive ones.
				if (level_ != 0) output.writeInt32(3, level_);
				if (likers_ != 0) output.writeInt32(4, likers_);
				if (tinct_ != 0) output.writeInt32(5, tinct_);
				if (faceId_ != 0) output.writeInt64(6, faceId_);
			}

			/**
			 * Mirrors writeTo field by field; a level of 5 adds 2 bytes, one for tag 24 and one
			 * for the value.
			 */
			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1) return size;

				size = 0;
				if (objId_.length() != 0) size += CodedOutputStream.computeStringSize(1, objId_);
				if (name_.length() != 0) size += CodedOutputStream.computeStringSize(2, name_);
				if (level_ != 0) size += CodedOutputStream.computeInt32Size(3, level_);
				if (likers_ != 0) size += CodedOutputStream.computeInt32Size(4, likers_);
				if (tinct_ != 0) size += CodedOutputStream.computeInt32Size(5, tinct_);
				if (faceId_ != 0) size += CodedOutputStream.computeInt64Size(6, faceId_);
				memoizedSerializedSize = size;
				return size;
			}

			public static final class Builder extends GeneratedMessageLite.Builder<RankDetail, Builder> {
				private RankDetail result = new RankDetail();

				private Builder() {
				}

				public RankDetail getDefaultInstanceForType() {
					return defaultInstance;
				}

				public final boolean isInitialized() {
					return true;
				}

				public RankDetail build() {
					return buildPartial();
				}

				/**
				 * Unlike PetRank's builder, nothing is wrapped here, since RankDetail has only
				 * scalar and string fields; the fresh result keeps later setter calls off the
				 * returned message.
				 */
				public RankDetail buildPartial() {
					RankDetail built = result;
					result = new RankDetail();
					return built;
				}

				/**
				 * Copies only the fields of other that differ from their defaults, so an empty
				 * name or a zero level in other leaves this builder's value as it is.
				 */
				public Builder mergeFrom(RankDetail other) {
					if (other.objId_.length() != 0) setObjId(other.objId_);
					if (other.name_.length() != 0) setName(other.name_);
					if (other.level_ != 0) setLevel(other.level_);
					if (other.likers_ != 0) setLikers(other.likers_);
					if (other.tinct_ != 0) setTinct(other.tinct_);
					if (other.faceId_ != 0) setFaceId(other.faceId_);
					return this;
				}

				/**
				 * Tags are the field number times 8 plus the wire type: strings 1 and 2 give 10
				 * and 18, and varints 3 to 6 give 24, 32, 40 and 48.
				 */
				public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
					while (true) {
						int tag = input.readTag();
						switch (tag) {
							case 0:
								return this;
							case 10:
								setObjId(input.readString());
								break;
							case 18:
								setName(input.readString());
								break;
							case 24:
								setLevel(input.readInt32());
								break;
							case 32:
								setLikers(input.readInt32());
								break;
							case 40:
								setTinct(input.readInt32());
								break;
							case 48:
								setFaceId(input.readInt64());
								break;
							default:
								if (!input.skipField(tag)) return this;
						}
					}
				}

				public Builder setObjId(String value) {
					result.objId_ = value;
					return this;
				}

				public Builder setName(String value) {
					result.name_ = value;
					return this;
				}

				public Builder setLevel(int value) {
					result.level_ = value;
					return this;
				}

				public Builder setLikers(int value) {
					result.likers_ = value;
					return this;
				}

				public Builder setTinct(int value) {
					result.tinct_ = value;
					return this;
				}

				public Builder setFaceId(long value) {
					result.faceId_ = value;
					return this;
				}
			}
		}

		/**
		 * Follows the RankDetail pattern with two string fields, objId and customMesg, read as
		 * tags 10 and 18.
		 */
		public static final class Mail extends GeneratedMessageLite {
			public static Parser<Mail> PARSER = new AbstractParser<Mail>() {
				public Mail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
					return parse(newBuilder(), input, extensionRegistry);
				}
			};
			private static final Mail defaultInstance = new Mail();
			private String objId_ = "";
			private String customMesg_ = "";
			private int memoizedSerializedSize = -1;

			private Mail() {
			}

			public static Mail getDefaultInstance() {
				return defaultInstance;
			}

			public static Builder newBuilder() {
				return new Builder();
			}

			public Builder newBuilderForType() {
				return newBuilder();
			}

			public Builder toBuilder() {
				return newBuilder().mergeFrom(this);
			}

			public Mail getDefaultInstanceForType() {
				return defaultInstance;
			}

			public Parser<Mail> getParserForType() {
				return PARSER;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Sender's objId.
			 */
			public String getObjId() {
				return objId_;
			}

			/**
			 * The MsgData packet.
			 */
			public String getCustomMesg() {
				return customMesg_;
			}

			/**
			 * An empty string is not written, so empty and absent read back the same.
			 */
			public void writeTo(CodedOutputStream output) throws IOException {
				if (objId_.length() != 0) output.writeString(1, objId_);
				if (customMesg_.length() != 0) output.writeString(2, customMesg_);
			}

			/**
			 * Cached like the other messages; the value is fixed once the builder has handed the
			 * message over.
			 */
			public int getSerializedSize() {
				int size = memoizedSerializedSize;
				if (size != -1) return size;

				size = 0;
				if (objId_.length() != 0) size += CodedOutputStream.computeStringSize(1, objId_);
				if (customMesg_.length() != 0) size += CodedOutputStream.computeStringSize(2, customMesg_);
				memoizedSerializedSize = size;
				return size;
			}

			public static final class Builder extends GeneratedMessageLite.Builder<Mail, Builder> {
				private Mail result = new Mail();

				private Builder() {
				}

				public Mail getDefaultInstanceForType() {
					return defaultInstance;
				}

				public final boolean isInitialized() {
					return true;
				}

				public Mail build() {
					return buildPartial();
				}

				public Mail buildPartial() {
					Mail built = result;
					result = new Mail();
					return built;
				}

				/**
				 * Only the non-empty strings of other overwrite this builder's values.
				 */
				public Builder mergeFrom(Mail other) {
					if (other.objId_.length() != 0) setObjId(other.objId_);
					if (other.customMesg_.length() != 0) setCustomMesg(other.customMesg_);
					return this;
				}

				public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
					while (true) {
						int tag = input.readTag();
						switch (tag) {
							case 0:
								return this;
							case 10:
								setObjId(input.readString());
								break;
							case 18:
								setCustomMesg(input.readString());
								break;
							default:
								// Unknown fields are skipped; an end-group tag ends the message.
								if (!input.skipField(tag)) return this;
						}
					}
				}

				public Builder setObjId(String value) {
					result.objId_ = value;
					return this;
				}

				public Builder setCustomMesg(String value) {
					result.customMesg_ = value;
					return this;
				}
			}
		}
	}
}
