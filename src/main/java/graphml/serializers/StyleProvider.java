package graphml.serializers;

/**
 * Bound under this class on input: the style with the given name, or null.
 */
public interface StyleProvider extends ResourceProvider {
}
