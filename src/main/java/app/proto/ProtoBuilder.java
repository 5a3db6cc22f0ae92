/*
 * Builds and merges two small messages, ProtoMessage and ProtoMessageVariant, from one class. The
 * final type field picks which one the overridden methods target: 0 for ProtoMessage, any other
 * value for the variant. Values accumulate in id and count, and bitField records which were set.
 * buildPartial or buildPartialVariant copies them into a new message, and mergeFrom or
 * mergeFromVariant copies set fields back in from a message. Parsing through d reads a whole
 * message and merges it, and it also merges whatever was read before a parse failure.
 */
package app.proto;

import j5.b_2;
import j5.f_2;
import j5.h_2;
import j5.j;
import j5.o_2;
import j5.u_2;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ProtoBuilder extends j implements u_2 {
    /**
     * Bit 1 marks id as set and bit 2 marks count as set. The merge methods set only these two
     * bits.
     */
    public int bitField;
    public int id;
    public int count;
    /**
     * Fixed at construction. c, clone, d and e branch on it, while the build and merge helpers
     * ignore it.
     */
    public final int type;

    public ProtoBuilder(int type) {
        this.type = type;
    }

    @Override
    public final b_2 c() {
        switch (this.type) {
            case 0:
                ProtoMessage buildPartial = buildPartial();
                // A false result from b raises UninitializedMessageException instead of returning
                // the message.
                if (buildPartial.b()) {
                    return buildPartial;
                }
                throw new UninitializedMessageException();
            default:
                ProtoMessageVariant buildPartialVariant = buildPartialVariant();
                if (buildPartialVariant.b()) {
                    return buildPartialVariant;
                }
                throw new UninitializedMessageException();
        }
    }

    @Override
    public final Object clone() {
        switch (this.type) {
            case 0:
                ProtoBuilder protoBuilder = new ProtoBuilder(0);
                // Cloning builds a message from the current values and merges it into a fresh
                // builder of the same type. Only set fields and the carried unknown-field data
                // reach the copy.
                protoBuilder.mergeFrom(buildPartial());
                return protoBuilder;
            default:
                ProtoBuilder protoBuilder2 = new ProtoBuilder(1);
                protoBuilder2.mergeFromVariant(buildPartialVariant());
                return protoBuilder2;
        }
    }

    @Override
    public final j d(f_2 codedInput, h_2 extensionRegistry) throws InvalidProtocolBufferException {
        switch (this.type) {
            case 0:
                {
                    ProtoMessage partial = null;
                    ProtoMessage protoMessage;
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            ProtoMessage.PARSER.getClass();
                            protoMessage = new ProtoMessage(codedInput);
                        } catch (InvalidProtocolBufferException e) {
                            // The parsing constructor stores its partly filled self in the
                            // exception's b before throwing, so the fields read before the failure
                            // are recovered here.
                            partial = (ProtoMessage) e.b;
                            throw e;
                        }
                    } catch (Throwable th) {
                        if (partial != null) {
                            // Merging the partial message before rethrowing leaves this builder
                            // holding the fields parsed up to the error.
                            mergeFrom(partial);
                        }
                        throw th;
                    }
                    mergeFrom(protoMessage);
                    return this;
                }
            default:
                {
                    ProtoMessageVariant partial = null;
                    ProtoMessageVariant protoMessageVariant;
                    try {
                        try {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            ProtoMessageVariant.PARSER.getClass();
                            protoMessageVariant = new ProtoMessageVariant(codedInput);
                        } catch (InvalidProtocolBufferException e2) {
                            partial = (ProtoMessageVariant) e2.b;
                            throw e2;
                        }
                    } catch (Throwable th2) {
                        if (partial != null) {
                            mergeFromVariant(partial);
                        }
                        throw th2;
                    }
                    mergeFromVariant(protoMessageVariant);
                    return this;
                }
        }
    }

    @Override
    public final j e(o_2 messageLite) {
        switch (this.type) {
            case 0:
                mergeFrom((ProtoMessage) messageLite);
                return this;
            default:
                mergeFromVariant((ProtoMessageVariant) messageLite);
                return this;
        }
    }

    public ProtoMessage buildPartial() {
        ProtoMessage protoMessage = new ProtoMessage(this);
        int i = this.bitField;
        // Example: bitField 3 with id 5 and count 7 gives a message with bitField 3, width 5 and
        // height 7. With bitField 2, width is still copied, but its bit stays clear, so
        // serialization skips it.
        int i2 = (i & 1) == 1 ? 1 : 0;
        protoMessage.width = this.id;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        protoMessage.height = this.count;
        protoMessage.bitField = i2;
        return protoMessage;
    }

    public ProtoMessageVariant buildPartialVariant() {
        ProtoMessageVariant protoMessageVariant = new ProtoMessageVariant(this);
        int i = this.bitField;
        int i2 = (i & 1) == 1 ? 1 : 0;
        protoMessageVariant.width = this.id;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        protoMessageVariant.height = this.count;
        protoMessageVariant.bitField = i2;
        return protoMessageVariant;
    }

    public void mergeFrom(ProtoMessage protoMessage) {
        // The shared default instance is skipped entirely, including its unknown fields.
        if (protoMessage == ProtoMessage.DEFAULT_INSTANCE) {
            return;
        }
        int i = protoMessage.bitField;
        if ((i & 1) == 1) {
            int i2 = protoMessage.width;
            // Only fields whose bit is set in the source overwrite this builder. For example, a
            // source with bitField 2 and height 9 leaves id as it is, sets count to 9 and sets bit
            // 2.
            this.bitField |= 1;
            this.id = i2;
        }
        if ((i & 2) == 2) {
            int i3 = protoMessage.height;
            this.bitField |= 2;
            this.count = i3;
        }
        // The source's unknownFields are combined into b through h, and b becomes the
        // unknownFields of the next built message.
        this.b = this.b.h(protoMessage.unknownFields);
    }

    public void mergeFromVariant(ProtoMessageVariant protoMessageVariant) {
        if (protoMessageVariant == ProtoMessageVariant.DEFAULT_INSTANCE) {
            return;
        }
        int i = protoMessageVariant.bitField;
        if ((i & 1) == 1) {
            int i2 = protoMessageVariant.width;
            this.bitField |= 1;
            this.id = i2;
        }
        if ((i & 2) == 2) {
            int i3 = protoMessageVariant.height;
            this.bitField |= 2;
            this.count = i3;
        }
        this.b = this.b.h(protoMessageVariant.unknownFields);
    }
}
