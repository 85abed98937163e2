/*
 * Adapts a result callback to FontRequestHost. Success passes the result, cast to AppOpenAdLoader,
 * with tag and label to onSuccess; failure passes the message from FontRequestHost.messageOf with
 * label to onFailure.
 */
package com.teltarix.icontacts;

public final class ResultCallback7 extends ResultCallback2 {

    public final FontRequestHost owner;
    public final String tag;
    public final String label;


    public ResultCallback7(FontRequestHost owner, String tag, String label) {
        this.owner = owner;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public final void handleSuccess(Object result) {
        AppOpenAdLoader loader = (AppOpenAdLoader) result;
        owner.onSuccess(loader, tag, label);
    }

    @Override
    public final void handleResult(EventArgs args) {
        String verb = FontRequestHost.messageOf(args);
        owner.onFailure(verb, label);
    }
}
