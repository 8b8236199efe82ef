package ru.ZalteVio.JCP.tools;

/**
 * Base of interned identity tokens: two tokens are equal only when they are the same object.
 */
public class SymbolBase {
}
