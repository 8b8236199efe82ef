/*
 * intern hands out one shared SymbolTable per distinct string. names and instances are parallel
 * vectors, kept in step by appending to both under the lock on names.
 */
package ru.ZalteVio.JCP.tools;

import java.util.Vector;

public class SymbolTable extends SymbolBase {

    private static final Vector names = new Vector(16);
    private static final Vector instances = new Vector(16);

    private SymbolTable() {
    }

    public static SymbolTable intern(String s) {

        synchronized (names) {

            int index = indexOfName(s);

            if (index == -1) {

                index = names.size();
                names.add(s);

                instances.add(new SymbolTable());
            }

            return (SymbolTable) instances.elementAt(index);
        }
    }

    /**
     * Linear scan with equals; callers must hold the lock on names.
     */
    private static int indexOfName(String s){

        for (int i = 0; i < names.size(); i++) {

            if (names.elementAt(i).equals(s))
                return i;
        }

        return -1;
    }
}
