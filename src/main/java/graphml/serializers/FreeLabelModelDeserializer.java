package graphml.serializers;

/**
 * Reads the element FreeLabelModelSerializer writes; the codec does both.
 */
class FreeLabelModelDeserializer extends FreeLabelModelSerializer {
}
