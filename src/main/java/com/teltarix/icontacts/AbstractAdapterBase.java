/*
 * Abstract subclass of AdapterCore that declares no members of its own.
 */
package com.teltarix.icontacts;

public abstract class AbstractAdapterBase extends AdapterCore {}
