/*
 * Tells, once at class initialization, whether the VM reports Android's name; an absent property
 * gives false.
 */
package ru.ZalteVio.JCP.tools;

public final class Platform {

    /** True on an Android runtime, whose VM reports itself as Dalvik (ART included). */
    public static final boolean isAndroid = "Dalvik".equals(System.getProperty("java.vm.name"));

    private Platform() {}
}
