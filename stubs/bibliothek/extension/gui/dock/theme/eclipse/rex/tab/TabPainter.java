/*
 * Stand-in for the DockingFrames 1.0.7 interface of the same name, which no registry serves
 * (1.0.8 has another TabPainter). Written from the callers in this project.
 */
package bibliothek.extension.gui.dock.theme.eclipse.rex.tab;

import bibliothek.extension.gui.dock.theme.eclipse.rex.RexTabbedComponent;
import bibliothek.gui.DockController;
import bibliothek.gui.DockStation;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.StackDockStation;

import javax.swing.border.Border;

/**
 * Creates the tabs, the strip decoration and the borders of a {@link RexTabbedComponent}.
 */
public interface TabPainter {
    public TabComponent createTabComponent( DockController controller, RexTabbedComponent component, StackDockStation station, Dockable dockable, int index );

    public TabStripPainter createTabStripPainter( RexTabbedComponent component );

    /** The border around a single dockable that is shown like a stack of one. */
    public Border getFullBorder( DockController controller, Dockable dockable );

    /** The border around a tabbed component that shows the children of <code>station</code>. */
    public Border getFullBorder( DockController controller, DockStation station, RexTabbedComponent component );
}
