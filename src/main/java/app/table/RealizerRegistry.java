package app.table;

import app.table.parts.BorderPart;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** 
 * A registry that manages the visual parts of node realizers.
 * It is responsible for creating node realizer configurations and for managing
 * the set of available configurations.
 */
public final class RealizerRegistry   {
    private static final long key = LongKeyNode.create(696469583376452958L,-4690165868073157409L,null).mix(160980736225083L);

    /** 
	 * The default configuration, named "DEFAULT".
	 */
	private final RealizerConfig defaultConfig;
	/** All registered configurations by name */
	Map configs;
	/** The set of all available configuration names */
	Set configNames;

	/** Creates a new registry without registered configurations */
	private RealizerRegistry() {
		long mask = key ^ 0xa15579f7200L;
		// The default configuration is never put into configs, so "DEFAULT" is not in the name set
		// and getConfiguration cannot find it unless someone registers it under that name.
		this.defaultConfig = new RealizerConfig( "DEFAULT" );
		this.configs = new HashMap();
		// This is a read-only live view of the map's keys, so later additions and removals show up
		// in it, but callers cannot change configs through it.
		this.configNames = Collections.unmodifiableSet( configs.keySet() );
	}

	/**
	 * Creates a new empty map for collecting parts.
	 * The parts can be registered as a new configuration with {@link #addConfiguration(String,java.util.Map)}.
	 * @return a new empty map.
	 *
	 */
	public Map createMap()
	{
		return new HashMap();
	}

	/**
	 * Registers a new configuration.
	 * If a configuration with the given configuration name already exists,
	 * it is overwritten.
	 */
	public void addConfiguration( String configurationName, Map parts ) {
		// The part references are read from the map now, so changes made to the map afterwards do
		// not affect this configuration.
		RealizerConfig newConfig = createConfiguration( configurationName, parts );
		// Overwriting replaces only the map entry, and realizers that already hold the old
		// configuration keep it until they are reassigned.
		configs.put( configurationName, newConfig );
	}

	/**
	 * Looks up a registered configuration and retrieves the associated part.
         * @param aConfigurationName the name of the configuration from which to look up the
         * part.
         * @param verifyClass the part type class of the part that should be retrieved.
         *
         * @return the part associated with <code>verifyClass</code> in the
         * configuration named <code>aConfigurationName</code>,
         * <code>null</code> if this configuration is not registered
         * or if <code>verifyClass</code> is not a part type class.
         *
	 */
	public Object getPart( String aConfigurationName, final Class verifyClass )
	{
		long mask = key ^ 0x1969d8b2ca2aL;
		RealizerConfig realizerConfig = (RealizerConfig)configs.get( aConfigurationName );
		if ( realizerConfig == null )
		{
			return null;
		}
		else
		{
			// Part types are matched by exact class identity, so passing a subclass of a part type
			// returns null.
			if ( verifyClass == LabelPart.class )
			{
				return realizerConfig.labelPart;
			}
			else if ( verifyClass == EdgeLabelPart.class )
			{
				return realizerConfig.edgeLabelPart;
			}
			else if ( verifyClass == PortPart.class )
			{
				return realizerConfig.portPart;
			}
			else if ( verifyClass == NodePart.class )
			{
				return realizerConfig.nodePart;
			}
			else if ( verifyClass == SelectionPart.class )
			{
				return realizerConfig.selectionPart;
			}
			else if ( verifyClass == DecoratorPart.class )
			{
				return realizerConfig.decoratorPart;
			}
			else if ( verifyClass == LayoutPart.class )
			{
				return realizerConfig.layoutPart;
			}
			else if ( verifyClass == ContentPart.class )
			{
				return realizerConfig.contentPart;
			}
			else if ( verifyClass == GroupPart.class )
			{
				return realizerConfig.groupPart;
			}
			else if ( verifyClass == HandlePart.class )
			{
				return realizerConfig.handlePart;
			}
			else if ( verifyClass == ShapePart.class )
			{
				return realizerConfig.shapePart;
			}
			else if ( verifyClass == BorderPart.class )
			{
				return realizerConfig.borderPart;
			}
			else if ( verifyClass == PaintPart.class )
			{
				return realizerConfig.paintPart;
			}
			else if ( verifyClass == UpdatePart.class )
			{
				return realizerConfig.updatePart;
			}
			else if ( verifyClass == StylePart.class )
			{
				return realizerConfig.stylePart;
			}
			else if ( verifyClass == TextPart.class )
			{
				return realizerConfig.textPart;
			}
			else if ( verifyClass == ModelPart.class )
			{
				return realizerConfig.modelPart;
			}
			else
			{
				return null;
			}
		}
	}

