package graphml.serializers;

/**
 * Reads the element NodeLabelModelSerializer writes; the codec does both.
 */
class NodeLabelModelDeserializer extends NodeLabelModelSerializer {
}
