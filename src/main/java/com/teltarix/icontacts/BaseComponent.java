/*
 * Abstract, memberless base class that only marks subclasses as Stage implementations.
 */
package com.teltarix.icontacts;

public abstract class BaseComponent implements Stage {
}
