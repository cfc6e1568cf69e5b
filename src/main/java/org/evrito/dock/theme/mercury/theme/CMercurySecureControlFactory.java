/*
 * Secure-mode control factory whose createController builds a CMercurySecureDockController,
 * handing it this factory, a new CMercuryControl.SecureFactory and the owning CControl.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.DockController;
import bibliothek.gui.dock.common.CControl;
import bibliothek.gui.dock.common.intern.SecureControlFactory;

final class CMercurySecureControlFactory extends SecureControlFactory {
    @Override
    public DockController createController(CControl control) {
        return new CMercurySecureDockController(this,
                new CMercuryControl.SecureFactory(), control);
    }
}
