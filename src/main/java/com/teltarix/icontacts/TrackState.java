/*
 * Bundles a track's format, sample table and output with a mutable position. A TrueHD rechunker is
 * created only when the MIME type is audio/true-hd.
 */
package com.teltarix.icontacts;

/** Holds per-track state. */
public final class TrackState {

  public final MediaTrack format;
  public final SampleTable reader;
  public final SampleOutput listener;

  /** Only set for TrueHD audio tracks. */
  public final TrueHdRechunker trueHdInfo;
  public int position;

  public TrackState(MediaTrack format, SampleTable reader, SampleOutput listener) {
    this.format = format;
    this.reader = reader;
    this.listener = listener;
    // equals is called on the constant, so a null mimeType gives no rechunker instead of throwing.
    trueHdInfo =
        "audio/true-hd".equals(format.format.mimeType) ? new TrueHdRechunker() : null;
  }
}
