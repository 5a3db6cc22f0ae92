/*
 * Mirrors ProtoMessage field for field, with width as field 1, height as field 2 and unknown
 * fields kept. It pairs with a ProtoBuilder of type 1 and has its own PARSER and DEFAULT_INSTANCE.
 * ProtoCompositeBuilder uses it for its body, footer, sidebar and extra slots, and merges two set
 * instances through newBuilderFrom.
 */
package app.proto;

import com.google.android.gms.internal.ads.k1_2;

import d5.a_2;

import j5.d_2;
import j5.e_2;
import j5.f_2;
import j5.j;
import j5.o_2;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class ProtoMessageVariant extends o_2 {
    public static final ProtoMessageVariant DEFAULT_INSTANCE;
    public static final a_2 PARSER;
    /**
     * Three states are cached here: -1 not yet checked, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    /**
     * The size from c is stored once and returned unchanged on later calls.
     */
    public int memoizedSize;
    public e_2 unknownFields;
    public int bitField;
    public int width;
    public int height;

    static {
        a_2 parserFactory = new a_2(25);
        PARSER = parserFactory;
        // Compared by identity in mergeFromVariant and in the composite merge, both of which treat
        // it as nothing to merge.
        ProtoMessageVariant protoMessageVariant = new ProtoMessageVariant();
        DEFAULT_INSTANCE = protoMessageVariant;
        protoMessageVariant.width = 0;
        protoMessageVariant.height = 0;
    }

    public ProtoMessageVariant() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = e_2.b;
    }

    /**
     * Returns a type-1 builder holding this message's set fields and unknown fields, ready for
     * mergeFromVariant of a second message.
     */
    public static ProtoBuilder newBuilderFrom(ProtoMessageVariant protoMessageVariant) {
        ProtoBuilder protoBuilder = new ProtoBuilder(1);
        protoBuilder.mergeFromVariant(protoMessageVariant);
        return protoBuilder;
    }

    @Override
    public final boolean b() {
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        // No field is checked, so an unknown state ends as true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int c() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Example: with only bit 1 set and width 3, the size is k1_2.h(1, 3) plus
        // unknownFields.size(), and height is not counted.
        int fieldsSize = (this.bitField & 1) == 1 ? k1_2.h(1, this.width) : 0;
        if ((this.bitField & 2) == 2) {
            fieldsSize += k1_2.h(2, this.height);
        }
        int size = this.unknownFields.size() + fieldsSize;
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final j d() {
        return new ProtoBuilder(1);
    }

    @Override
    public final j e() {
        // Unlike d, which gives an empty builder, this one is prefilled through newBuilderFrom.
        return newBuilderFrom(this);
    }

    @Override
    public final void f(k1_2 codedOutput) {
        // c runs before writing so that memoizedSize is filled.
        c();
        if ((this.bitField & 1) == 1) {
            codedOutput.I(1, this.width);
        }
        if ((this.bitField & 2) == 2) {
            codedOutput.I(2, this.height);
        }
        codedOutput.N(this.unknownFields);
    }

    public ProtoMessageVariant(ProtoBuilder protoBuilder) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        // The builder's b becomes this message's unknownFields. Field values are copied afterwards
        // by buildPartialVariant.
        this.unknownFields = protoBuilder.b;
    }

    public ProtoMessageVariant(f_2 codedInput) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        try {
            boolean done = false;
            this.width = 0;
            this.height = 0;
            d_2 unknownFieldsOutput = new d_2();
            k1_2 output = k1_2.v(unknownFieldsOutput, 1);
            while (!done) {
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        int readTag = codedInput.n();
                        if (readTag != 0) {
                            // Tags 8 and 16 are the varint keys of fields 1 and 2. Reading either
                            // one again replaces the earlier value and sets its bit.
                            if (readTag == 8) {
                                this.bitField |= 1;
                                this.width = codedInput.k();
                                continue;
                            }
                            if (readTag == 16) {
                                this.bitField |= 2;
                                this.height = codedInput.k();
                                continue;
                            }
                            // Other nonzero tags are offered to q with output. If q returns false,
                            // or the tag is 0, parsing stops.
                            if (codedInput.q(readTag, output)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Attaching this to the exception lets ProtoBuilder.d merge the fields
                        // parsed before the error.
                        e.b = this;
                        throw e;
                    } catch (IOException e2) {
                        // Any IOException becomes an InvalidProtocolBufferException with the same
                        // message text and the same partial message attached.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                        invalidProtocolBufferException.b = this;
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        output.t();
                    } catch (IOException unused) {
                    } finally {
                        // unknownFields is filled before the rethrow. An IOException from t is
                        // swallowed, so it cannot replace the original error.
                        this.unknownFields = unknownFieldsOutput.d();
                    }
                    throw th;
                }
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                output.t();
            } catch (IOException unused2) {
            } finally {
                this.unknownFields = unknownFieldsOutput.d();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
