package graphml.serializers;

/**
 * Bound under this class on input: the model with the given name, or null.
 */
public interface ModelProvider extends ResourceProvider {
}
