package com.teltarix.icontacts;

public final class ResultAction extends TaskBase {
    public final FontRequestHost owner;
    public final String tag;
    public final ResultSource source;
    public final String label;

    public ResultAction(FontRequestHost fontRequestHost, String tag, ResultSource resultSource, String label) {
        this.owner = fontRequestHost;
        this.tag = tag;
        this.source = resultSource;
        this.label = label;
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
