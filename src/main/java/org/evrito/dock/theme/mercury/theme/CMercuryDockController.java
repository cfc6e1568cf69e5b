/*
 * DockController made by CMercuryControlFactory that adds one step to focusing: before the base
 * controller moves focus to a dockable, the owning CControl's location manager is asked to ensure
 * that dockable is not hidden.
 */
package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.DockController;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.common.CControl;
import bibliothek.gui.dock.common.mode.CLocationModeManager;
import bibliothek.gui.dock.control.DockControllerFactory;

final class CMercuryDockController extends DockController {

    /**
     * Back reference to the factory that created this controller, package-visible.
     */
    final CMercuryControlFactory factory;
    private final CControl owner;

    CMercuryDockController(CMercuryControlFactory factory,
            DockControllerFactory dockControllerFactory, CControl owner) {
        super(dockControllerFactory);
        this.factory = factory;
        this.owner = owner;
    }

    @Override
    public void setFocusedDockable(Dockable dockable, boolean focus,
            boolean trackFocus) {
        // A null dockable clears focus, so there is nothing to unhide and the call goes straight
        // to the base class.
        if (dockable != null) {
            CLocationModeManager stateManager = owner.getLocationManager();
            // A missing location manager is tolerated; focusing then proceeds without the unhide
            // step.
            if (stateManager != null) {
                stateManager.ensureNotHidden(dockable);
            }
        }

        super.setFocusedDockable(dockable, focus, trackFocus);
    }
}
