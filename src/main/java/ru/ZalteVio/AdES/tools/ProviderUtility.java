package ru.ZalteVio.AdES.tools;

/**
 * Digest settings are passed by name, as strings.
 */
public interface ProviderUtility {
    /**
     * Алгоритм диджест-операции.
     */
    public void setDigestAlgorithm(String nm);

    /**
     * Провайдер, используемый для диджест-операций.
     */
    public void setProvider(String nm);
}
