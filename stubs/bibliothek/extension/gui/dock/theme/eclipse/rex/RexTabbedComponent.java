/*
 * Stand-in for the DockingFrames 1.0.7 class of the same name, which no registry serves (1.0.8
 * dropped it). Written from the callers in this project, on top of 1.0.8.
 */
package bibliothek.extension.gui.dock.theme.eclipse.rex;

import bibliothek.extension.gui.dock.theme.EclipseTheme;
import bibliothek.extension.gui.dock.theme.eclipse.rex.tab.TabComponent;
import bibliothek.extension.gui.dock.theme.eclipse.rex.tab.TabPainter;
import bibliothek.extension.gui.dock.theme.eclipse.rex.tab.TabStripPainter;
import bibliothek.gui.DockController;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.StackDockStation;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows a row of dockables: a strip with one tab for each of them, and below it a content area
 * showing the component of the selected one. The tabs are created by a {@link TabPainter} once a
 * controller is known.
 */
public class RexTabbedComponent extends JComponent {
    /** One dockable together with its content and, while a controller is set, its tab. */
    private static class Tab {
        private final Dockable dockable;
        private Component component;
        private TabComponent tab;

        private Tab( Dockable dockable, Component component ){
            this.dockable = dockable;
            this.component = component;
        }
    }

    private final EclipseTheme theme;
    private final StackDockStation station;
    private DockController controller;
    private TabPainter tabPainter;
    private TabStripPainter tabStripPainter;
    private JComponent tabStrip;
    private boolean paintIconWhenInactive;

    private final List<Tab> tabs = new ArrayList<Tab>();
    private Tab selected;
    private Tab focused;
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

    /** Shows all contents on the same area, only the selected one is visible. */
    private final JPanel content = new JPanel( null ){
        @Override
        public void doLayout(){
            Insets insets = getInsets();
            for( Component child : getComponents() )
                child.setBounds( insets.left, insets.top, getWidth() - insets.left - insets.right, getHeight() - insets.top - insets.bottom );
        }
    };

    public RexTabbedComponent( EclipseTheme theme, StackDockStation station ){
        this.theme = theme;
        this.station = station;
        add( content );
    }

    /** Sets the component that holds the tabs; its add, remove and removeAll take the tabs. */
    protected void setTabStrip( JComponent tabStrip ){
        this.tabStrip = tabStrip;
        add( tabStrip );
        updateTabs();
    }

    public JComponent getTabStrip(){
        return tabStrip;
    }

    public EclipseTheme getTheme(){
        return theme;
    }

    public StackDockStation getStation(){
        return station;
    }

    public DockController getController(){
        return controller;
    }

    public void setController( DockController controller ){
        if( this.controller != controller ){
            unbindTabs();
            this.controller = controller;
            updateTabs();
        }
    }

    public void setTabPainter( TabPainter tabPainter ){
        if( this.tabPainter != tabPainter ){
            unbindTabs();
            this.tabPainter = tabPainter;
            tabStripPainter = tabPainter == null ? null : tabPainter.createTabStripPainter( this );
            updateTabs();
        }
    }

    public TabStripPainter getTabStripPainter(){
        return tabStripPainter;
    }

    public void setPaintIconWhenInactive( boolean paint ){
        paintIconWhenInactive = paint;
        for( Tab tab : tabs ){
            if( tab.tab != null )
                tab.tab.setPaintIconWhenInactive( paint );
        }
    }

    public void insertTab( Dockable dockable, Component component, int index ){
        tabs.add( index, new Tab( dockable, component ));
        component.setVisible( false );
        content.add( component );
        updateTabs();
        if( selected == null )
            setSelectedIndex( index );
    }

    public void removeTab( int index ){
        Tab tab = tabs.remove( index );
        content.remove( tab.component );
        unbind( tab );
        if( focused == tab )
            focused = null;
        updateTabs();
        if( selected == tab ){
            selected = null;
            setSelectedIndex( Math.min( index, tabs.size() - 1 ));
        }
    }

    public void removeAllTabs(){
        unbindTabs();
        tabs.clear();
        content.removeAll();
        selected = null;
        focused = null;
        updateTabs();
    }

    public void moveTab( int source, int destination ){
        tabs.add( destination, tabs.remove( source ));
        updateTabs();
    }

    public void setComponentAt( int index, Component component ){
        Tab tab = tabs.get( index );
        content.remove( tab.component );
        tab.component = component;
        component.setVisible( tab == selected );
        content.add( component );
        revalidate();
    }

