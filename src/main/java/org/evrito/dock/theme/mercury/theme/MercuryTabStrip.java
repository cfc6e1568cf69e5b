package org.evrito.dock.theme.mercury.theme;

import bibliothek.extension.gui.dock.theme.eclipse.rex.tab.TabStripPainter;
import bibliothek.gui.Dockable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

class MercuryTabStrip extends JPanel {
	private static final long serialVersionUID = -8146118730058935006L;
	
	private final MercuryTabbedComponent tabbedComponent;
	private final MercuryTabStripLayout stripLayout;
	/** Die eigentlichen Knöpfe */
	private final JPanel strip;

	/**
	 * Erzeugt eine neue Komponente.
	 * 
	 * @param tabbedComponent
	 *            das RexTabbedComponent, ohne welches es nicht existieren kann
	 */
	public MercuryTabStrip(MercuryTabbedComponent tabbedComponent) {
		this.tabbedComponent = tabbedComponent;
		
		setLayout( null );
		setFocusable( false );

		// Das Strip
		setOpaque( false );
		stripLayout = new MercuryTabStripLayout( this.tabbedComponent );
		strip = new JPanel( stripLayout );
		strip.setOpaque( false );
		
		// direkt hinzufügen, da add/remove an das Strip weitergeleitet werden
		addImpl( strip, null, -1 );
		addImpl( getItemPanel(), null, -1 );

		setComponentZOrder( getItemPanel(), 0 );
		setComponentZOrder( strip, 1 );
	}

	/**
	 * Gibt das zu verwendende Panel mit allen Aktionen zurück
	 * 
	 * @return das Panel mit den Aktionen
	 */
	private MercuryTabButtonPanel getItemPanel() {
		return tabbedComponent.getItemPanel();
	}

	/**
	 * Gibt einen Painter zurück, der diese Komponente zeichnen kann.
	 * 
	 * @return der Painter oder <code>null</code>
	 */
	private TabStripPainter getTabStripPainter() {
		return tabbedComponent.getTabStripPainter();
	}

	/**
	 * Gibt den gewünschten Abstand nach unten zurück
	 * 
	 * @return der Abstand
	 */
	private int getBottomInset() {
		return getTabStripPainter() == null ? 0 : 1;
	}

	@Override
	public void removeAll() {
		strip.removeAll();
	}

	@Override
	public Component add(Component comp) {
		return strip.add( comp );
	}

	@Override
	public void remove(Component comp) {
		strip.remove( comp );
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent( g );

		TabStripPainter painter = getTabStripPainter();

		if (painter != null) {
			painter.paintTabStrip( this, g );
		}
	}

	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension strip = this.strip.getPreferredSize();
		Dimension item = getItemPanel().getPreferredSize();

		return new Dimension( strip.width + item.width, Math.max( strip.height, item.height ) + getBottomInset() );
	}

	/**
	 * Erfragt alle nicht sichtbaren Dockables dieser Komponente.
	 * 
	 * @return die momentan unsichtbaren Dockables
	 */
	private Dockable[] getHidden() {
		List<Dockable> hidden = new ArrayList<Dockable>();
		for (int i = 0; i < strip.getComponentCount(); i++) {
			if (!strip.getComponent( i ).isVisible() && i < tabbedComponent.getTabCount() ) {
				hidden.add( tabbedComponent.getTabAt( i ) );
			}
		}
		return hidden.toArray( new Dockable[hidden.size()] );
	}

	@Override
	public void doLayout() {
		Dimension stripPreferred = strip.getPreferredSize();
		Dimension[] itemPreferred = getItemPanel().getPreferredSizes();
		
		int stripWidth = 0;

		// Berechnen, welche Tabs sichtbar werden sollen
		if (stripPreferred.width + itemPreferred[0].width <= getWidth()) {
			stripWidth = stripPreferred.width;
		} else {
			stripWidth = Math.max( 0, getWidth() - itemPreferred[0].width );
		}

		int remaining = getWidth() - stripWidth;

		// Wie viele Aktionsknöpfe bleiben sichtbar?
		int count = itemPreferred.length - 1;
		while (count > 0 && itemPreferred[count].width > remaining) {
			count--;
		}

		// setzen der Knöpfe...
		if (stripPreferred.width > stripWidth) {
			count = 0;
			int maxTabs = stripLayout.getMaxVisibleTabs( strip, stripWidth );
			if (maxTabs < tabbedComponent.getTabCount()) {
				int[] recent = tabbedComponent.getRecentTabs( maxTabs );
				stripLayout.select( strip, recent );
				getItemPanel().showTabChooser( getHidden(), tabbedComponent );

				stripWidth = Math.max( 0, getWidth() - getItemPanel().getMinimumSize().width );

				int expected = stripLayout.getExpectedWidth( strip, stripWidth );
				if (expected < stripWidth) {
					stripWidth = expected;
				}
				remaining = getWidth() - stripWidth;
			} else {
				stripLayout.selectAll( strip );
				getItemPanel().hideTabChooser();
			}
		} else {
			getItemPanel().hideTabChooser();
		}

		strip.setBounds( 0, 0, stripWidth, getHeight() );
		getItemPanel().setVisibleActions( count );
		getItemPanel().setBounds( stripWidth, 0, remaining, getHeight() - getBottomInset() );
	}
}
