/*
 * Immutable pair of a label and a boolean, rendered by toString as {label} followed by the flag.
 */
package com.teltarix.icontacts;

public final class LabeledFlag {
    public final String label;
    public final boolean enabled;

    public LabeledFlag(final String string, final boolean enableTimestampInfo) {
        this.label = string;
        this.enabled = enableTimestampInfo;
    }

    @Override
    public final String toString() {
        final String label = this.label;
        final boolean enabled = this.enabled;
        final int length = String.valueOf(label).length();
        // The capacity is the label length plus 7, covering two braces and up to five letters for
        // "false". For example, label "ab" gives capacity 9 and "{ab}false".
        final StringBuilder sb = new StringBuilder(length + 7);
        sb.append("{");
        sb.append(label);
        sb.append("}");
        sb.append(enabled);
        return sb.toString();
    }

}
