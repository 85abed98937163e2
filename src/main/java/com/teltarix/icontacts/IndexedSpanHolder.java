/*
 * Extends a span built from a key handle and text, and keeps a fixed index and a source reference
 * alongside it.
 */
package com.teltarix.icontacts;

public final class IndexedSpanHolder extends AbstractSpan {
    public final int index;
    public final SourceRef source;

    public IndexedSpanHolder(SourceRef sourceRef, KeyHandle keyHandle, CharSequence charSequence, int i) {
        super(keyHandle, charSequence);
        this.index = i;
        this.source = sourceRef;
    }
}
