/*
 * Lets a key hand out its KeyInterface specification.
 */
package ru.ZalteVio.JCP.Key;

/**
 * A provider key that shows its specification.
 */
public interface SpecKey {

    KeyInterface getSpec();
}
