/*
 * Supplies the fixed algorithm URI of exclusive canonicalization without comments, for use in a
 * signature reference's list of transforms.
 */
package ru.ZalteVio.XAdES.transform;

/**
 * Exclusive XML canonicalization 1.0, without comments.
 */
public class ExclusiveCanonicalXMLWithoutCommentsTransform implements Transform {

    @Override
    public String getAlgorithm() {
        return "http://www.w3.org/2001/10/xml-exc-c14n#";
    }
}
