/*
 * The contract for reference transforms: each implementation returns only its algorithm URI.
 */
package ru.ZalteVio.XAdES.transform;

/**
 * A transform of a signature reference, named by its algorithm URI.
 */
public interface Transform {

    String getAlgorithm();
}
