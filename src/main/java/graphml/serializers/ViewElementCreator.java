package graphml.serializers;

import graphml.input.GraphElementCreator;

/**
 * Creates plain nodes and edges; a Table makes their realizers on first use.
 */
class ViewElementCreator implements GraphElementCreator {
}