    public int getTabCount(){
        return tabs.size();
    }

    public Dockable getTabAt( int index ){
        return tabs.get( index ).dockable;
    }

    /** Gets the tab of the <code>index</code>'th dockable, <code>null</code> while there is no controller. */
    public TabComponent getTabComponent( int index ){
        return tabs.get( index ).tab;
    }

    public int indexOf( Dockable dockable ){
        for( int i = 0; i < tabs.size(); i++ ){
            if( tabs.get( i ).dockable == dockable )
                return i;
        }
        return -1;
    }

    public int getSelectedIndex(){
        return tabs.indexOf( selected );
    }

    /** Selects the <code>index</code>'th tab and informs the change listeners. */
    public void setSelectedIndex( int index ){
        Tab tab = index < 0 ? null : tabs.get( index );
        if( tab != selected ){
            selected = tab;
            for( Tab next : tabs ){
                next.component.setVisible( next == selected );
                if( next.tab != null )
                    next.tab.setSelected( next == selected );
            }
            updateContentBorder();
            revalidate();
            repaint();
            ChangeEvent event = new ChangeEvent( this );
            for( ChangeListener listener : listeners.toArray( new ChangeListener[ listeners.size() ] ))
                listener.stateChanged( event );
        }
    }

    /** Marks the <code>index</code>'th tab as the one whose dockable has the focus, -1 for none. */
    public void setFocusedIndex( int index ){
        focused = index < 0 ? null : tabs.get( index );
        for( Tab tab : tabs ){
            if( tab.tab != null )
                tab.tab.setFocused( tab == focused );
        }
    }

    public void addChangeListener( ChangeListener listener ){
        listeners.add( listener );
    }

    public void removeChangeListener( ChangeListener listener ){
        listeners.remove( listener );
    }

    /** Puts the content border of the selected tab around the content area. */
    public void updateContentBorder(){
        content.setBorder( selected == null || selected.tab == null ? null : selected.tab.getContentBorder() );
    }

    private void unbind( Tab tab ){
        if( tab.tab != null ){
            tab.tab.unbind();
            tab.tab = null;
        }
    }

    private void unbindTabs(){
        for( Tab tab : tabs )
            unbind( tab );
    }

    /** Creates the missing tabs and puts all tabs in their order on the strip. */
    private void updateTabs(){
        if( tabStrip == null )
            return;
        tabStrip.removeAll();
        for( int i = 0; i < tabs.size(); i++ ){
            Tab tab = tabs.get( i );
            if( tab.tab == null && controller != null && tabPainter != null ){
                tab.tab = tabPainter.createTabComponent( controller, this, station, tab.dockable, i );
                tab.tab.setPaintIconWhenInactive( paintIconWhenInactive );
                tab.tab.bind();
            }
            if( tab.tab != null ){
                tab.tab.setIndex( i );
                tab.tab.setSelected( tab == selected );
                tab.tab.setFocused( tab == focused );
                tabStrip.add( tab.tab.getComponent() );
            }
        }
        updateContentBorder();
        revalidate();
        repaint();
    }

    @Override
    public void doLayout(){
        Insets insets = getInsets();
        int width = getWidth() - insets.left - insets.right;
        int height = getHeight() - insets.top - insets.bottom;
        int stripHeight = tabStrip == null ? 0 : Math.min( height, tabStrip.getPreferredSize().height );
        if( tabStrip != null )
            tabStrip.setBounds( insets.left, insets.top, width, stripHeight );
        content.setBounds( insets.left, insets.top + stripHeight, width, height - stripHeight );
    }

    @Override
    public Dimension getMinimumSize(){
        return getSize( true );
    }

    @Override
    public Dimension getPreferredSize(){
        return getSize( false );
    }

    private Dimension getSize( boolean minimum ){
        Dimension result = new Dimension();
        if( selected != null )
            result.setSize( minimum ? selected.component.getMinimumSize() : selected.component.getPreferredSize() );
        if( tabStrip != null ){
            Dimension strip = tabStrip.getPreferredSize();
            if( !minimum )
                result.width = Math.max( result.width, strip.width );
            result.height += strip.height;
        }
        Insets insets = getInsets();
        Insets contentInsets = content.getInsets();
        result.width += insets.left + insets.right + contentInsets.left + contentInsets.right;
        result.height += insets.top + insets.bottom + contentInsets.top + contentInsets.bottom;
        return result;
    }
}
