/*
 * Abstract subtype of BaseAdapterItem that declares no members of its own.
 */
package com.teltarix.icontacts;

public abstract class AbstractFetchTask extends BaseAdapterItem {
}
