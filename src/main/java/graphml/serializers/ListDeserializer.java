package graphml.serializers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * List values: a list of the comma-separated texts.
 */
class ListDeserializer implements AttributeDeserializer {

  public boolean accepts(String type) {
    return "list".equals(type);
  }

  public Object fromText(String type, String text) {
    return text.length() == 0 ? new ArrayList() : new ArrayList(Arrays.asList(text.split(",", -1)));
  }
}
