package org.evrito.dock.theme.mercury.theme;

import bibliothek.extension.gui.dock.theme.eclipse.rex.RexTabbedComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

public class MercuryTabStripLayout implements LayoutManager {
	private static final int SUITABLE_WIDTH = 120;
	private RexTabbedComponent tabbed;
	
	public MercuryTabStripLayout(RexTabbedComponent tabbed) {
		this.tabbed = tabbed;
	}
	
	private int getOverlap(int index) {
		return tabbed.getTabComponent( index ).getOverlap();
	}

	private int[] getMinimumWidths(Container parent, boolean ignoreVisibility) {
		int[] result = new int[parent.getComponentCount()];
		for (int i = 0; i < result.length; i++) {
			Component c = parent.getComponent( i );
			if (ignoreVisibility || c.isVisible()) {
				result[i] = c.getMinimumSize().width - getOverlap( i );
			} else {
				result[i] = 0;
			}
		}
		return result;
	}

	private int[] getPreferredWidths(Container parent, boolean ignoreVisibility) {
		int[] result = new int[parent.getComponentCount()];
		for (int i = 0; i < result.length; i++) {
			Component c = parent.getComponent( i );
			if (ignoreVisibility || c.isVisible()) {
				result[i] = parent.getComponent( i ).getPreferredSize().width - getOverlap( i );
			} else {
				result[i] = 0;
			}
		}
		return result;
	}

	private int getSum(int[] widths) {
		int sum = 0;
		for (int i : widths) {
			sum += i;
		}
		return sum;
	}

	private int getAverageWidth(int[] widths) {
		return getSum( widths ) / widths.length;
	}

	private void shrink(int[] widths, int preferredWidth) {
		int sum = getSum( widths );

		int max = 0;
		for (int i : widths) {
			max = Math.max( max, i );
		}
		while (max > 0 && sum > preferredWidth) {
			for (int i = 0; i < widths.length; i++) {
				if (widths[i] == max) {
					widths[i]--;
					sum--;
				}
			}
			max--;
		}
	}

	/**
	 * Gibt an, wie viele Buttons dieser Layouter anzeigen kann.
	 * 
	 * @param parent
	 *            die Komponente, deren Knöpfe bestückt werden sollen
	 * @param width
	 *            die zur Verfügung stehende Breite an Inhalt
	 * @return die Zahl der Tabs, welche zur Verfügung gestellt werden kann
	 */
	public int getMaxVisibleTabs(Container parent, int width) {
		int[] preferred = getPreferredWidths( parent, true );

		int sum = getSum( preferred );
		if (sum <= 0 || sum <= width) {
			return parent.getComponentCount();
		}

		int[] min = getMinimumWidths( parent, true );
		sum = getSum( min );
		if (sum <= width) {
			return parent.getComponentCount();
		}

		int suitable = getAverageWidth( min );
		suitable = Math.max( SUITABLE_WIDTH, suitable );

		return Math.max( 1, (width + suitable / 2) / suitable );
	}

	private boolean contained(int[] indices, int index) {
		for (int i = 0; i < indices.length; i++) {
			if (indices[i] == index) {
				return true;
			}
		}
		return false;
	}

	public void select(Container parent, int[] components) {
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent( i );
			c.setVisible( contained( components, i ) );
		}
	}

	public void selectAll(Container parent) {
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent( i );
			c.setVisible( true );
		}
	}

	/**
	 * Gibt die erwartete, maximale Breite der gegebenen Komponente zurück.
	 * 
	 * @param parent
	 *            die Komponente, deren Breite angefragt wird
	 * @param availableWidth
	 *            die verfügbare Breite
	 * @return die wahrscheinliche Breite, ohne dass dabei Platz verschenkt wird
	 */
	public int getExpectedWidth(Container parent, int availableWidth) {
		int[] widths = getPreferredWidths( parent, false );

		int sum = getSum( widths );
		if (sum > availableWidth) {
			shrink( widths, availableWidth );
		}

		return getSum( widths );
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {

			int availableWidth = parent.getWidth();
			int[] widths = getPreferredWidths( parent, false );

			int sum = getSum( widths );
			if (sum <= 0) {
				return;
			}

			if (sum > availableWidth) {
				shrink( widths, availableWidth );
			}

			int height = parent.getHeight();
			int x = 0;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component c = parent.getComponent( i );
				if (!c.isVisible()) {
					continue;
				}
				int overlap = getOverlap( i );
				c.setBounds( x - overlap, 0, widths[i] + overlap, height );
				x += widths[i];
			}
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Dimension result = new Dimension();

			for (int i = 0, n = parent.getComponentCount(); i < n; i++) {
				Dimension min = parent.getComponent( i ).getMinimumSize();
				result.width += min.width - getOverlap( i );
				result.height = Math.max( result.height, min.height );
			}

			return result;
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Dimension result = new Dimension();

			for (int i = 0, n = parent.getComponentCount(); i < n; i++) {
				Dimension min = parent.getComponent( i ).getPreferredSize();
				result.width += min.width - getOverlap( i );
				result.height = Math.max( result.height, min.height );
			}

			return result;
		}
	}

	public void addLayoutComponent(String name, Component comp) {
		// ignore
	}

	public void removeLayoutComponent(Component comp) {
		// ignore
	}
}
