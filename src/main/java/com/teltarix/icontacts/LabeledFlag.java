package com.teltarix.icontacts;

public final class LabeledFlag {
    public final String label;
    public final boolean enabled;

    public LabeledFlag(final String label, final boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

    @Override
    public final String toString() {
        final String label = this.label;
        final boolean enabled = this.enabled;
        final int length = String.valueOf(label).length();
        final StringBuilder sb = new StringBuilder(length + 7);
        sb.append("{");
        sb.append(label);
        sb.append("}");
        sb.append(enabled);
        return sb.toString();
    }

}
