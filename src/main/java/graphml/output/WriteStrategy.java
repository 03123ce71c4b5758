package graphml.output;

/**
 * Bound under this class, it decides which items ContentWriter writes.
 */
public interface WriteStrategy {

  boolean accept(Object item);
}
