package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.dock.themes.basic.action.BasicButtonHandler;
import bibliothek.gui.dock.util.IconManager;

import javax.swing.Icon;

/**
 * The button of a close action, showing the close icon of the theme.
 */
public class MercuryTabCloseButton extends MercuryTabButton{
    private final IconManager icons;

    public MercuryTabCloseButton( BasicButtonHandler handler, IconManager icons ){
        super( handler );
        this.icons = icons;
    }

    @Override
    protected Icon getIcon(){
        // The theme's "close" icon wins, and the action's own icon is used only when the theme has
        // none.
        Icon icon = icons.getIcon( "close" );
        return icon == null ? super.getIcon() : icon;
    }
}
