/*
 * Efficient-mode control factory whose createController builds a CMercuryDockController, handing
 * it this factory, a new CMercuryControl.Factory and the owning CControl.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.DockController;
import bibliothek.gui.dock.common.CControl;
import bibliothek.gui.dock.common.intern.EfficientControlFactory;

final class CMercuryControlFactory extends EfficientControlFactory {
	
    @Override
    public DockController createController(CControl control) {
        return new CMercuryDockController(this, new CMercuryControl.Factory(), control);
    }
}
