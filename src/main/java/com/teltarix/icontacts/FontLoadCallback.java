/*
 * TypefaceCallback that forwards outcomes to a FontRequestHost. Failures go to reportError with
 * the described error and the label. Successes go to deliverResult with the name and label. The
 * kind field only decides how the delivered object is cast: 0 treats it as LoadedContent, and any
 * other kind as LoadedMedia.
 */
package com.teltarix.icontacts;

public final class FontLoadCallback extends TypefaceCallback {

    public final FontRequestHost owner;
    public final String name;
    public final String label;
        public final int kind;

    public FontLoadCallback(FontRequestHost owner, String name, String label, int kind) {
        super(5,0);
              this.kind = kind;
        this.owner = owner;
        this.name = name;
        this.label = label;
    }

    @Override
    public final void onPayloadReceived(EventArgs payloadState) {
        switch (kind) {

            case 0:
                FontRequestHost host = owner;
                // Both branches report errors the same way, so kind has no effect on failures.
                host.reportError(FontRequestHost.describeError(payloadState), label);
                return;

            default:
                FontRequestHost target = owner;
                target.reportError(FontRequestHost.describeError(payloadState), label);
        }
    }

    @Override
    public final void onPayloadDelivered(Object typeface) {
        switch (kind) {

            case 0:
                FontRequestHost host = owner;
                String s = name;
                // If the delivered object's type does not match kind, the cast throws
                // ClassCastException here.
                host.deliverResult((LoadedContent) typeface, s, label);
                return;

            default:
                FontRequestHost target = owner;
                String u = name;
                target.deliverResult((LoadedMedia) typeface, u, label);
        }
    }
}
