package app.serialization;

import descriptors.ValueDescriptor;

import encoding.ValueDecoder;
import encoding.ValueEncoder;

/**
 * Reads and writes one value type; getDescriptor describes the shape both directions use.
 */
public interface ValueSerializer {
    Object deserialize(ValueDecoder decoder);

    ValueDescriptor getDescriptor();

    void serialize(ValueEncoder encoder, Object value);
}
