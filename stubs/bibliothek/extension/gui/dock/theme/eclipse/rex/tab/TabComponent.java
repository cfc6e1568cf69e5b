/*
 * Stand-in for the DockingFrames 1.0.7 interface of the same name, which no registry serves
 * (1.0.8 has another TabComponent). Written from the callers in this project.
 */
package bibliothek.extension.gui.dock.theme.eclipse.rex.tab;

import bibliothek.gui.dock.DockElementRepresentative;

import javax.swing.border.Border;

/**
 * One tab of a {@link bibliothek.extension.gui.dock.theme.eclipse.rex.RexTabbedComponent}. The tab
 * represents its dockable: it is registered at the controller while it is bound.
 */
public interface TabComponent extends DockElementRepresentative {
    /** Connects this tab with its dockable and controller, called before it is shown. */
    public void bind();

    /** Releases all connections made by {@link #bind()}. */
    public void unbind();

    public void setSelected( boolean selected );

    public void setFocused( boolean focused );

    public void setIndex( int index );

    public void setPaintIconWhenInactive( boolean paint );

    /** How many pixels this tab overlaps its left neighbour. */
    public int getOverlap();

    /** The border painted around the content while this tab is selected. */
    public Border getContentBorder();
}
