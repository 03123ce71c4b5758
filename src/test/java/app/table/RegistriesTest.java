/*
 * Tests two name-keyed registries: one that maps mode names to component maps applied to hosts,
 * and one that maps configuration names to part maps assigned to realizers. Each test registers an
 * entry, looks up parts by class, applies the entry twice, checks the callback log, and then
 * removes the entry. `assertThrows` passes only when the runnable throws IllegalArgumentException.
 */
package app.table;

import static org.junit.Assert.*;

import app.table.parts.BorderPart;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RegistriesTest {

    private static void assertThrows(Runnable r) {
        try {
            r.run();
            fail("IllegalArgumentException expected");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void modeRegistryRegistersAndAppliesModes() {
        ModeRegistry r = new ModeRegistry(null);
        StringBuilder log = new StringBuilder();
        ModeHost host = new ModeHost() {
            public void refresh() { log.append("refresh;"); }
        };
        // A new host starts in the default mode of the static registry.
        assertSame(ModeHost.getRegistry().getDefaultMode(), ModeHost.getMode(host));
        Map m = r.defaultComponents();
        assertTrue(m.get(BendHandler.class) instanceof DefaultBendHandler);
        assertTrue(m.get(PathCalculator.class) instanceof DefaultPathCalculator);
        ModeEditor ed = h -> log.append(ModeHost.getMode(h).name + " attach;");
        m.put(ModeEditor.class, ed);
        r.registerMode("x", m);
        assertSame(ed, r.getComponent("x", ModeEditor.class));
        assertSame(m.get(PathCalculator.class), r.getComponent("x", PathCalculator.class));
        assertNull(r.getComponent("x", NodeStyle.class));
        // A lookup by a subclass of a registered key returns null, so parts are found only under
        // the exact key class.
        assertNull(r.getComponent("x", DefaultBendHandler.class));
        assertNull(r.getComponent("y", ModeEditor.class));

        r.applyMode(host, "x");
        r.applyMode(host, "x");
        // Applying the mode the host already has logs nothing the second time.
        assertEquals("x attach;refresh;", log.toString());
        assertThrows(() -> r.applyMode(host, "y"));

        Map noBends = new HashMap();
        noBends.put(PathCalculator.class, new DefaultPathCalculator());
        assertThrows(() -> r.registerMode("b", noBends));
        // A map without a bend handler is rejected, and so is an empty map.
        assertThrows(() -> r.registerMode("p", new HashMap()));
        assertEquals(Collections.singleton("x"), r.getModeNames());
        r.removeMode("x");
        assertTrue(r.getModeNames().isEmpty());
        // Removing a mode from the registry does not change the mode a host already holds.
        assertEquals("x", ModeHost.getMode(host).name);
    }

    @Test
    public void realizerRegistryAssignsConfigurations() {
        RealizerRegistry rr = new RealizerRegistry(null);
        StringBuilder log = new StringBuilder();
        NodeRealizer nr = new NodeRealizer() {
            public void refresh() { log.append("refresh;"); }
            public void invalidate() { log.append("invalidate;"); }
        };
        assertSame(NodeRealizer.getRegistry().getDefaultConfiguration(), nr.configuration);
        Map p = rr.createMap();
        UpdatePart u = realizer -> log.append(realizer.configuration.name + " update;");
        BorderPart border = new BorderPart() {};
        p.put(UpdatePart.class, u);
        p.put(BorderPart.class, border);
        rr.addConfiguration("c", p);
        p.remove(UpdatePart.class);
        // Removing UpdatePart from p after registering it does not affect the registry, which
        // still returns u.
        assertSame(u, rr.getPart("c", UpdatePart.class));
        assertSame(border, rr.getPart("c", BorderPart.class));
        assertNull(rr.getPart("c", TextPart.class));
        assertNull(rr.getPart("d", UpdatePart.class));

        rr.assignConfiguration(nr, "c");
        rr.assignConfiguration(nr, "c");
        // Assigning the same configuration twice logs only once.
        assertEquals("c update;refresh;invalidate;", log.toString());
        RealizerConfig c = nr.configuration;
        assertThrows(() -> rr.assignConfiguration(nr, "d"));
        // A failed assignment leaves the realizer's configuration as it was.
        assertSame(c, nr.configuration);

        log.setLength(0);
        RealizerRegistry.configureRealizer(nr, "tmp", p);
        assertEquals("refresh;invalidate;", log.toString());
        // configureRealizer with a map that has no UpdatePart logs only the refresh and invalidate
        // calls, and it does not register "tmp".
        assertEquals(Collections.singleton("c"), rr.getConfigurationNames());
        rr.removeConfiguration("c");
        assertTrue(rr.getConfigurationNames().isEmpty());
    }
}
