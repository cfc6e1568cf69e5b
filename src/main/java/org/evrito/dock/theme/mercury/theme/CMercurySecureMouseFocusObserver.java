/*
 * Secure-mode counterpart of CMercuryFactoryMouseFocusObserver: check returns early for any
 * component MercuryFocusSupport.isFocusNeutral accepts, so SecureMouseFocusObserver never handles
 * it, and passes every other component to the secure base class unchanged.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.DockController;
import bibliothek.gui.dock.control.ControllerSetupCollection;
import bibliothek.gui.dock.security.SecureMouseFocusObserver;

import java.awt.AWTEvent;
import java.awt.Component;

final class CMercurySecureMouseFocusObserver extends SecureMouseFocusObserver {
    /**
     * Factory that created this observer, kept package-visible; check does not use it.
     */
    final CMercuryControl.SecureFactory factory;

    CMercurySecureMouseFocusObserver(CMercuryControl.SecureFactory factory,
            DockController controller, ControllerSetupCollection setups) {
        super(controller, setups);
        this.factory = factory;
    }

    @Override
    protected void check(Component component, boolean ensureFocus,
            boolean requestFocusInWindow, AWTEvent event) {
        if (MercuryFocusSupport.isFocusNeutral(component)) {
            return;
        }
        
        super.check(component, ensureFocus, requestFocusInWindow, event);
    }
}
