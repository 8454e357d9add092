package it.zenviro.transformer.util;

import java.io.Serializable;

/**
 * A node of a structure that carries content.
 *
 * @param <T> the content's type
 */
public interface Node<T> extends Serializable, Cloneable {

	/**
	 * Extends Cloneable but declares no clone, so an implementation must make Object.clone public
	 * itself to be copied through this type.
	 */
	T getContent();

	void setContent(T content);
}
