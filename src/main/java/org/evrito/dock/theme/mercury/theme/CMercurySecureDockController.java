/*
 * SecureDockController counterpart of CMercuryDockController: before the secure base controller
 * moves focus to a dockable, the owning CControl's location manager is asked to ensure that
 * dockable is not hidden, so both factory variants focus dockables the same way.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.common.CControl;
import bibliothek.gui.dock.common.mode.CLocationModeManager;
import bibliothek.gui.dock.security.SecureDockController;
import bibliothek.gui.dock.security.SecureDockControllerFactory;

final class CMercurySecureDockController extends SecureDockController {

    /**
     * Back reference to the factory that created this controller, package-visible.
     */
    final CMercurySecureControlFactory factory;

    private final CControl owner;

    CMercurySecureDockController(CMercurySecureControlFactory factory,
            SecureDockControllerFactory dockControllerFactory, CControl owner) {
        super(dockControllerFactory);
        this.factory = factory;
        this.owner = owner;
    }

    @Override
    public void setFocusedDockable(Dockable dockable, boolean focus,
            boolean trackFocus) {
        // A null dockable clears focus, so the unhide step is skipped.
        if (dockable != null) {
            CLocationModeManager stateManager = owner.getLocationManager();
            // A missing location manager is tolerated; focusing then proceeds without unhiding.
            if (stateManager != null) {
                stateManager.ensureNotHidden(dockable);
            }
        }

        super.setFocusedDockable(dockable, focus, trackFocus);
    }
}
