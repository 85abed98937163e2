package com.teltarix.icontacts;

public final class LoadCompleteListener implements LoadStateListener {
    public final LoadTracker owner;
    public final String key;

    @Override
    public final void onLoadState(LoadState loadState) {
        // With the flag on, the check and update run under this listener's lock. Either way a null
        // session is skipped. The lock is per listener, so different listeners do not exclude each
        // other.
        if (((Boolean) AdsSettings.instance.flagValues.get(AdFlags.SYNCHRONIZED_LOAD_STATE)).booleanValue()) {
            synchronized (this) {
                if (loadState.finished) {
                    if (this.owner.session == null) {
                        return;
                    }
                    this.owner.loadedKeys.put(this.key, Boolean.valueOf(true));
                    this.owner.updateState(this.owner.session.getId(), this.owner.session.getLabel(), this.owner.session.getOptions(), true);
                }
                return;
            }
        }
        if (loadState.finished && this.owner.session != null) {
            this.owner.loadedKeys.put(this.key, Boolean.valueOf(true));
            this.owner.updateState(this.owner.session.getId(), this.owner.session.getLabel(), this.owner.session.getOptions(), true);
        }
    }

    public LoadCompleteListener(LoadTracker owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
