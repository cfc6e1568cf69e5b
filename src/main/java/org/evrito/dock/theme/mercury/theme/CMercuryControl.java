package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.DockController;
import bibliothek.gui.DockUI;
import bibliothek.gui.dock.common.CControl;
import bibliothek.gui.dock.control.ControllerSetupCollection;
import bibliothek.gui.dock.control.DefaultDockControllerFactory;
import bibliothek.gui.dock.control.MouseFocusObserver;
import bibliothek.gui.dock.security.SecureDockControllerFactory;
import bibliothek.gui.dock.themes.ThemePropertyFactory;

import java.util.ResourceBundle;

import javax.swing.JFrame;

import org.evrito.dock.theme.mercury.gui.CompoundResourceBundle;

/**
 * A {@link CControl} that brings the mercury theme: it is listed in the {@link #getThemes() theme map}
 * and selected, and a click on a focus neutral component does not move the focus.
 */
public class CMercuryControl extends CControl{
    public CMercuryControl( JFrame frame ){
        this( frame, false );
    }

    /**
     * Creates a new control.
     * @param frame the main window of the application
     * @param restricted whether the application runs in a restricted environment, for example as applet
     */
    public CMercuryControl( JFrame frame, boolean restricted ){
        // The factory has to go to the super constructor because that constructor builds the
        // controller from it.
        super( frame, restricted ? new CMercurySecureControlFactory() : new CMercuryControlFactory() );
        // Keys are looked up in the mercury bundle first, and the DockUI bundle fills in only the
        // keys it lacks.
        ResourceBundle bundle = new CompoundResourceBundle( ResourceBundle.getBundle( MercuryResources.THEME_BUNDLE ),
                DockUI.getDefaultDockUI().getBundle() );
        getThemes().add( MercuryResources.THEME_NAME, new ThemePropertyFactory<MercuryTheme>( MercuryTheme.class, bundle ));
        // The theme must be added under its key before it can be selected by that key.
        getThemes().select( MercuryResources.THEME_NAME );
    }

    /** Creates the parts of the controller, observing the mouse with a mercury focus observer. */
    static class Factory extends DefaultDockControllerFactory{
        @Override
        public MouseFocusObserver createMouseFocusObserver( DockController controller, ControllerSetupCollection setup ){
            // Gives the normal controller the observer that respects focus neutral components.
            return new CMercuryFactoryMouseFocusObserver( this, controller, setup );
        }
    }

    /** The {@link Factory} for restricted environments. */
    static class SecureFactory extends SecureDockControllerFactory{
        @Override
        public MouseFocusObserver createMouseFocusObserver( DockController controller, ControllerSetupCollection setup ){
            // Mirrors Factory, so focus neutral components behave the same in restricted
            // environments.
            return new CMercurySecureMouseFocusObserver( this, controller, setup );
        }
    }
}
