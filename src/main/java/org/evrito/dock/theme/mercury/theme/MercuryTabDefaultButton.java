package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.dock.themes.basic.action.BasicTrigger;

/**
 * The button for button, check, radio and menu actions, showing the icon of the action.
 */
public class MercuryTabDefaultButton extends MercuryTabButton{
    public MercuryTabDefaultButton( BasicTrigger trigger ){
        // Adds nothing: the base class already paints the action's icon.
        super( trigger );
    }
}
