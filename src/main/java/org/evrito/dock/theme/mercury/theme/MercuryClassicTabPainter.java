/*
 * Swing tab used by MercuryClassicStyle: it reports its size from icon, title width and button
 * panel, places the button panel on its right edge, and paints a background whose colours depend
 * on focus, activity and selection. The title is cut character by character until it fits beside
 * the buttons, and the tooltip switches between the full title and the dockable's own tooltip.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.extension.gui.dock.theme.eclipse.rex.RexTabbedComponent;
import bibliothek.gui.DockController;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.StackDockStation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

public class MercuryClassicTabPainter extends MercuryTabComponent implements MouseListener {

	private static final long serialVersionUID = -3297983793354530670L;

    /**
     * Pixel gaps at the left edge, between icon and text, and between text and buttons.
     */
    private static final int BORDER_GAP = 4;
    private static final int ICON_TEXT_GAP = 4;
    private static final int TEXT_BUTTONS_GAP = 4;

    /** Minimun width used to display the tab text */
    private static final int MIN_TEXT_WIDTH = 20;
    /** Maximum width used to display the tab text */
    private static final int MAX_TEXT_WIDTH = 100;

	/**
	 * Constructs a tab.
	 *
	 * @param controller
	 *            the controller in whose realm this painter works
	 * @param component
	 *            the tabbed component displaying this tab
	 * @param station
	 *            the station for which this tab acts as a tab
	 * @param dockable
	 *            the dockable for which this tab acts as a handle
	 * @param index
	 *            the index of this tab
	 */
	public MercuryClassicTabPainter(DockController controller,
			RexTabbedComponent component, StackDockStation station,
			Dockable dockable, int index) {
		super(controller, component, station, dockable, index);
	}

    private FontRenderContext createFontRenderContext(){
        // No transform and no fractional metrics; antialiasing follows the tab's setting. Sizes
        // measured here can differ slightly from the Graphics context used in paintComponent.
        return new FontRenderContext( null, isAntialiased(), false );
    }

    private boolean isButtonPanelVisible() {
        return getButtons() != null;
    }
    
    /**
     * Width is the left gap, icon plus gap, capped text width, then gap plus buttons; height is
     * the tallest part. With a 16 px icon and 150 px title, preferred width is
     * 4+16+4+min(100,150)=124 and minimum width is 4+16+4+20=44.
     */
    private Dimension getSize(int minTextWidth, int maxTextWidth) {
        int width = BORDER_GAP, height = 0;

        Icon icon = getTitleIcon();
        if (icon != null) {
            width += icon.getIconWidth() + ICON_TEXT_GAP;
            height = Math.max(height, icon.getIconHeight());
        }

        Rectangle2D textBounds = getFont().getStringBounds(getTitleText(),
                createFontRenderContext());

        // The text width is first cut to minTextWidth, then to maxTextWidth; the double sum is
        // narrowed to int by the compound assignment.
        width += Math.min(maxTextWidth, Math.min(minTextWidth, textBounds.getWidth()));
        height = Math.max(height, (int) textBounds.getHeight());

        if (isButtonPanelVisible()) {
        	Dimension buttonSize = getButtons().getPreferredSize();
            width += TEXT_BUTTONS_GAP + buttonSize.width;
            height = Math.max(height, buttonSize.height);
        }

        return new Dimension(width, height);
    }

    /**
     * True when the tab with the next higher index is selected, which changes how the right border
     * line is drawn.
     */
    private boolean isTabBeforeSelected() {
        return getTabbedComponent().getSelectedIndex() == getIndex() + 1;
    }

    /**
     * Gets a substring of <code>text</code> which is not exceeding
     * <code>maxWidth</code>
     */
    private String getVisibleText(String text, int maxWidth, Font font,
            FontRenderContext frc) {
        int w = (int) font.getStringBounds(text, frc).getWidth();
        // Drops one trailing character per pass and measures again, so a title with no fitting
        // prefix becomes the empty string.
        while (text.length() > 0 && w > maxWidth) {
            text = text.substring(0, text.length() - 1);
            w = (int) font.getStringBounds(text, frc).getWidth();
        }
        return text;
    }
    
    /**
     * Zero means neighbouring tabs are laid out edge to edge.
     */
    public int getOverlap(){
    	return 0;
    }
    
    public void update() {
        // Revalidating before repainting lets a changed title or icon resize the tab.
        revalidate();
        repaint();
    }
    
    @Override
    public Dimension getMinimumSize() {
        return getSize(MIN_TEXT_WIDTH, MAX_TEXT_WIDTH);
    }

    @Override
    public Dimension getPreferredSize() {
        // Integer.MAX_VALUE disables the lower cap, so the text part is its own width up to
        // MAX_TEXT_WIDTH.
        return getSize(Integer.MAX_VALUE, MAX_TEXT_WIDTH);
    }

    @Override
    public void doLayout() {
        if (isButtonPanelVisible()) {
        	Dimension buttonSize = getButtons().getPreferredSize();
        	// Buttons sit flush right, one pixel in from the right and bottom edges, at their
        	// preferred width.
        	getButtons().setBounds( getWidth() - buttonSize.width - 1, 0,
                    buttonSize.width, getHeight() - 1);
        }
    }

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

        int x;
        
		Shape oldClip = g.getClip();
		// Unselected tabs leave their bottom row unpainted.
		int realHeight = getHeight() - (isSelected() ? 0 : 1);

		g.setClip(0, 0, getWidth(), realHeight);
		Graphics2D g2D = (Graphics2D) g;
		
		Color lineColor = colorStackBorder.value();
        Color topColor;
        Color bottomColor;
        Color textColor;
		
		// Focused and active uses the focused colours; focused but not active uses the focus-lost
		// colours; selected without focus uses a white top and black text.
		if( isFocused() ){
			if( isActive() ){
	            topColor = colorStackTabTopSelectedFocused.value();
	            bottomColor = colorStackTabBottomSelectedFocused.value();
	            textColor = colorStackTabTextSelectedFocused.value();
			}
			else{
	            topColor = colorStackTabTopSelectedFocusLost.value();
	            bottomColor = colorStackTabBottomSelectedFocusLost.value();
	            textColor = colorStackTabTextSelectedFocusLost.value();
			}
		}
		else if( isSelected() ){
			topColor = Color.WHITE;
            bottomColor = colorStackTabBottom.value();
            textColor = Color.BLACK;
		}
		else{
            topColor = colorStackTabTop.value();
            bottomColor = colorStackTabBottom.value();
            textColor = colorStackTabText.value();
		}

		// Equal colours give a solid fill; otherwise a vertical gradient runs from top to
		// realHeight.
		if( topColor.equals( bottomColor )){
			g2D.setColor( topColor );
		}
        else{
        	g2D.setPaint( new GradientPaint( 0, 0, topColor, 0, realHeight, bottomColor ) );
        }
		g.fillRect(0, 0, getWidth(), realHeight);

        g.setColor( lineColor );
        // The right border starts one pixel lower when the next tab is selected.
        if( isTabBeforeSelected() ){
        	g.drawLine( getWidth() - 1, 1, getWidth() - 1, realHeight );
        }
        else{
        	g.drawLine(getWidth() - 1, 0, getWidth() - 1, realHeight);

            // Selected tabs get single-pixel corner touches; the top-right pixel is repainted in
            // the unselected top colour.
            if ( isSelected() ) {
                if (getIndex() > 0) {
                	g.drawLine(0, 0, 0, 0);
                }
                g.drawLine(getWidth() - 2, 0, getWidth() - 2, 0);
                g.setColor( colorStackTabTop.value() );
                g.drawLine(getWidth() - 1, 0, getWidth() - 1, 0);
            }
        }

        int maxWidth = getWidth();
        // Text is clipped before the button panel so it cannot paint under the buttons.
        if (isButtonPanelVisible()) {
            maxWidth -= getButtons().getWidth();
            g.setClip(0, 0, maxWidth, realHeight);
        }

        x = BORDER_GAP;
        // Unselected tabs show their icon only when doPaintIconWhenInactive allows it; otherwise
        // the text starts at BORDER_GAP.
        if (isSelected() || doPaintIconWhenInactive()) {
            Icon icon = getTitleIcon();
            if (icon != null) {
                int y = (getHeight() - icon.getIconHeight()) / 2;
                icon.paintIcon(this, g2D, x, y);
                x += icon.getIconWidth() + ICON_TEXT_GAP;
            }
        }

        g.setColor(textColor);

        // The previous antialiasing hint is saved so it can be restored after the text is drawn.
        Object oldAntialiasing = g2D
                .getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        if (isAntialiased()) {
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
        }

        g2D.setFont(getFont());

        // Baseline centres the ascent and lifts it two pixels; a 20 px tab with ascent 12 gives
        // (20+12)/2-2=14.
        int textY = (getHeight() + g.getFontMetrics().getAscent()) / 2 - 2;
        String text = getTitleText();
        String visibleText = getVisibleText(text, maxWidth - x, g2D.getFont(),
                g2D.getFontRenderContext());
        // When the title is truncated, the full title becomes the tooltip. Once it fits, the tab
        // shows the dockable's own tooltip again.
        if (!text.equals(visibleText)) {
            setToolTipText(text);
        } else {
            setToolTipText(getDockable().getTitleToolTip());
        }
        g.drawString(visibleText, x, textY);

        if (isAntialiased()) {
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    oldAntialiasing);
        }

		// Restores the clip narrowed for the fill and the button area, so later painting on this
		// Graphics is unaffected.
		g.setClip(oldClip);
	}
}
