/*
 * Empty abstract base with no members; only subclasses can be instantiated.
 */
package com.elrolor.base.core;

public abstract class CoreBase {
}
