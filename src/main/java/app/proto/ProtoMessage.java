/*
 * Holds a message with two optional int fields, width as field 1 and height as field 2, plus
 * retained unknown fields. It is created empty as DEFAULT_INSTANCE, from a ProtoBuilder of type 0,
 * or by parsing coded input. bitField records which fields are present, and c and f size and write
 * only those.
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

public final class ProtoMessage extends o_2 {
    public static final ProtoMessage DEFAULT_INSTANCE;
    public static final a_2 PARSER;
    /**
     * -1 means not yet checked, 1 means initialized and 0 means not. b fills in 1 when the state
     * is unknown.
     */
    public byte memoizedIsInitialized;
    /**
     * Encoded size cached by c, -1 until first computed. After that it is returned as it is.
     */
    public int memoizedSize;
    public e_2 unknownFields;
    public int bitField;
    public int width;
    public int height;

    static {
        a_2 parserFactory = new a_2(24);
        PARSER = parserFactory;
        // The default instance has bitField 0, and merge code recognises it by identity as nothing
        // to merge.
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        protoMessage.width = 0;
        protoMessage.height = 0;
    }

    public ProtoMessage() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = e_2.b;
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
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int c() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Each present field adds k1_2.h of its number and value. The total plus
        // unknownFields.size() is cached, so later calls return it without recomputing.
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
        return new ProtoBuilder(0);
    }

    @Override
    public final j e() {
        // Unlike d, the builder returned here starts from this message's set fields and unknown
        // fields.
        ProtoBuilder protoBuilder = new ProtoBuilder(0);
        protoBuilder.mergeFrom(this);
        return protoBuilder;
    }

    @Override
    public final void f(k1_2 codedOutput) {
        // Computing the size first fills memoizedSize before anything is written.
        c();
        if ((this.bitField & 1) == 1) {
            codedOutput.I(1, this.width);
        }
        if ((this.bitField & 2) == 2) {
            codedOutput.I(2, this.height);
        }
        codedOutput.N(this.unknownFields);
    }

    public ProtoMessage(ProtoBuilder protoBuilder) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        // Only unknownFields come from the builder here. buildPartial sets width, height and
        // bitField right after.
        this.unknownFields = protoBuilder.b;
    }

    public ProtoMessage(f_2 codedInput) {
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
                            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), and tag 16 is field
                            // 2 (2 << 3 | 0). A repeated tag overwrites the earlier value.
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
                            // Any other tag goes to q together with output, which was built over
                            // unknownFieldsOutput. A zero tag or a false result from q ends the
                            // loop.
                            if (codedInput.q(readTag, output)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries this partly parsed message in b, so a builder can
                        // merge what was read.
                        e.b = this;
                        throw e;
                    } catch (IOException e2) {
                        // Plain I/O failures are wrapped the same way, keeping their message text.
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
                        // unknownFields is assigned even on failure, so the message attached to
                        // the exception still has the unknown fields gathered so far.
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
