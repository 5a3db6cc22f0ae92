/*
 * Accumulates a composite message with five sub-messages, a ProtoMessage header and four
 * ProtoMessageVariant fields, and turns it into a ProtoComposite. bitField bits 1, 2, 4, 8 and 16
 * mark header, body, footer, sidebar and extra as set. mergeFrom merges a sub-message field by
 * field when both sides already have it, and otherwise takes the incoming one as it is.
 * buildPartial copies all five references and the set bits into a new ProtoComposite.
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

public final class ProtoCompositeBuilder extends j implements u_2 {
    public int bitField;
    public ProtoMessageVariant body;
    public ProtoMessageVariant extra;
    public ProtoMessage header;
    public ProtoMessageVariant footer;
    public ProtoMessageVariant sidebar;

    /**
     * Seeds every sub-message with its shared default instance and bitField 0, so the merge and
     * build paths never see a null field from a builder made here.
     */
    public static ProtoCompositeBuilder newInstance() {
        ProtoCompositeBuilder protoCompositeBuilder = new ProtoCompositeBuilder();
        protoCompositeBuilder.header = ProtoMessage.DEFAULT_INSTANCE;
        ProtoMessageVariant protoMessageVariant = ProtoMessageVariant.DEFAULT_INSTANCE;
        protoCompositeBuilder.body = protoMessageVariant;
        protoCompositeBuilder.footer = protoMessageVariant;
        protoCompositeBuilder.sidebar = protoMessageVariant;
        protoCompositeBuilder.extra = protoMessageVariant;
        return protoCompositeBuilder;
    }

    @Override
    public final b_2 c() {
        ProtoComposite buildPartial;
        buildPartial = buildPartial();
        // A false b throws UninitializedMessageException instead of returning the composite.
        if (buildPartial.b()) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public final Object clone() {
        ProtoCompositeBuilder newInstance = newInstance();
        // Cloning round-trips through buildPartial. The new builder starts with bitField 0, so it
        // takes each set sub-message by reference.
        newInstance.mergeFrom(buildPartial());
        return newInstance;
    }

    @Override
    public final j d(f_2 codedInput, h_2 extensionRegistry) throws InvalidProtocolBufferException {
        ProtoComposite partial = null;
        ProtoComposite protoComposite;
        try {
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                ProtoComposite.PARSER.getClass();
                protoComposite = new ProtoComposite(codedInput, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Whatever message the exception carries in b is merged before the rethrow, so
                // fields parsed before a failure are kept.
                partial = (ProtoComposite) e.b;
                throw e;
            }
        } catch (Throwable th) {
            if (partial != null) {
                mergeFrom(partial);
            }
            throw th;
        }
        mergeFrom(protoComposite);
        return this;
    }

    @Override
    public final j e(o_2 messageLite) {
        mergeFrom((ProtoComposite) messageLite);
        return this;
    }

    public final ProtoComposite buildPartial() {
        ProtoComposite protoComposite = new ProtoComposite(this);
        int i = this.bitField;
        // Every sub-message reference is copied even when its bit is clear, and only the bits
        // decide which fields count as set. For example, bitField 5 marks header and footer.
        int i2 = (i & 1) == 1 ? 1 : 0;
        protoComposite.header = this.header;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        protoComposite.body = this.body;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        protoComposite.footer = this.footer;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        protoComposite.sidebar = this.sidebar;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        protoComposite.extra = this.extra;
        protoComposite.bitField = i2;
        return protoComposite;
    }

    public final void mergeFrom(ProtoComposite protoComposite) {
        // Merging the shared default composite returns at once and leaves this builder as it was.
        if (protoComposite == ProtoComposite.DEFAULT_INSTANCE) {
            return;
        }
        if ((protoComposite.bitField & 1) == 1) {
            ProtoMessage incoming = protoComposite.header;
            ProtoMessage current;
            // A field is merged field by field only when this builder already has it set and it is
            // not the default instance. For example, a current header with width 4, merged with an
            // incoming header that sets only height 6, yields width 4 and height 6.
            if ((this.bitField & 1) == 1 && (current = this.header) != ProtoMessage.DEFAULT_INSTANCE) {
                ProtoBuilder protoBuilder = new ProtoBuilder(0);
                protoBuilder.mergeFrom(current);
                protoBuilder.mergeFrom(incoming);
                this.header = protoBuilder.buildPartial();
            } else {
                // Otherwise the incoming header is stored by reference, replacing any unset or
                // default value.
                this.header = incoming;
            }
            this.bitField |= 1;
        }
        if ((protoComposite.bitField & 2) == 2) {
            ProtoMessageVariant incoming = protoComposite.body;
            ProtoMessageVariant current;
            if ((this.bitField & 2) == 2 && (current = this.body) != ProtoMessageVariant.DEFAULT_INSTANCE) {
                // newBuilderFrom gives a type-1 builder already holding current, so only the
                // incoming variant still needs merging.
                ProtoBuilder protoBuilder = ProtoMessageVariant.newBuilderFrom(current);
                protoBuilder.mergeFromVariant(incoming);
                this.body = protoBuilder.buildPartialVariant();
            } else {
                this.body = incoming;
            }
            this.bitField |= 2;
        }
        if ((protoComposite.bitField & 4) == 4) {
            ProtoMessageVariant incoming = protoComposite.footer;
            ProtoMessageVariant current;
            if ((this.bitField & 4) == 4 && (current = this.footer) != ProtoMessageVariant.DEFAULT_INSTANCE) {
                ProtoBuilder protoBuilder = ProtoMessageVariant.newBuilderFrom(current);
                protoBuilder.mergeFromVariant(incoming);
                this.footer = protoBuilder.buildPartialVariant();
            } else {
                this.footer = incoming;
            }
            this.bitField |= 4;
        }
        if ((protoComposite.bitField & 8) == 8) {
            ProtoMessageVariant incoming = protoComposite.sidebar;
            ProtoMessageVariant current;
            if ((this.bitField & 8) == 8 && (current = this.sidebar) != ProtoMessageVariant.DEFAULT_INSTANCE) {
                ProtoBuilder protoBuilder = ProtoMessageVariant.newBuilderFrom(current);
                protoBuilder.mergeFromVariant(incoming);
                this.sidebar = protoBuilder.buildPartialVariant();
            } else {
                this.sidebar = incoming;
            }
            this.bitField |= 8;
        }
        if ((protoComposite.bitField & 16) == 16) {
            ProtoMessageVariant incoming = protoComposite.extra;
            ProtoMessageVariant current;
            if ((this.bitField & 16) == 16 && (current = this.extra) != ProtoMessageVariant.DEFAULT_INSTANCE) {
                ProtoBuilder protoBuilder = ProtoMessageVariant.newBuilderFrom(current);
                protoBuilder.mergeFromVariant(incoming);
                this.extra = protoBuilder.buildPartialVariant();
            } else {
                this.extra = incoming;
            }
            this.bitField |= 16;
        }
        // Unknown fields are combined into b after all five sub-messages, even when none of them
        // was set.
        this.b = this.b.h(protoComposite.unknownFields);
    }
}
