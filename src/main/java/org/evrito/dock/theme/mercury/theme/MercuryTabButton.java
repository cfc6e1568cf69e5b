/*
 * Base of the small action buttons. A button model bound to a trigger tracks mouse and selection
 * state. The component paints the icon centered, with a thin gray frame while the mouse is over
 * it, pressing it, or the model is selected. The subclass shown replaces the icon.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.dock.themes.basic.action.BasicButtonModel;
import bibliothek.gui.dock.themes.basic.action.BasicTrigger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A small button showing a {@link bibliothek.gui.dock.action.DockAction} on a tab or beside the tabs.
 */
public abstract class MercuryTabButton extends JComponent{
    private final BasicButtonModel model;

    protected MercuryTabButton( BasicTrigger trigger ){
        model = new BasicButtonModel( this, trigger, true );
        setOpaque( false );
    }

    public BasicButtonModel getModel(){
        return model;
    }

    /** The icon to paint, by default the icon of the action. */
    protected Icon getIcon(){
        return model.getPaintIcon();
    }

    @Override
    public Dimension getPreferredSize(){
        Icon icon = getIcon();
        int width = icon == null ? 0 : icon.getIconWidth();
        int height = icon == null ? 0 : icon.getIconHeight();
        // Four pixels around the icon but at least 10 each way: a 16 pixel icon gives 20 by 20, no
        // icon gives 10 by 10.
        return new Dimension( Math.max( 10, width + 4 ), Math.max( 10, height + 4 ));
    }

    @Override
    protected void paintComponent( Graphics g ){
        // A press draws the frame in gray, otherwise hover or selection draws it in light gray;
        // the minus one keeps right and bottom edges inside.
        if( model.isMousePressed() || model.isSelected() || model.isMouseInside() ){
            g.setColor( model.isMousePressed() ? Color.GRAY : Color.LIGHT_GRAY );
            g.drawRect( 0, 0, getWidth() - 1, getHeight() - 1 );
        }
        Icon icon = getIcon();
        // Integer halves of the spare room center the icon: a 20 pixel button and 16 pixel icon
        // place it at 2.
        if( icon != null )
            icon.paintIcon( this, g, (getWidth() - icon.getIconWidth()) / 2, (getHeight() - icon.getIconHeight()) / 2 );
    }
}
