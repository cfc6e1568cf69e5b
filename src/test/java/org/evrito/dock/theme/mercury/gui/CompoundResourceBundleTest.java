/*
 * Checks a CompoundResourceBundle: a key in both bundles is answered from the first, a key only in
 * the second is still found, and each key is listed once.
 */
package org.evrito.dock.theme.mercury.gui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import org.junit.Test;

public class CompoundResourceBundleTest {
    /**
     * An in memory bundle over the given key and value pairs, so the test needs no resource files.
     */
    private static ResourceBundle bundle( final Object[][] contents ){
        return new ListResourceBundle(){
            @Override
            protected Object[][] getContents(){
                return contents;
            }
        };
    }

    @Test
    public void primaryWinsSecondaryFillsAndKeysComeOnce(){
        ResourceBundle compound = new CompoundResourceBundle(
                bundle( new Object[][]{ { "name", "primary" }, { "own", "mine" } } ),
                bundle( new Object[][]{ { "name", "secondary" }, { "other", "theirs" } } ));

        assertEquals( "primary", compound.getString( "name" ));
        assertEquals( "mine", compound.getString( "own" ));
        assertEquals( "theirs", compound.getString( "other" ));

        List<String> keys = Collections.list( compound.getKeys() );
        // Sorted, so the check does not depend on the order the keys come in.
        Collections.sort( keys );
        assertEquals( List.of( "name", "other", "own" ), new ArrayList<String>( keys ));
    }
}
