/*
 * Gives access to the parameters a provider key was made with.
 */
package ru.ZalteVio.JCP.Key;

import ru.ZalteVio.JCP.params.ParamsInterface;

/**
 * The specification behind a provider key.
 */
public interface KeyInterface {

    ParamsInterface getParams();
}
