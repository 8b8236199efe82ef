package ru.ZalteVio.JCP.tools;

/**
 * Marks the parts of the self-tester.
 */
public interface TesterComponent {
}
