/*
 * Mouse focus observer for the non-secure factory that filters components before the default focus
 * handling: check returns early for any component MercuryFocusSupport.isFocusNeutral accepts, so
 * the default logic never sees it, and hands every other component to DefaultMouseFocusObserver
 * unchanged.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.DockController;
import bibliothek.gui.dock.control.ControllerSetupCollection;
import bibliothek.gui.dock.control.DefaultMouseFocusObserver;

import java.awt.AWTEvent;
import java.awt.Component;

final class CMercuryFactoryMouseFocusObserver extends
        DefaultMouseFocusObserver {
    /**
     * Factory that created this observer, kept package-visible; check does not use it.
     */
    final CMercuryControl.Factory factory;

    CMercuryFactoryMouseFocusObserver(CMercuryControl.Factory factory,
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
