/*
 * Chooses a displayer for each dockable placed on a station, from the title bar kind that the
 * theme's connector reports for that dockable. The ECLIPSE kind gets a TabDisplayer, which wraps
 * the dockable in a one tab MercuryTabbedComponent and hands out that component as its own. The
 * four NONE kinds get a displayer without title, and any other kind gets the basic displayer. The
 * TabDisplayer keeps station, title and title location as plain fields for its callers, while the
 * controller lives in the tabbed component.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.extension.gui.dock.theme.eclipse.EclipseThemeConnector.TitleBar;
import bibliothek.extension.gui.dock.theme.eclipse.displayer.NoTitleDisplayer;
import bibliothek.gui.DockController;
import bibliothek.gui.DockStation;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.station.DockableDisplayerListener;
import bibliothek.gui.dock.station.DisplayerFactory;
import bibliothek.gui.dock.station.DockableDisplayer;
import bibliothek.gui.dock.themes.basic.BasicDockableDisplayer;
import bibliothek.gui.dock.title.DockTitle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Creates the displayers of the mercury theme: a dockable that stands alone is shown as one
 * mercury tab, dockables in a stack and stations get no title.
 */
public class MercuryDisplayerFactory implements DisplayerFactory{
    private final MercuryTheme theme;

    public MercuryDisplayerFactory( MercuryTheme theme ){
        this.theme = theme;
    }

    public DockableDisplayer create( DockStation station, Dockable dockable, DockTitle title ){
        // The kind is asked per dockable, so dockables on one station can get different
        // displayers.
        TitleBar bar = theme.getThemeConnector( station.getController() ).getTitleBarKind( dockable );
        switch( bar ){
            case ECLIPSE:
                return new TabDisplayer( theme, station, dockable, title );
            case NONE:
            case NONE_BORDERED:
            case NONE_HINTED:
            case NONE_HINTED_BORDERED:
                // These four kinds share one displayer class, which receives the kind itself.
                return new NoTitleDisplayer( station, dockable, bar );
            default:
                // Any kind not listed above falls back to the basic displayer with the given
                // title.
                return new BasicDockableDisplayer( station, dockable, title );
        }
    }

    /**
     * Shows a single dockable like a stack of one, framed by the style's border for dockables.
     */
    private static class TabDisplayer implements DockableDisplayer{
        /**
         * Holds at most one tab, at index 0, for the current dockable.
         */
        private final MercuryTabbedComponent tabs;
        private DockStation station;
        private Dockable dockable;
        private DockTitle title;
        /**
         * Starts at TOP; the stored value is only returned and does not move the tab.
         */
        private Location location = Location.TOP;

        public TabDisplayer( MercuryTheme theme, DockStation station, Dockable dockable, DockTitle title ){
            // No station is passed, since the dockable stands alone. The override asks the style
            // for the border of a single dockable instead of a stack border for the station. It
            // reads the dockable field when the border is built, so a later rebuild follows
            // setDockable.
            tabs = new MercuryTabbedComponent( theme, null ){
                @Override
                protected Border createFullBorder( MercuryStyle style, DockController controller ){
                    return style.getFullBorder( controller, TabDisplayer.this.dockable );
                }
            };
            this.station = station;
            this.title = title;
            // setDockable creates the tab; tabs is still empty here, so nothing is removed.
            setDockable( dockable );
        }

        public void setController( DockController controller ){
            tabs.setController( controller );
        }

        public DockController getController(){
            return tabs.getController();
        }

        /** This displayer never asks to be replaced, so it has nothing to tell its listeners. */
        public void addDockableDisplayerListener( DockableDisplayerListener listener ){
            // ignore
        }

        public void removeDockableDisplayerListener( DockableDisplayerListener listener ){
            // ignore
        }

        public void setStation( DockStation station ){
            this.station = station;
        }

        public DockStation getStation(){
            return station;
        }

        public Dockable getDockable(){
            return dockable;
        }

        public void setDockable( Dockable dockable ){
            // The old tab goes first, so the component never holds more than one; a null dockable
            // leaves it empty.
            if( tabs.getTabCount() > 0 )
                tabs.removeTab( 0 );
            this.dockable = dockable;
            if( dockable != null )
                tabs.insertTab( dockable, dockable.getComponent(), 0 );
        }

        public Location getTitleLocation(){
            return location;
        }

        public void setTitleLocation( Location location ){
            this.location = location;
        }

        public DockTitle getTitle(){
            return title;
        }

        public void setTitle( DockTitle title ){
            this.title = title;
        }

        public boolean titleContains( int x, int y ){
            // x and y are relative to the tabbed component, as getBoundsAt is; with no tab, or a
            // tab reported as not visible, no point is inside the title.
            Rectangle bounds = tabs.getTabCount() == 0 ? null : tabs.getBoundsAt( 0 );
            return bounds != null && bounds.contains( x, y );
        }

        public Insets getDockableInsets(){
            // Needs a dockable whose component sits inside the tabbed component.
            Component component = dockable.getComponent();
            Point location = SwingUtilities.convertPoint( component.getParent(), component.getLocation(), tabs );
            // Example: tabs of 200 by 150, component at 2,24 with size 196 by 124, gives insets
            // top 24, left 2, bottom 150-24-124 = 2, right 200-2-196 = 2.
            return new Insets( location.y, location.x, tabs.getHeight() - location.y - component.getHeight(),
                    tabs.getWidth() - location.x - component.getWidth() );
        }

        public Component getComponent(){
            return tabs;
        }
    }
}
