package it.zenviro.transformer;

import java.io.Serializable;

/**
 * A service that a tree node can be bound to.
 */
public interface Service extends Serializable {
}
