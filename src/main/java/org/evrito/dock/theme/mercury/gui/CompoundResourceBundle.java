package org.evrito.dock.theme.mercury.gui;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * A resource bundle that uses the values of an primary {@link ResourceBundle}, but
 * uses the values of an secondary {@link ResourceBundle} for every key which the primary
 * does not have itself.
 */
public class CompoundResourceBundle extends ResourceBundle{
    private final ResourceBundle primary;
    private final ResourceBundle secondary;
    
    /**
     * Yields every key of the primary bundle first, then only those secondary keys the primary did
     * not yield, so a key present in both appears once.
     */
    private static class CompoundEnumeration implements Enumeration<String>{
        private final Set<String> seen = new HashSet<String>();
        private final Enumeration<String> primaryKeys;
        private final Enumeration<String> secondaryKeys;
        
        /**
         * One-key lookahead. While it is non-null, repeated hasMoreElements calls return true
         * without consuming more keys.
         */
        private String next;
        
        public CompoundEnumeration( Enumeration<String> primaryKeys, Enumeration<String> secondaryKeys ) {
            this.primaryKeys = primaryKeys;
            this.secondaryKeys = secondaryKeys;
        }

        public boolean hasMoreElements() {
            if( next == null ){
                if( primaryKeys.hasMoreElements() ){
                    next = primaryKeys.nextElement();
                    if( next != null )
                        seen.add( next );
                }
                else if( secondaryKeys != null ){
                    // skip keys already delivered by the primary bundle
                    while( next == null && secondaryKeys.hasMoreElements() ){
                        next = secondaryKeys.nextElement();
                        // Only primary keys are recorded in seen, so a key repeated within the
                        // secondary enumeration is reported each time.
                        if( next != null && seen.contains( next ))
                            next = null;
                    }
                }
            }
            if( next != null ){
                return true;
            }
            else{
                return false;
            }
        }

        public String nextElement() {
            if( hasMoreElements() ){
                String result = next;
                // Clearing the lookahead lets the next hasMoreElements fetch a fresh key.
                next = null;
                return result;
            }
            else
                throw new NoSuchElementException();
        }
    }
    
    /**
     * Creates a new bundle.
     * @param primary the priority resource bundle
     * @param secondary the fallback resource bundle
     */
    public CompoundResourceBundle( ResourceBundle primary, ResourceBundle secondary ){
        this.primary = primary;
        this.secondary = secondary;
    }
    
    @Override
    public Enumeration<String> getKeys(){
        return new CompoundEnumeration( primary.getKeys(), secondary.getKeys() );
    }
    
    @Override
    protected Object handleGetObject( String key ){
        // containsKey is checked first because getObject throws MissingResourceException for a key
        // the primary lacks.
        Object value = primary.containsKey( key ) ? primary.getObject( key ) : null;
        if( value != null )
            return value;
        else
            return secondary.getObject( key );
    }
}
