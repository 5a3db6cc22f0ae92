package app.descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The element descriptors of a descriptor, in element order.
 */
class ElementDescriptorIterator(val descriptor: SerialDescriptor) : Iterator<SerialDescriptor> {
    private var elementsLeft = descriptor.elementsCount

    override fun hasNext(): Boolean = elementsLeft > 0

    /**
     * The index counts up from 0: with 3 elements, elementsLeft values 3, 2, 1 give indexes 0, 1,
     * 2.
     */
    override fun next(): SerialDescriptor = descriptor.getElementDescriptor(descriptor.elementsCount - (elementsLeft--))
}
