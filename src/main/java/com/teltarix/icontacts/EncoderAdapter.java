/*
 * Encoder chosen by kind. Kind 1 writes a map entry into the builder as a key field and a value
 * field. Every other kind rejects the object with an EncodingException that names its class.
 */
package com.teltarix.icontacts;

import java.io.IOException;
import java.util.Map;

public final class EncoderAdapter implements MetricsConfigurer {
    public final int kind;

    public EncoderAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                // obj must not be null here, or getClass throws before the message is built.
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                MetricsBuilder headers = (MetricsBuilder) obj2;
                headers.add(EntryEncoderFields.KEY, entry.getKey());
                headers.add(EntryEncoderFields.VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