	/**
	 * Returns the default configuration.
	 */ 
	RealizerConfig getDefaultConfiguration() {
		return defaultConfig;
	}

	/**
	 * Returns the configuration with the given config name.
	 * If the configuration is not existing, an exception is
	 * thrown.
	 */
	RealizerConfig getConfiguration( String aConfigurationName ) {
		long mask = key ^ 0x843ab2953L;
		RealizerConfig realizerConfig = (RealizerConfig)configs.get( aConfigurationName );
		if ( realizerConfig == null )
		{
			throw new IllegalArgumentException(
				"Given configuration for GenericNodeRealizer does not exist: \"" + aConfigurationName + "\"" );
		}
		return realizerConfig;
	}

	/** 
	 * Assigns the configuration with the given <code>config</code> names
	 * to the realizer.
	 *
	 * @throws IllegalArgumentException if the given configuration does not exist
	 */ 
	public void assignConfiguration( NodeRealizer realizer, String aConfigurationName ) {
		// Throws before the realizer is touched, so an unknown name leaves the realizer unchanged.
		RealizerConfig newConfiguration = getConfiguration( aConfigurationName );
		// update realizer only if really another configuration is applied.
		if ( realizer.configuration != newConfiguration ) {
			realizer.configuration = newConfiguration;
			updateRealizer( realizer );
		}
	}


	/**
	 * Gets a set of all existing configuration names.
	 * The backing set is updated when a new configuration is added over
	 * {@link #addConfiguration(String, java.util.Map) }.
	 */
	public Set getConfigurationNames() {
		return configNames;
	}

	/**
	 * Removes the configuration with the given name.
	 * If the configuration does not exist nothing is done.
	 */  
	public void removeConfiguration( String aConfigurationName ) {
		// Realizers that already hold the removed configuration keep using it.
		configs.remove( aConfigurationName );
	}

	/**
	 * Called internally when the configuration of the realizer has changed.
	 */	 
	static void updateRealizer( NodeRealizer realizer ) {
		// The update part is notified before refresh and invalidate, and a configuration without
		// an update part skips only the notification.
		UpdatePart updatePart = realizer.configuration.updatePart;
		if ( updatePart != null ) {
			updatePart.onConfigurationChanged( realizer );
		}
        realizer.refresh();
		realizer.invalidate();
	}

	/**
	 * Configures the realizer by a new configuration built from the given parts map
	 * and updates it.
	 */
	static void configureRealizer( final NodeRealizer realizer, final String aConfigurationName, Map parts )
  {
		// This always builds a fresh configuration that is not registered and always updates the
		// realizer, unlike assignConfiguration. The name is never added to configs.
		realizer.configuration = createConfiguration( aConfigurationName, parts );
		updateRealizer( realizer);
	}

	/**
	 * Creates a realizer config with the given name from the parts map.
	 */
	private static RealizerConfig createConfiguration( String aConfigurationName, Map parts )
	{
		long mask = key ^ 0x30c1f29acc4aL;
		RealizerConfig config = new RealizerConfig( aConfigurationName );
		// Parts are looked up by their type class as the key, and a missing type leaves its field
		// null. A value of the wrong type under a key throws ClassCastException.
		config.labelPart = (LabelPart)parts.get( LabelPart.class );
		config.edgeLabelPart = (EdgeLabelPart)parts.get( EdgeLabelPart.class );
		config.portPart = (PortPart)parts.get( PortPart.class );
		config.nodePart = (NodePart)parts.get( NodePart.class );
		config.selectionPart = (SelectionPart)parts.get( SelectionPart.class );
		config.decoratorPart = (DecoratorPart)parts.get( DecoratorPart.class );
		config.layoutPart = (LayoutPart)parts.get( LayoutPart.class );
		config.contentPart = (ContentPart)parts.get( ContentPart.class );
		config.groupPart = (GroupPart)parts.get( GroupPart.class );
		config.handlePart = (HandlePart)parts.get( HandlePart.class );
		config.shapePart = (ShapePart)parts.get( ShapePart.class );
		config.borderPart = (BorderPart)parts.get( BorderPart.class );
		config.paintPart = (PaintPart)parts.get( PaintPart.class );
		config.updatePart = (UpdatePart)parts.get( UpdatePart.class );
		config.stylePart = (StylePart)parts.get( StylePart.class );
		config.textPart = (TextPart)parts.get( TextPart.class );
		config.modelPart = (ModelPart)parts.get( ModelPart.class );
		return config;
	}

	/** Delegates to the private constructor. */
	RealizerRegistry( RegistryAccess access ) {
		this();
	}

}
