package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.themes.basic.action.buttons.ButtonPanel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A panel of action buttons which can also show a tab chooser: a button listing the tabs that
 * found no room on the strip.
 */
public class MercuryTabButtonPanel extends ButtonPanel{
    private final JButton chooser = new JButton( "\u00bb" );
    /** the tabs the chooser lists, <code>null</code> while the chooser is hidden */
    private Dockable[] hidden;
    private MercuryTabbedComponent tabbedComponent;

    /**
     * Creates a new panel.
     * @param menu whether actions that do not fit are put into a menu
     */
    public MercuryTabButtonPanel( boolean menu ){
        super( menu );
        chooser.setMargin( new Insets( 0, 2, 0, 2 ));
        // The chooser is not focusable and is focus neutral, so opening it does not move the focus
        // to another dockable.
        chooser.setFocusable( false );
        MercuryFocusSupport.setFocusNeutral( chooser, true );
        chooser.addActionListener( new ActionListener(){
            public void actionPerformed( ActionEvent e ){
                JPopupMenu menu = new JPopupMenu();
                // hidden is read at click time, so the menu lists the tabs from the last
                // showTabChooser call.
                for( final Dockable dockable : hidden ){
                    JMenuItem item = new JMenuItem( dockable.getTitleText(), dockable.getTitleIcon() );
                    item.addActionListener( new ActionListener(){
                        public void actionPerformed( ActionEvent e ){
                            // The index is looked up when the item is chosen, so it stays right if
                            // tabs moved after the menu opened.
                            tabbedComponent.setSelectedIndex( tabbedComponent.indexOf( dockable ));
                        }
                    });
                    menu.add( item );
                }
                // The menu opens just below the chooser.
                menu.show( chooser, 0, chooser.getHeight() );
            }
        });
    }

    /**
     * Shows the tab chooser in front of the actions.
     * @param hidden the dockables whose tabs are not visible
     * @param tabbedComponent the owner of the tabs, selects the chosen dockable
     */
    public void showTabChooser( Dockable[] hidden, MercuryTabbedComponent tabbedComponent ){
        this.hidden = hidden;
        this.tabbedComponent = tabbedComponent;
        // The chooser is added only once, at index 0 before the action buttons; later calls only
        // replace the list and the owner.
        if( chooser.getParent() != this ){
            add( chooser, 0 );
            revalidate();
        }
    }

    public void hideTabChooser(){
        hidden = null;
        if( chooser.getParent() == this ){
            remove( chooser );
            revalidate();
        }
    }

    /** Keeps the chooser when the panel exchanges its action buttons. */
    @Override
    public void removeAll(){
        super.removeAll();
        // super.removeAll also drops the chooser, so while a list is shown the chooser is added
        // back, this time at the end.
        if( hidden != null )
            add( chooser );
    }

    @Override
    public Dimension getMinimumSize(){
        return withChooser( super.getMinimumSize() );
    }

    @Override
    public Dimension getPreferredSize(){
        return withChooser( super.getPreferredSize() );
    }

    @Override
    public Dimension[] getPreferredSizes(){
        Dimension[] sizes = super.getPreferredSizes();
        // The result is not needed, since withChooser changes each Dimension in place.
        for( Dimension size : sizes )
            withChooser( size );
        return sizes;
    }

    /**
     * Changes size in place. Example: 40x16 with a chooser of 20x18 becomes 60x18. While the
     * chooser is hidden, size stays as it is.
     */
    private Dimension withChooser( Dimension size ){
        if( hidden != null ){
            Dimension preferred = chooser.getPreferredSize();
            size.width += preferred.width;
            size.height = Math.max( size.height, preferred.height );
        }
        return size;
    }
}
