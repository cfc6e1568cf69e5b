package org.evrito.dock.theme.mercury.theme;

import bibliothek.extension.gui.dock.theme.eclipse.EclipseBorder;
import bibliothek.gui.DockController;

/**
 * The rectangular border around a stack or a single dockable, painted in the color of the stack
 * border that <code>controller</code> provides.
 */
public class MercuryClassicBorder extends EclipseBorder{
    public MercuryClassicBorder( DockController controller, boolean fillEdges ){
        // fillEdges is passed on unchanged, and this class adds no behaviour of its own.
        super( controller, fillEdges, 0 );
    }
}
