package graphml.serializers;

/**
 * Bound under this class on input: the shape with the given name, or null.
 */
public interface ShapeProvider extends ResourceProvider {
}
