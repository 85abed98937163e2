/*
 * Empty abstract base class that declares no fields, methods or constructors of its own.
 */
package com.teltarix.icontacts;

public abstract class BaseEvent {
}
