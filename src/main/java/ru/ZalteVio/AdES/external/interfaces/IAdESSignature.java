/*
 * Declares a group of document signatures that can be opened onto an output stream, closed, and
 * verified against trusted certificates and, optionally, CRLs.
 */
package ru.ZalteVio.AdES.external.interfaces;

import java.io.OutputStream;
import java.util.Set;

import ru.ZalteVio.AdES.exception.AdESException;

/**
 * Интерфейс группы подписей ЭД.
 *
 */
public interface IAdESSignature {

	void close() throws AdESException;

	void open(OutputStream out) throws AdESException;

	void verify(Set trustedCerts) throws AdESException;

	void verify(Set trustedCerts, Set trustedCRLs) throws AdESException;
}
