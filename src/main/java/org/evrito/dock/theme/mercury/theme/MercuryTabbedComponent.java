package org.evrito.dock.theme.mercury.theme;

import bibliothek.extension.gui.dock.theme.EclipseTheme;
import bibliothek.extension.gui.dock.theme.eclipse.EclipseDockActionSource;
import bibliothek.extension.gui.dock.theme.eclipse.rex.RexTabbedComponent;
import bibliothek.extension.gui.dock.theme.eclipse.rex.tab.TabComponent;
import bibliothek.gui.DockController;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.StackDockStation;
import bibliothek.gui.dock.event.DockableFocusEvent;
import bibliothek.gui.dock.event.DockableFocusListener;
import bibliothek.gui.dock.util.DockUtilities;
import bibliothek.gui.dock.util.PropertyValue;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A {@link RexTabbedComponent} with a {@link MercuryTabStrip}: the tabs come from the controller's
 * {@link MercuryTheme#STYLE}, and the actions of the selected dockable that are not shown on its
 * tab stand at the right of the strip.
 */
public class MercuryTabbedComponent extends RexTabbedComponent{
    /**
     * true: actions that do not fit on the strip go into a menu.
     */
    private final MercuryTabButtonPanel itemPanel = new MercuryTabButtonPanel( true );
    /** the dockables in the order they were selected, the most recent first */
    private final List<Dockable> recent = new ArrayList<Dockable>();

    private final PropertyValue<MercuryStyle> style = new PropertyValue<MercuryStyle>( MercuryTheme.STYLE ){
        @Override
        protected void valueChanged( MercuryStyle oldValue, MercuryStyle newValue ){
            // A new style replaces both the tab painter and the border at once.
            updateStyle();
        }
    };

    private final PropertyValue<Boolean> iconsAlwaysVisible = new PropertyValue<Boolean>( MercuryTheme.ICONS_ALWAYS_VISIBLE ){
        @Override
        protected void valueChanged( Boolean oldValue, Boolean newValue ){
            setPaintIconWhenInactive( newValue );
        }
    };

    private final DockableFocusListener focusListener = new DockableFocusListener(){
        public void dockableFocused( DockableFocusEvent event ){
            updateFocus();
        }
    };

    public MercuryTabbedComponent( EclipseTheme theme, StackDockStation station ){
        super( theme, station );
        // The strip is replaced here, before any tab is inserted.
        setTabStrip( new MercuryTabStrip( this ));
        addChangeListener( new ChangeListener(){
            public void stateChanged( ChangeEvent e ){
                int index = getSelectedIndex();
                if( index >= 0 ){
                    // Removing before re-adding keeps each dockable in recent only once. Example:
                    // [A, B, C] with C selected becomes [C, A, B].
                    recent.remove( getTabAt( index ));
                    recent.add( 0, getTabAt( index ));
                }
                // The item panel always shows the actions of the selected dockable.
                updateItemPanel();
            }
        });
    }

    public MercuryTabButtonPanel getItemPanel(){
        return itemPanel;
    }

    @Override
    public void setController( DockController controller ){
        // The focus listener moves from the old controller to the new one and never stays on a
        // controller this component has left.
        if( getController() != null )
            getController().removeDockableFocusListener( focusListener );
        super.setController( controller );
        // Properties are rebound before updateStyle, which reads the new controller's style.
        style.setProperties( controller );
        iconsAlwaysVisible.setProperties( controller );
        updateStyle();
        // The value is also applied directly, so it holds right after the controller changes.
        setPaintIconWhenInactive( iconsAlwaysVisible.getValue() );
        if( controller != null )
            controller.addDockableFocusListener( focusListener );
        updateItemPanel();
        // Focus is updated last, once the listener is on the new controller.
        updateFocus();
    }

    /** A dropped dockable has the focus already when its tab is inserted. */
    @Override
    public void insertTab( Dockable dockable, Component component, int index ){
        super.insertTab( dockable, component, index );
        updateFocus();
    }

    /**
     * Gets the border around this component.
     * @param style the current style
     * @param controller the current controller, not <code>null</code>
     * @return the border
     */
    protected Border createFullBorder( MercuryStyle style, DockController controller ){
        return style.getFullBorder( controller, getStation(), this );
    }

    private void updateStyle(){
        setTabPainter( style.getValue() );
        // There is no border without a controller, because createFullBorder requires one.
        setBorder( getController() == null ? null : createFullBorder( style.getValue(), getController() ));
    }

    private void updateItemPanel(){
        int index = getSelectedIndex();
        // With no selected tab or no controller, the panel is emptied.
        if( index < 0 || getController() == null ){
            itemPanel.set( null );
        }
        else{
            Dockable dockable = getTabAt( index );
            itemPanel.set( dockable, new EclipseDockActionSource( getTheme(), dockable.getGlobalActionOffers(), dockable, false ));
        }
    }

    /** Marks the tab whose dockable has the focus, or contains the focused dockable. */
    private void updateFocus(){
        Dockable focused = getController() == null ? null : getController().getFocusedDockable();
        int index = -1;
        // Gives -1 when nothing has the focus or the focus lies outside these tabs; if several
        // tabs match, the last one wins.
        for( int i = 0; focused != null && i < getTabCount(); i++ ){
            // isAncestor also marks a tab whose station contains the focused dockable somewhere
            // below it.
            if( DockUtilities.isAncestor( getTabAt( i ), focused ))
                index = i;
        }
        setFocusedIndex( index );
    }

    /**
     * Gets the indices of the tabs that were selected most recently, the selected tab first. Tabs
     * that were never selected follow in their order.
     * @param n the number of tabs to return at most
     * @return the indices
     */
    public int[] getRecentTabs( int n ){
        // Example: tabs A, B, C, D with C selected and recent [C, A] give C, A, B, D; with n = 2
        // the result is C, A.
        List<Integer> order = new ArrayList<Integer>();
        if( getSelectedIndex() >= 0 )
            order.add( getSelectedIndex() );
        for( Iterator<Dockable> iterator = recent.iterator(); iterator.hasNext(); ){
            int index = indexOf( iterator.next() );
            // Dockables that have left this component are dropped from recent while it is read.
            if( index < 0 )
                iterator.remove();
            else if( !order.contains( index ))
                order.add( index );
        }
        for( int i = 0; i < getTabCount(); i++ ){
            if( !order.contains( i ))
                order.add( i );
        }
        // An n larger than the tab count returns every tab and n = 0 returns none; a negative n
        // throws NegativeArraySizeException.
        int[] result = new int[ Math.min( n, order.size() ) ];
        for( int i = 0; i < result.length; i++ )
            result[i] = order.get( i );
        return result;
    }

    /**
     * Gets the bounds of the <code>index</code>'th tab relative to this component.
     * @param index the index of the tab
     * @return the bounds or <code>null</code> if the tab is not visible
     */
    public Rectangle getBoundsAt( int index ){
        TabComponent tab = getTabComponent( index );
        // A tab that was pushed off a narrow strip is invisible and counts as not shown.
        if( tab == null || !tab.getComponent().isVisible() )
            return null;
        Component component = tab.getComponent();
        // The tab's parent may be a panel inside the strip, so the bounds are converted from that
        // parent.
        return SwingUtilities.convertRectangle( component.getParent(), component.getBounds(), this );
    }
}
