package graphml.serializers;

/**
 * Bound under this class on output: the id written for an object, the same on each call.
 */
public interface IdStrategy {

  String getId(Object o);
}
