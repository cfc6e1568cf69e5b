/*
 * Style that supplies the classic Mercury look to the tabbed stack components: each tab becomes a
 * new MercuryClassicTabPainter, the strip behind the tabs is drawn by a MercuryTabStripPainter,
 * and both border overloads return the same kind of border.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.extension.gui.dock.theme.eclipse.rex.RexTabbedComponent;
import bibliothek.extension.gui.dock.theme.eclipse.rex.tab.TabComponent;
import bibliothek.extension.gui.dock.theme.eclipse.rex.tab.TabStripPainter;
import bibliothek.gui.DockController;
import bibliothek.gui.DockStation;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.StackDockStation;

import javax.swing.border.Border;

/**
 * One variation of the mercury look.
 */
public class MercuryClassicStyle implements MercuryStyle{
	
    public TabComponent createTabComponent( DockController controller, RexTabbedComponent component, StackDockStation station, Dockable dockable, int index ){
        return new MercuryClassicTabPainter( controller, component, station, dockable, index );
    }
    
    public TabStripPainter createTabStripPainter( RexTabbedComponent component ){
        return new MercuryTabStripPainter( component );
    }
    
    /**
     * The dockable is ignored; every call creates a new MercuryClassicBorder with the flag set to
     * true.
     */
    public Border getFullBorder( DockController controller, Dockable dockable ){
        return new MercuryClassicBorder( controller, true );
    }
    
    /**
     * Station and leaf are ignored, so stations get the same border as single dockables.
     */
    public Border getFullBorder( DockController controller, DockStation station, RexTabbedComponent leaf ){
    	return new MercuryClassicBorder( controller, true );
    }
}
