/*
 * During GraphML input, this sets a NodeLabel's configuration from the element's configuration
 * attribute, after making sure the name exists in the shared configuration manager.
 */
package graphml.serializers;

import app.table.ConfigurationManager;
import app.table.NodeLabel;
import diagnostics.Log;
import graphml.input.ParseContext;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Applies the configuration attribute of a label element and registers
 * the default configuration under that name if it is missing.
 */
class ConfigurationAttributeHandler implements LabelAttributeHandler
{
  private final GraphMLIOHandler owner;

  ConfigurationAttributeHandler(final GraphMLIOHandler owner){
    this.owner = owner;
  }

  public void applyConfiguration(final NodeLabel label,
      final Node node, final ParseContext context)
  {
    // Text, comment and other non-element nodes are ignored, so the label is left unchanged.
    if(node.getNodeType() == Node.ELEMENT_NODE) {
      String s = ((Element)node).getAttribute(
              "configuration");
      // DOM getAttribute returns an empty string for an absent attribute, so a label without one
      // keeps its current configuration.
      if(s.length()>0) {
        ConfigurationManager cmgr = NodeLabel.getConfigurationManager();
        if(!cmgr.getConfigurationNames().contains(s)) {
          Log.warn("Configuration "+s+
            " not found, substituting default configuration");
          cmgr.addConfiguration(s,cmgr.getDefaultConfiguration());
        }
        label.setConfiguration(s);
      }
    }
  }

}
