/*
 * Draws one horizontal line along the bottom of the tab strip. It uses the stack border color from
 * the tabbed component's controller, and the system border color when there is no controller or no
 * such color.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.extension.gui.dock.theme.eclipse.rex.RexSystemColor;
import bibliothek.extension.gui.dock.theme.eclipse.rex.RexTabbedComponent;
import bibliothek.extension.gui.dock.theme.eclipse.rex.tab.TabStripPainter;
import bibliothek.gui.DockController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Paints the line under the tabs, in the color of the stack border.
 */
public class MercuryTabStripPainter implements TabStripPainter{
    private final RexTabbedComponent component;

    public MercuryTabStripPainter( RexTabbedComponent component ){
        this.component = component;
    }

    public void paintTabStrip( Component tabStrip, Graphics g ){
        DockController controller = component.getController();
        Color color = controller == null ? null : controller.getColors().get( "stack.border" );
        g.setColor( color == null ? RexSystemColor.getBorderColor() : color );
        // The last pixel row keeps the line inside the strip's bounds.
        int y = tabStrip.getHeight() - 1;
        g.drawLine( 0, y, tabStrip.getWidth() - 1, y );
    }
}
