/*
 * Adapts the mercury tabbed component to the stack station's component interface, so a stack
 * station adds, removes and queries its children as tabs. Tabs take title and icon from their
 * dockable, and the setters for title, icon and placement do nothing.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.extension.gui.dock.theme.eclipse.rex.tab.TabComponent;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.DockElement;
import bibliothek.gui.dock.DockElementRepresentative;
import bibliothek.gui.dock.StackDockStation;
import bibliothek.gui.dock.station.stack.StackDockComponent;
import bibliothek.gui.dock.station.stack.StackDockComponentParent;
import bibliothek.gui.dock.station.stack.tab.layouting.TabPlacement;
import bibliothek.gui.dock.util.SimpleDockElementRepresentative;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Shows the children of a {@link StackDockStation} with mercury tabs.
 */
public class MercuryStackDockComponent extends MercuryTabbedComponent implements StackDockComponent{
    public MercuryStackDockComponent( MercuryTheme theme, StackDockComponentParent parent ){
        // The parent's station is cast to StackDockStation, so only a parent whose station is a
        // stack station can be used.
        super( theme, (StackDockStation)parent.getStation() );
    }

    public void addTab( String title, Icon icon, Component comp, Dockable dockable ){
        // Appending means inserting at the current tab count.
        insertTab( title, icon, comp, dockable, getTabCount() );
    }

    public void insertTab( String title, Icon icon, Component comp, Dockable dockable, int index ){
        // The title and icon arguments go unused here.
        insertTab( dockable, comp, index );
    }

    public Dockable getDockableAt( int index ){
        return getTabAt( index );
    }

    /** Removes the <code>index</code>'th tab, not a child component. */
    @Override
    public void remove( int index ){
        // Overrides the container method, so a stack station removing a child removes that tab and
        // not the component at that position among this container's children.
        removeTab( index );
    }

    @Override
    public void removeAll(){
        removeAllTabs();
    }

    /** The tabs read title and icon from their dockable and follow its changes. */
    public void setTitleAt( int index, String newTitle ){
        // ignore
    }

    public void setIconAt( int index, Icon newIcon ){
        // ignore
    }

    public void setTooltipAt( int index, String newTooltip ){
        TabComponent tab = getTabComponent( index );
        // The tab's component is cast to JComponent to take the tooltip; an index without a tab
        // component is skipped.
        if( tab != null )
            ((JComponent)tab.getComponent()).setToolTipText( newTooltip );
    }

    /** The tabs always stand above the content. */
    public void setTabPlacement( TabPlacement tabSide ){
        // ignore
    }

    public Component getComponent(){
        return this;
    }

    public boolean hasBorder(){
        // The border comes from the style, set in updateStyle.
        return true;
    }

    public boolean isSingleTabComponent(){
        return true;
    }

    public DockElementRepresentative createDefaultRepresentation( DockElement target ){
        // The tab strip, not the whole component, stands for the target element.
        return new SimpleDockElementRepresentative( target, getTabStrip() );
    }
}
