/*
 * Abstract subtype of BaseLoader that declares no members of its own.
 */
package com.teltarix.icontacts;

public abstract class AbstractSyncTask extends BaseLoader {
}
