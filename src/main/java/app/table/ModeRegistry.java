/*
 * Keeps named mode configurations, each a ModeConfig filled from a map keyed by component
 * interface class. registerMode copies the recognised entries and requires a path calculator and a
 * bend handler. getComponent reads one part back by class, and applyMode installs a registered
 * configuration on a ModeHost, attaches its editor and refreshes the host. defaultComponents
 * supplies a map holding just the two required parts, and a separate DEFAULT configuration lives
 * outside the name map.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ModeRegistry {

    private static final long seed =
        LongKeyNode.create(-6931822655817655453L, 1240111892179747705L, null)
                     .mix   (165070419995440L);



    private final ModeConfig defaultMode;

    /**
     * Raw map from mode name to ModeConfig; a later registerMode with the same name replaces the
     * earlier entry.
     */
    Map    modes;
    /**
     * Read-only view over the map's keys, so it follows registrations and removals without being
     * rebuilt, while callers cannot change it.
     */
    Set    modeNames;


    private ModeRegistry() {
        long key = seed^0x35fb2a79622eL;
        // DEFAULT gets only a bend handler and a path calculator and is never put into modes, so
        // getComponent, applyMode and getModeNames do not see it; getDefaultMode is its only way
        // out.
        defaultMode = new ModeConfig("DEFAULT");
        defaultMode.bendHandler     = new DefaultBendHandler();
        defaultMode.pathCalculator  = new DefaultPathCalculator();
        modes                       = new HashMap();
        modeNames                   = Collections.unmodifiableSet(modes.keySet());
    }


    /**
     * Returns a new map with new instances on each call, so a caller may add its own parts before
     * registerMode. Example: registerMode("x", defaultComponents()) passes both checks and leaves
     * every other part null.
     */
    public Map defaultComponents() {
        long key = seed^0x73eb59e2a4b9L;
        Map map = new HashMap();
        map.put(BendHandler.class, new DefaultBendHandler());
        map.put(PathCalculator.class, new DefaultPathCalculator());
        return map;
    }

    public void
        registerMode(String  name,Map  m)
    {
        long key = seed^0x42907b186c6aL;
        ModeConfig mo = new ModeConfig(name);
        // Lookups use the exact class as key: a missing key leaves that part null, keys of other
        // classes are ignored, and a value of the wrong type makes its cast throw
        // ClassCastException.
        mo.nodeStyle        = (NodeStyle)        m.get(NodeStyle.class);
        mo.edgeStyle        = (EdgeStyle)        m.get(EdgeStyle.class);
        mo.layoutStrategy   = (LayoutStrategy)   m.get(LayoutStrategy.class);
        mo.modeFactory      = (ModeFactory)      m.get(ModeFactory.class);
        mo.modeBuilder      = (ModeBuilder)      m.get(ModeBuilder.class);
        mo.pathCalculator   = (PathCalculator)   m.get(PathCalculator.class);
        mo.modeConnector    = (ModeConnector)    m.get(ModeConnector.class);
        mo.modeViewer       = (ModeViewer)       m.get(ModeViewer.class);
        mo.modeLabeler      = (ModeLabeler)      m.get(ModeLabeler.class);
        mo.modeSelector     = (ModeSelector)     m.get(ModeSelector.class);
        mo.bendHandler      = (BendHandler)      m.get(BendHandler.class);
        mo.modeHandler      = (ModeHandler)      m.get(ModeHandler.class);
        mo.tooltipProvider  = (ModeTooltipProvider) m.get(ModeTooltipProvider.class);
        mo.modeEditor       = (ModeEditor)       m.get(ModeEditor.class);
        mo.modeListener     = (ModeListener)     m.get(ModeListener.class);
        mo.modeRouter       = (ModeRouter)       m.get(ModeRouter.class);
        // The checks run after every field is copied but before modes.put, so a rejected map
        // leaves the registry unchanged.
        if (mo.pathCalculator == null)
            throw new IllegalArgumentException("Need PathCalculator instance!");
        if (mo.bendHandler == null)
            throw new IllegalArgumentException("Need BendHandler instance!");
        modes.put(name, mo);
    }


    public Object
        getComponent(String  modeName,Class  componentType)
    {
        long key = seed^0x344fde97c1b2L;
        ModeConfig mo = (ModeConfig) modes.get(modeName);
        if (mo == null)
            return null;
        // Classes are compared by identity, so passing a subclass or implementing class as
        // componentType falls through to null.
        if (componentType == NodeStyle.class)
            return mo.nodeStyle;
        if (componentType == EdgeStyle.class)
            return mo.edgeStyle;
        if (componentType == LayoutStrategy.class)
            return mo.layoutStrategy;
        if (componentType == ModeFactory.class)
            return mo.modeFactory;
        if (componentType == ModeBuilder.class)
            return mo.modeBuilder;
        if (componentType == PathCalculator.class)
            return mo.pathCalculator;
        if (componentType == ModeConnector.class)
            return mo.modeConnector;
        if (componentType == ModeViewer.class)
            return mo.modeViewer;
        if (componentType == ModeLabeler.class)
            return mo.modeLabeler;
        if (componentType == ModeSelector.class)
            return mo.modeSelector;
        if (componentType == BendHandler.class)
            return mo.bendHandler;
        if (componentType == ModeHandler.class)
            return mo.modeHandler;
        if (componentType == ModeTooltipProvider.class)
            return mo.tooltipProvider;
        if (componentType == ModeEditor.class)
            return mo.modeEditor;
        if (componentType == ModeListener.class)
            return mo.modeListener;
        if (componentType == ModeRouter.class)
            return mo.modeRouter;
        return null;
    }


    ModeConfig
        getDefaultMode() { return defaultMode; }


    public void
        applyMode(ModeHost  activator,String  newModeName)
    {
        ModeConfig mo = (ModeConfig) modes.get(newModeName);
        // An unknown name throws and leaves the host's current mode in place.
        if (mo == null)
            throw new IllegalArgumentException();
        // Reference comparison: reapplying the mode already on the host does nothing, so its
        // editor is not attached twice and no refresh occurs. A ModeConfig re-registered under the
        // same name is a new object and counts as a change.
        if (ModeHost.getMode(activator) != mo) {
            ModeHost.setMode(activator, mo);
            if (ModeHost.getMode(activator).modeEditor != null)
                ModeHost.getMode(activator).modeEditor.attach(activator);
            activator.refresh();
        }
    }


    public Set getModeNames() { return modeNames; }

    public void
        removeMode(String  modeName)
    {
        // Removing an absent name does nothing, and removal does not touch any ModeHost already
        // using that mode.
        modes.remove(modeName);
    }

    /** Delegates to the private constructor. */
    ModeRegistry(RegistryAccess access) {
        this();
    }

}
