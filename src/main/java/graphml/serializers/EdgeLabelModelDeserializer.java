package graphml.serializers;

/**
 * Reads the element EdgeLabelModelSerializer writes; the codec does both.
 */
class EdgeLabelModelDeserializer extends EdgeLabelModelSerializer {
}
