/*
 * Expands LocalMutex.pathTemplate with PropertyExpander and passes the resulting path, along with
 * the stored name, to LockFileFactory.create, returning whatever that produces.
 */
package ru.ZalteVio.JCP.tools;

import java.io.IOException;
import java.security.PrivilegedExceptionAction;

final class PropertyExpandAction implements PrivilegedExceptionAction {

        final String name;
        
        PropertyExpandAction(String name) { this.name = name; }
        
        @Override
        public Object run() throws ExpandException, IOException {
            
            String expanded = PropertyExpander.expand(LocalMutex.pathTemplate);
            
            return LockFileFactory.create(expanded, this.name);
        }
}
