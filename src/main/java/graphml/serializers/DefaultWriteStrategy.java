package graphml.serializers;

import graphml.output.WriteStrategy;

/**
 * Writes every item but null.
 */
class DefaultWriteStrategy implements WriteStrategy {

  public boolean accept(Object item) {
    return item != null;
  }
}
