/*
 * Task bound to a FontRequestHost. execute asks the host to deliver the source together with its
 * tag and label, and onComplete turns the event into a message and reports it under the same
 * label.
 */
package com.teltarix.icontacts;

public final class ResultAction extends TaskBase {
    public final FontRequestHost owner;
    public final String tag;
    public final ResultSource source;
    public final String label;

    /**
     * The arguments are stored in the order host, tag, source, label.
     */
    public ResultAction(FontRequestHost fontRequestHost, String str, ResultSource resultSource, String str2) {
        this.owner = fontRequestHost;
        this.tag = str;
        this.source = resultSource;
        this.label = str2;
    }

    @Override
    public final void onComplete(EventArgs eventArgs) {
        owner.report(FontRequestHost.toMessage(eventArgs), label);
    }

    @Override
    public final void execute() {
        owner.deliver(source, tag, label);
    }
}
