/*
 * Stand-in for the DockingFrames 1.0.7 interface of the same name, which no registry serves
 * (1.0.8 dropped it). Written from the callers in this project.
 */
package bibliothek.extension.gui.dock.theme.eclipse.rex.tab;

import java.awt.Component;
import java.awt.Graphics;

/**
 * Paints the decoration of the strip that holds the tabs of a
 * {@link bibliothek.extension.gui.dock.theme.eclipse.rex.RexTabbedComponent}.
 */
public interface TabStripPainter {
    public void paintTabStrip( Component tabStrip, Graphics g );
}
