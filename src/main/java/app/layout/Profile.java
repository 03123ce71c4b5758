package app.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  One side of a table, measured: its leaves in order, the ancestor insets before and after each
 *  leaf (positions), the deepest header extents before (horizontal) and after (vertical), and the
 *  base offsets while measuring.
 */
class Profile
{
    List nodes = new ArrayList();
    Map positions = new HashMap();
    double horizontal, vertical, baseX, baseY;
}
