/*
 * Collects edges whose target node was recorded exactly one step after their source. addNode
 * stores a node at step 0 and recordEntry stores an edge's target at the given step, both in
 * sourceSet; addPending buffers node-edge-node triples, and flushPending moves qualifying,
 * not-yet-collected edges into targetSet, then empties the buffer.
 */
package app.table;

import app.base.Attribute;
import app.base.Edge;
import app.base.PropertyMap;
import app.util.IndexFactory;
import java.util.ArrayList;
import java.util.Collection;

class PathMerger implements EventSink
{

	private final Collection sourceSet;
	private final Collection targetSet;
	private final PropertyMap order;
	/**
	 * The three lists stay parallel: index i of each holds one triple added by addPending.
	 */
	private final ArrayList leftNodes;
	private final ArrayList edges;
	private final ArrayList rightNodes;

	PathMerger( final Collection sourceSet, final Collection targetSet )
	{
		this.sourceSet = sourceSet;
		this.targetSet = targetSet;
		this.order = IndexFactory.newIndex();
		this.leftNodes = new ArrayList();
		this.edges = new ArrayList();
		this.rightNodes = new ArrayList();
	}

	public void onStep( int stepNumber )
	{
	}

	public boolean flushPending( int stepNumber )
	{
		// If earlyExit is set, only the first buffered edge is checked; its membership in
		// targetSet is returned and the buffers are kept.
		final boolean earlyExit = AppFlags.earlyExit;
		for ( int i = 0, size = edges.size(); i < size; ++i )
		{
			final Edge edge = (Edge) edges.get( i );
			final boolean contained = targetSet.contains( edge );
			if ( earlyExit )
			{
				return contained;
			}
			if ( !contained )
			{
				final Object sn = leftNodes.get( i );
				final Object tn = rightNodes.get( i );
				// keep the edge only if both ends were recorded and the target follows the source by one step
				if ( sourceSet.contains( sn ) && sourceSet.contains( tn ) && ( order.getInt( sn ) + 1 == order.getInt( tn ) ) )
				{
					// For example, ends stored at steps 2 and 3 qualify, while steps 2 and 2 do
					// not.
					targetSet.add( edge );
				}
			}

			if ( earlyExit )
			{
				break;
			}
		}
		leftNodes.clear();
		edges.clear();
		rightNodes.clear();

		return true;
	}

	public void addPending( Attribute se, Edge e, Attribute te, int stepNumber )
	{
		leftNodes.add( se );
		edges.add( e );
		rightNodes.add( te );
	}

	public boolean recordEntry( Attribute se, Edge e, Attribute te, int stepNumber )
	{
		sourceSet.add( te );
		order.setInt( te, stepNumber );
		return true;
	}

	public void addNode( Attribute node )
	{
		sourceSet.add( node );
		order.setInt( node, 0 );
	}
}
