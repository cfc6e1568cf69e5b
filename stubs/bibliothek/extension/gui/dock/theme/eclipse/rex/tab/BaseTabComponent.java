/*
 * Stand-in for the DockingFrames 1.0.7 class of the same name, which no registry serves (1.0.8
 * has another BaseTabComponent). Written from the callers in this project, on top of 1.0.8.
 */
package bibliothek.extension.gui.dock.theme.eclipse.rex.tab;

import bibliothek.extension.gui.dock.theme.eclipse.rex.RexTabbedComponent;
import bibliothek.gui.DockController;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.DockElement;
import bibliothek.gui.dock.StackDockStation;
import bibliothek.gui.dock.event.DockableAdapter;
import bibliothek.gui.dock.event.DockableListener;
import bibliothek.gui.dock.themes.basic.action.buttons.ButtonPanel;
import bibliothek.gui.dock.themes.color.TabColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.event.MouseInputListener;

/**
 * A tab that represents one dockable of a {@link RexTabbedComponent}. It reads its colours from the
 * controller while it is bound, and tells its subclass when its state or its dockable changes.
 */
public abstract class BaseTabComponent extends JPanel implements TabComponent {
    private final List<TabColor> colors = new ArrayList<TabColor>();

    protected final TabColor colorStackTabBorder;
    protected final TabColor colorStackTabBorderSelected;
    protected final TabColor colorStackTabBorderSelectedFocused;
    protected final TabColor colorStackTabBorderSelectedFocusLost;

    protected final TabColor colorStackTabTop;
    protected final TabColor colorStackTabTopSelectedFocused;
    protected final TabColor colorStackTabTopSelectedFocusLost;

    protected final TabColor colorStackTabBottom;
    protected final TabColor colorStackTabBottomSelectedFocused;
    protected final TabColor colorStackTabBottomSelectedFocusLost;

    protected final TabColor colorStackTabText;
    protected final TabColor colorStackTabTextSelectedFocused;
    protected final TabColor colorStackTabTextSelectedFocusLost;

    protected final TabColor colorStackBorder;

    private final RexTabbedComponent tabbedComponent;
    private final DockController controller;
    private final StackDockStation station;
    private final Dockable dockable;
    private int index;
    private boolean selected;
    private boolean focused;
    private boolean paintIconWhenInactive;

    private final DockableListener dockableListener = new DockableAdapter(){
        @Override
        public void titleTextChanged( Dockable dockable, String oldTitle, String newTitle ){
            update();
        }

        @Override
        public void titleIconChanged( Dockable dockable, Icon oldIcon, Icon newIcon ){
            update();
        }
    };

    public BaseTabComponent( RexTabbedComponent tabbedComponent, DockController controller, StackDockStation station, Dockable dockable, int index ){
        this.tabbedComponent = tabbedComponent;
        this.controller = controller;
        this.station = station;
        this.dockable = dockable;
        this.index = index;

        colorStackTabBorder = color( "stack.tab.border", true, Color.WHITE );
        colorStackTabBorderSelected = color( "stack.tab.border.selected", true, Color.WHITE );
        colorStackTabBorderSelectedFocused = color( "stack.tab.border.selected.focused", true, Color.WHITE );
        colorStackTabBorderSelectedFocusLost = color( "stack.tab.border.selected.focuslost", true, Color.WHITE );

        colorStackTabTop = color( "stack.tab.top", false, Color.LIGHT_GRAY );
        colorStackTabTopSelectedFocused = color( "stack.tab.top.selected.focused", false, Color.LIGHT_GRAY );
        colorStackTabTopSelectedFocusLost = color( "stack.tab.top.selected.focuslost", false, Color.LIGHT_GRAY );

        colorStackTabBottom = color( "stack.tab.bottom", false, Color.WHITE );
        colorStackTabBottomSelectedFocused = color( "stack.tab.bottom.selected.focused", false, Color.WHITE );
        colorStackTabBottomSelectedFocusLost = color( "stack.tab.bottom.selected.focuslost", false, Color.WHITE );

        colorStackTabText = color( "stack.tab.text", false, Color.BLACK );
        colorStackTabTextSelectedFocused = color( "stack.tab.text.selected.focused", false, Color.BLACK );
        colorStackTabTextSelectedFocusLost = color( "stack.tab.text.selected.focuslost", false, Color.BLACK );

        colorStackBorder = color( "stack.border", false, Color.BLACK );

        setFocusable( false );
    }

    private TabColor color( String id, final boolean border, Color backup ){
        TabColor color = new TabColor( id, station, dockable, backup ){
            @Override
            protected void changed( Color oldColor, Color newColor ){
                if( border )
                    updateBorder();
                else
                    repaint();
            }
        };
        colors.add( color );
        return color;
    }

    /** Called when the selection or the focus of this tab, or one of its border colours, changed. */
    protected abstract void updateBorder();

    /** Called when the title or the icon of the dockable changed. */
    public abstract void update();

    public abstract ButtonPanel getButtons();

    public void bind(){
        for( TabColor color : colors )
            color.connect( controller );
        dockable.addDockableListener( dockableListener );
        controller.addRepresentative( this );
    }

    public void unbind(){
        controller.removeRepresentative( this );
        dockable.removeDockableListener( dockableListener );
        for( TabColor color : colors )
            color.connect( null );
    }

    public Dockable getDockable(){
        return dockable;
    }

    public RexTabbedComponent getTabbedComponent(){
        return tabbedComponent;
    }

    public boolean isSelected(){
        return selected;
    }

    public void setSelected( boolean selected ){
        if( this.selected != selected ){
            this.selected = selected;
            updateBorder();
            repaint();
        }
    }

    public boolean isFocused(){
        return focused;
    }

    public void setFocused( boolean focused ){
        if( this.focused != focused ){
            this.focused = focused;
            updateBorder();
            repaint();
        }
    }

    public int getIndex(){
        return index;
    }

    public void setIndex( int index ){
        this.index = index;
    }

    public boolean doPaintIconWhenInactive(){
        return paintIconWhenInactive;
    }

    public void setPaintIconWhenInactive( boolean paint ){
        paintIconWhenInactive = paint;
        repaint();
    }

    public Component getComponent(){
        return this;
    }

    public DockElement getElement(){
        return dockable;
    }

    public boolean isUsedAsTitle(){
        return true;
    }

    public void addMouseInputListener( MouseInputListener listener ){
        addMouseListener( listener );
        addMouseMotionListener( listener );
    }

    public void removeMouseInputListener( MouseInputListener listener ){
        removeMouseListener( listener );
        removeMouseMotionListener( listener );
    }

    public Point getPopupLocation( Point click, boolean popupTrigger ){
        return popupTrigger ? click : null;
    }
}
