package ru.ZalteVio.JCP.tools;

/**
 * A test that SelfTester runs once per period; an external test needs a public no-argument
 * constructor.
 */
public abstract class SelfTested {

    /** @return the period between runs, in ms */
    public abstract long getPeriod();

    /** @throws SelfTesterException when the test fails */
    public abstract void run();
}
