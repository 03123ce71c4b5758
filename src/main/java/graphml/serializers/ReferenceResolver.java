package graphml.serializers;

import graphml.input.DeserializationEvent;
import graphml.input.GraphMLParseException;
import graphml.input.NodeUtil;
import graphml.input.ObjectDeserializer;
import graphml.input.ParseContext;

import java.util.HashMap;

import org.w3c.dom.Node;

/**
 * Resolves references to DOM nodes that have been registered
 * under an id.
 */
class ReferenceResolver implements ReferenceLookup
{
  /**
   * Maps each id to its ReferenceEntry. A later registration under the same id replaces the
   * earlier entry.
   */
  private HashMap entries = new HashMap();

  /**
   * Resolves a <code>Reference</code> object that has been previously
   * registered for a certain id.
   * The <code>deserializationType</code> will be used to convert the
   * node object result of the resolving process to an object of
   * the specified type.
   *
   * @param id                  the id of the object to be resolved
   * @param deserializer        the {@link ObjectDeserializer} that is
   *                            responsible for the referenced object.
   * @param deserializationType the desired target <code>Class</code>
   *                            to which the referenced object shall be cast.
   * @param context             the context in which the current GraphML input
   *                            process is set up.
   * @return the resolved <code>Reference</code> key as Object.
   * @throws GraphMLParseException if the reference could not be resolved to an object
   */
  public Object resolve(
      final String id,
      final ObjectDeserializer deserializer,
      final Class deserializationType,
      final ParseContext context) throws GraphMLParseException
  {
    // An id that was never registered resolves to null instead of throwing.
    ReferenceEntry e = (ReferenceEntry)this.entries.get(id);
    // An entry that is already resolved returns its stored value, so each node is deserialized at
    // most once.
    if (e != null && !e.isResolved()) {
      Node node = NodeUtil.normalize(e.getNode());
      if (node != null)
      {
        if (deserializer != null)
        {
          DeserializationEvent adapter = new DeserializationEvent(this,context,node,deserializationType);
          deserializer.deserialize(adapter);
          // An unhandled node still marks the entry resolved below, so it keeps its previous value
          // and is not deserialized again.
          if (adapter.isHandled())
          {
            e.setValue(adapter.getResult());
          }
        }
        else // let the context deserialize the node
        {
          e.setValue(context.deserialize(context,node,deserializationType));
        }

        e.setResolved(true);
      }
      else
      {
        // When normalizing yields no node, the entry stays unresolved, so a later call tries
        // again.
        e.setValue(null);
      }
    }
    return e == null ? null : e.getValue();
  }

  /**
   * Registers a node object as referenced object with the specified id.
   *
   * @param id              the id for which the referenced node object is registered.
   * @param referencedObject an element object as Node that will be the target of the
   *                        reference.
   */
  public void register(final String id, final Node referencedObject) {
    ReferenceEntry e = new ReferenceEntry();
    e.setNode(referencedObject);
    // Any value already resolved for this id is discarded along with the old entry.
    this.entries.put(id, e);
  }
}
