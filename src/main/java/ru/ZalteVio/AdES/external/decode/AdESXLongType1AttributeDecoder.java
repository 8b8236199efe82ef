package ru.ZalteVio.AdES.external.decode;

/**
 * Decoder of an attribute together with its X-Long Type 1 parameters.
 */
public interface AdESXLongType1AttributeDecoder extends AdESAttributeDecoder, AdESXLongType1AttributeParametersDecoder {
}
