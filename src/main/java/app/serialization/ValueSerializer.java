/*
 * Serializer contract: serialize writes a value to a kotlinx Encoder, deserialize reads one from a
 * Decoder, and getDescriptor describes its shape.
 */
package app.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface ValueSerializer {
    Object deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object value);
}
