package graphml.serializers;

/**
 * Bound under this class on input: the resource with the given name, or null.
 */
public interface ResourceProvider {

  Object get(String name);
}
