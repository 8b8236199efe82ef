/*
 * Expands ${name} references in a template into system property values, failing on an unclosed
 * reference or an unknown property.
 */
package ru.ZalteVio.JCP.tools;

final class PropertyExpander {

    private PropertyExpander() {}

    /** Replaces each ${name} with the system property of that name. */
    static String expand(String template) throws ExpandException {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        // Scanning resumes after each '}', so an inserted value is never expanded again.
        for (int start; (start = template.indexOf("${", from)) >= 0; ) {
            int end = template.indexOf('}', start);
            if (end < 0) {
                throw new ExpandException("Unclosed property in " + template);
            }
            String value = System.getProperty(template.substring(start + 2, end));
            if (value == null) {
                throw new ExpandException("No property " + template.substring(start, end + 1));
            }
            sb.append(template, from, start).append(value);
            from = end + 1;
        }
        // Appends the tail after the last reference; e.g. with java.io.tmpdir "/tmp",
        // "${java.io.tmpdir}/x" becomes "/tmp/x".
        return sb.append(template.substring(from)).toString();
    }
}
