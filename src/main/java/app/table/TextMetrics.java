/*
 * Measures a string once at construction for the given render context. The width comes from the
 * font's logical string bounds, and the ascent and descent come from a TextLayout.
 */
package app.table;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

class
  TextMetrics
{
    double     width;
    float      ascent;
    float      descent;
    String     text;
    TextMetrics(String                   text,
                Font                     font,
                FontRenderContext src)
    {
        this.text = text;
        // TextLayout rejects a zero-length string, so text must be non-empty.
        TextLayout layout = new TextLayout(text, font, src);
        Rectangle2D rect = font.getStringBounds(text, src);
        width = rect.getWidth();
        ascent = layout.getAscent();
        descent = layout.getDescent();
    }
}
