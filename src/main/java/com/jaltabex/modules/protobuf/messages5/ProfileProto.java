/*
 * Defines a protobuf-lite message with a nickname string (field 1), an avatar sub-message of type
 * ImageProto.Extra (field 2) and a signature string (field 3). The Builder's setters call
 * copyOnWrite and then Profile's private setters, which reject null. Parsing, merging and parser
 * creation go through dynamicMethod, while writeTo and getSerializedSize skip defaults under the
 * same tests. The parse loop handles each known tag with an early continue, so only a zero tag or
 * an unskippable tag reaches the code that stops it.
 */
package com.jaltabex.modules.protobuf.messages5;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.jaltabex.modules.protobuf.detail.ImageProto;

import java.io.IOException;

public final class ProfileProto {
  public ProfileProto() {
  }

  public interface ProfileOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class Profile extends GeneratedMessageLite<Profile, Profile.Builder>
      implements ProfileOrBuilder {
    private static final Profile DEFAULT_INSTANCE = new Profile();
    private static volatile Parser<Profile> PARSER;
    /**
     * Set by field initializers, so the default instance and every new one start with empty
     * strings, which count as unset.
     */
    private String nickname = "";
    /**
     * Null until set; getAvatar substitutes the default Extra, but writeTo and getSerializedSize
     * test the raw field.
     */
    private ImageProto.Extra avatar;
    private String signature = "";

    private Profile() {
    }

    public String getNickname() {
      return this.nickname;
    }

    public ImageProto.Extra getAvatar() {
      return this.avatar == null ? ImageProto.Extra.getDefaultInstance() : this.avatar;
    }

    public String getSignature() {
      return this.signature;
    }

    private void setAvatar(ImageProto.Extra value) {
      // Private; reached only through the Builder after copyOnWrite. Null throws rather than
      // clearing the field.
      if (value == null) {
        throw new NullPointerException();
      } else {
        this.avatar = value;
      }
    }

    private void setNickname(String value) {
      if (value == null) {
        throw new NullPointerException();
      } else {
        this.nickname = value;
      }
    }

    private void setSignature(String value) {
      if (value == null) {
        throw new NullPointerException();
      } else {
        this.signature = value;
      }
    }

    public static Builder newBuilder() {
      // toBuilder on the default instance reaches the NEW_BUILDER case, so the Builder starts from
      // an empty Profile.
      return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder());
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      // Default values add no bytes; a non-null avatar is written even when empty, as tag plus
      // zero length.
      if (!this.nickname.isEmpty()) {
        output.writeString(1, this.getNickname());
      }

      if (this.avatar != null) {
        output.writeMessage(2, this.getAvatar());
      }

      if (!this.signature.isEmpty()) {
        output.writeString(3, this.getSignature());
      }

    }

    public int getSerializedSize() {
      // -1 means not yet cached. Example: nickname "Bo" and signature "x" give (1 + 1 + 2) + (1 +
      // 1 + 1) = 7.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      } else {
        size = 0;
        if (!this.nickname.isEmpty()) {
          size = 0 + CodedOutputStream.computeStringSize(1, this.getNickname());
        }

        if (this.avatar != null) {
          size += CodedOutputStream.computeMessageSize(2, this.getAvatar());
        }

        if (!this.signature.isEmpty()) {
          size += CodedOutputStream.computeStringSize(3, this.getSignature());
        }

        this.memoizedSerializedSize = size;
        return size;
      }
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Profile();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT:
          Visitor v = (Visitor) arg0;
          Profile other = (Profile) arg1;
          // Strings count as set only when non-empty; under a merge visitor a non-empty value from
          // other replaces this one.
          this.nickname = v.visitString(this.nickname.isEmpty() ^ true, this.nickname, other.nickname.isEmpty() ^ true, other.nickname);
          this.avatar = (ImageProto.Extra) v.visitMessage(this.avatar, other.avatar);
          this.signature = v.visitString(this.signature.isEmpty() ^ true, this.signature, other.signature.isEmpty() ^ true, other.signature);
          MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
          return this;
        case MERGE_FROM_STREAM:
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;

          // tag = (field number << 3) | wire type; 0 marks the end of input
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                // 10, 18 and 26 are fields 1, 2 and 3, all length-delimited.
                if (tag == 10) {
                  this.nickname = input.readStringRequireUtf8();
                  continue;
                }

                ImageProto.Extra.Builder subBuilder;
                if (tag == 18) {
                  subBuilder = null;
                  // A second field 2 merges into the avatar already read: the old value is kept in
                  // a builder and the new one merged on top, so later fields win.
                  if (this.avatar != null) {
                    subBuilder = this.avatar.toBuilder();
                  }

                  this.avatar = (ImageProto.Extra) input.readMessage(ImageProto.Extra.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(this.avatar);
                    this.avatar = (ImageProto.Extra) subBuilder.buildPartial();
                  }
                  continue;
                }

                if (tag == 26) {
                  this.signature = input.readStringRequireUtf8();
                  continue;
                }

                // Unknown fields are skipped and dropped; false means an end-group tag, so the
                // loop stops.
                if (input.skipField(tag)) {
                  continue;
                }

                done = true;
                break;
              }

              // Only a zero tag gets here; every other path continues or breaks out of the loop
              // first.
              done = true;
            } catch (InvalidProtocolBufferException e) {
              // Failures leave as RuntimeException carrying the partly filled Profile.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
          }
          break;
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          // Double-checked creation of the shared parser on the volatile field.
          if (PARSER == null) {
            synchronized (Profile.class) {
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

    static {
      // Freezes the shared default before any builder or parser uses it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Profile, Builder> implements ProfileOrBuilder {
      private Builder() {
        super(Profile.DEFAULT_INSTANCE);
      }

      public Builder setAvatar(ImageProto.Extra value) {
        // copyOnWrite gives this builder its own instance before it is changed, so an already
        // built Profile stays as it was.
        copyOnWrite();
        ((Profile) instance).setAvatar(value);
        return this;
      }


      public Builder setNickname(String value) {
        copyOnWrite();
        ((Profile) instance).setNickname(value);
        return this;
      }
      public Builder setSignature(String value) {
        copyOnWrite();
        ((Profile) instance).setSignature(value);
        return this;
      }
    }
  }
}
