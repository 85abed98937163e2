/*
 * Declares an abstract adapter item type that adds no members of its own to BaseAdapterItem.
 */
package com.teltarix.icontacts;

public abstract class AbstractComponent extends BaseAdapterItem {
}
