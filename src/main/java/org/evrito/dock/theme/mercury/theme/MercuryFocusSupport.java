package org.evrito.dock.theme.mercury.theme;

import java.awt.Component;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Marks components on which a mouse click must not move the focus to another dockable, for
 * example the buttons on a tab. The mercury mouse focus observers ask {@link #isFocusNeutral(Component)}.
 */
public final class MercuryFocusSupport {
    /**
     * Weak keys, so marking a component does not keep it alive. The set is static and shared by
     * every controller.
     */
    private static final Set<Component> NEUTRAL = Collections.newSetFromMap( new WeakHashMap<Component, Boolean>() );

    public static void setFocusNeutral( Component component, boolean neutral ){
        if( neutral )
            NEUTRAL.add( component );
        else
            NEUTRAL.remove( component );
    }

    /**
     * Tells whether <code>component</code>, or one of its parents, is focus neutral.
     * @param component the component that was clicked
     * @return <code>true</code> if a click on <code>component</code> leaves the focus where it is
     */
    public static boolean isFocusNeutral( Component component ){
        // Walks up the parents, so marking a container makes all its descendants neutral; a null
        // component gives false.
        for( Component c = component; c != null; c = c.getParent() ){
            if( NEUTRAL.contains( c ))
                return true;
        }
        return false;
    }

    private MercuryFocusSupport(){
        // avoid creation
    }
}
