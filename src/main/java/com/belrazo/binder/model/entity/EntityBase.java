package com.belrazo.binder.model.entity;

import java.io.Serializable;

/**
 * Base of all entities; serializable so that a screen can be handed a list of them.
 */
public abstract class EntityBase implements Serializable {
}
