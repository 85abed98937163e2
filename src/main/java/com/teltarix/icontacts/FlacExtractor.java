/*
 * Parses a FLAC stream as a state machine that is driven by repeated read calls. It skips a
 * leading ID3 tag, peeks the stream-info region, checks the stream marker, and reads the metadata
 * blocks into a StreamInfo and a track format. It then checks the first frame's sync code,
 * publishes a seek map, and copies frame bytes to its single track output. Frame boundaries are
 * found by scanning the buffer for valid frame headers; the bytes before the next header form one
 * sample, timed from pendingSampleIndex and sampleRate. Each read returns 0 to be called again, -1
 * at end of input, or the seeker's result; seek resets the buffer and frame bookkeeping.
 */
package com.teltarix.icontacts;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Extracts data from the FLAC container format.
 */
public final class FlacExtractor implements Extractor {

    /**
     * States in the order read moves through them; the switch in read handles
     * STATE_READING_SAMPLES in its default branch.
     */
    private static final int STATE_READ_ID3 = 0;
    private static final int STATE_GET_STREAM_INFO = 1;
    private static final int STATE_GET_STREAM_MARKER = 2;
    private static final int STATE_READ_METADATA_BLOCKS = 3;
    private static final int STATE_GET_FRAME_START_MARKER = 4;
    private static final int STATE_READING_SAMPLES = 5;
    /**
     * The peeked stream info block.
     */
    public final byte[] streamInfoBuffer;
    /**
     * Data that has not yet been output.
     */
    public final ParsableByteArray buffer;
    /**
     * Receives the sample number of the frame header found by Checks.checkAndReadFrameHeader,
     * which read uses as the next frame's pendingSampleIndex.
     */
    public final PositionHolder seekResult;
    /**
     * Created only when there is no seek table but the input length and total sample count are
     * known, so it may be null in seek and read.
     */
    public SeekTableSeeker seeker;
    public int state;
    /**
     * Both outputs are set by init, and read relies on them, so init must run before the first
     * read.
     */
    public ExtractorOutput output;
    public TrackOutput trackOutput;
    /**
     * The first two bytes of the first frame, which hold its sync code.
     */
    public int firstFrameHeader;
    /**
     * The stream information, or null if the metadata blocks have not been read yet.
     */
    public StreamInfo streamInfo;
    /**
     * The ID3 metadata found at the start of the stream.
     */
    public Metadata metadata;
    /**
     * The sample number of the first sample of the current frame, or -1 if not yet known.
     */
    public long pendingSampleIndex;
    /**
     * The number of bytes of the current frame that have been output.
     */
    public int bytesWritten;
    /**
     * Bytes of a frame to skip before searching for the next frame, at least 6.
     */
    public int maxFrameSize;

    /**
     * The 42-byte array is filled by the peek in STATE_GET_STREAM_INFO; the sample buffer starts
     * empty (limit 0) and read refills it up to 32768 bytes.
     */
    public FlacExtractor() {
        streamInfoBuffer = new byte[42];
        buffer = new ParsableByteArray(0, new byte[32768]);
        seekResult = new PositionHolder();
        state = STATE_READ_ID3;
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        // Moves the peek position past any ID3 data, so the next four peeked bytes are where the
        // stream marker must be.
        MiscUtils.peekId3Metadata(input, false);
        ParsableByteArray scratch = new ParsableByteArray(4);
        ((DefaultExtractorInput) input).peekFully(scratch.data, 0, 4, false);
        // "fLaC" stream marker.
        return scratch.readUnsignedInt() == 1716281667L;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
        // Declares one track and ends the track list immediately.
        this.trackOutput = output.track(0, 1);
        output.endTracks();
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Position 0 restarts the whole parse, including the ID3 and metadata steps; any other
        // position keeps the state and only tells the seeker the target time, if there is a
        // seeker.
        if (position == 0) {
            state = STATE_READ_ID3;
        } else {
            if (seeker != null) {
                seeker.setSeekTargetUs(timeUs);
            }
        }
        // At time 0 the first frame is known to start at sample 0; otherwise -1 makes the next
        // sample-state read take the sample number from the next frame header.
        pendingSampleIndex = timeUs != 0 ? -1L : 0L;
        bytesWritten = 0;
        // Drops buffered bytes from before the seek, so scanning restarts on fresh input.
        buffer.reset(0);
    }

    /*
     * Reads the metadata blocks up to the last one, then sets the track format from the
     * resulting stream info.
     */
    private void handleStreamInfo(ExtractorInput input) throws IOException {
        StreamInfo streamInfo = this.streamInfo;
        boolean z = false;

        // One pass per metadata block. Its 4-byte header holds a last-block bit, a 7-bit type and
        // a 24-bit body length; length adds the 4 header bytes, so a body length of 100 means 104
        // bytes are consumed.
        do {
            // Peeks start again at the read position, which is the start of the current block
            // header, because the bytes read below include that header.
            input.resetPeekPosition();
            ParsableBitArray scratch = new ParsableBitArray(4, new byte[4]);
            ((DefaultExtractorInput) input).peekFully(scratch.data, 0, 4, false);
            boolean lastFlag = scratch.readBit();
            int type = scratch.readBits(7);
            int length = scratch.readBits(24) + 4;

            // The stream-info block is read as 38 bytes, header included, and parsed from offset
            // 4; the length field is not used here.
            if (type == 0) {
                // Stream info block.
                byte[] buffer = new byte[38];
                ((DefaultExtractorInput) input).readFully(buffer, 0, 38, false);
                streamInfo = new StreamInfo(4, buffer);
            } else if (streamInfo == null) {
                // Any other block type is rejected while no stream info is known, neither from
                // this.streamInfo nor from an earlier block.
                throw new IllegalArgumentException();
            } else {
            if (type == 3) {
                // Seek table block.
                ParsableByteArray seekTableData = new ParsableByteArray(length);
                ((DefaultExtractorInput) input).readFully(seekTableData.data, 0, length, false);
                // StreamInfo is rebuilt rather than changed: every field is copied and only the
                // seek table is replaced.
                KeysetOwner seekTable = MiscUtils.readSeekTable(seekTableData);
                streamInfo = new StreamInfo(streamInfo.minBlockSizeSamples, streamInfo.maxBlockSizeSamples,
                        streamInfo.minFrameSize, streamInfo.maxFrameSize,
                        streamInfo.sampleRate, streamInfo.channels,
                        streamInfo.bitsPerSample, streamInfo.totalSamples,
                        seekTable, streamInfo.metadata);
            } else {
                // Later Vorbis comment and picture blocks append their entries to the metadata
                // gathered so far, in block order.
                Metadata metadata = streamInfo.metadata;
                if (type == 4) {
                    // Vorbis comment block.
                    ParsableByteArray vorbisData = new ParsableByteArray(length);
                    ((DefaultExtractorInput) input).readFully(vorbisData.data, 0, length, false);
                    // Skips the 4-byte block header that readFully copied together with the body.
                    vorbisData.skipBytes(4);
                    List<String> vorbisComments = Arrays.asList((String[]) Checks.readVorbisCommentHeader(vorbisData,
                            false, false).comments);
                    Metadata newMetadata = Checks.parseVorbisComments(vorbisComments);
                    // With existing metadata the new entries are appended; without it the parsed
                    // result is taken as it is, which may be null.
                    if (metadata != null) {
                        if (newMetadata != null) {
                            metadata = metadata.copyWithAppendedEntries(newMetadata.entries);
                        }
                    } else {
                        metadata = newMetadata;
                    }
                    streamInfo = new StreamInfo(streamInfo.minBlockSizeSamples, streamInfo.maxBlockSizeSamples,
                        streamInfo.minFrameSize, streamInfo.maxFrameSize,
                        streamInfo.sampleRate, streamInfo.channels,
                        streamInfo.bitsPerSample, streamInfo.totalSamples,
                        streamInfo.seekTable, metadata);
                } else {
                    if (type == 6) {
                        // Picture block.
                        ParsableByteArray pictureData = new ParsableByteArray(length);
                        ((DefaultExtractorInput) input).readFully(pictureData.data, 0, length, false);
                        // Skips the 4-byte block header before the picture is parsed.
                        pictureData.skipBytes(4);
                        ImmutableSequenceImpl pictureFrames = ImmutableSequence.of(PictureFrame.fromPictureBlock(pictureData));
                        Metadata newPicturesMetadata = new Metadata(pictureFrames);
                        // One picture frame per block, appended after any earlier entries.
                        Metadata metadata1 = metadata != null ? metadata.copyWithAppendedEntries(newPicturesMetadata.entries) : newPicturesMetadata;
                        streamInfo = new StreamInfo(streamInfo.minBlockSizeSamples, streamInfo.maxBlockSizeSamples,
                                streamInfo.minFrameSize, streamInfo.maxFrameSize,
                                streamInfo.sampleRate, streamInfo.channels,
                                streamInfo.bitsPerSample, streamInfo.totalSamples,
                                streamInfo.seekTable, metadata1
                        );
                    } else {
                        ((DefaultExtractorInput) input).skipFully(length);
                    }
                }
            }
            }
            z = lastFlag;

            // The field is updated after every block, so if a later block throws, the info parsed
            // so far is already stored.
            this.streamInfo = streamInfo;
        } while (!z);

        // The number of bytes skipped after a frame start before the next header is looked for;
        // for example minFrameSize 0 gives 6, minFrameSize 14 gives 14.
        maxFrameSize = Math.max(streamInfo.minFrameSize, 6);

        // Here metadata is the ID3 field, not the block metadata, which travels inside streamInfo;
        // the peeked 42 bytes are passed on as well.
        trackOutput.format(this.streamInfo.getFormat(streamInfoBuffer, metadata));
        state = STATE_GET_FRAME_START_MARKER;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {

        switch (state) {
            case STATE_READ_ID3:
                // The ID3 length is the distance the peek position moves; skipping exactly that
                // many bytes leaves the read position at the stream marker, and no tag means 0
                // bytes are skipped.
                input.resetPeekPosition();
                long streamStartPosition = input.getPeekPosition();
                Metadata id3Metadata = MiscUtils.peekId3Metadata(input, true);
                long id3Length = input.getPeekPosition() - streamStartPosition;
                DefaultExtractorInput extractorInput = (DefaultExtractorInput) input;
                extractorInput.skipFully((int) id3Length);
                metadata = id3Metadata;
                state = STATE_GET_STREAM_INFO;
                return 0;

            case STATE_GET_STREAM_INFO:
                DefaultExtractorInput info = (DefaultExtractorInput) input;
                // Only peeks and then resets the peek position, so the marker check below reads
                // the same bytes from the same position.
                info.peekFully(streamInfoBuffer, 0, 42, false);
                input.resetPeekPosition();
                state = STATE_GET_STREAM_MARKER;
                return 0;

            case STATE_GET_STREAM_MARKER:
                ParsableByteArray streamMarkerScratch = new ParsableByteArray(4);
                DefaultExtractorInput streamMarker = (DefaultExtractorInput) input;
                streamMarker.readFully(streamMarkerScratch.data, 0, 4,
                        false);
                // Unlike sniff, this reads and consumes the four marker bytes, so the metadata
                // blocks start right after them.
                if (streamMarkerScratch.readUnsignedInt() != 1716281667L) {
                    throw ParserException.malformed("Failed to read FLAC stream marker.", null);
                }
                state = STATE_READ_METADATA_BLOCKS;
                return 0;
            case STATE_READ_METADATA_BLOCKS:
                // handleStreamInfo sets the next state itself once it has read the last block.
                handleStreamInfo(input);
                return 0;
            case STATE_GET_FRAME_START_MARKER:
                input.resetPeekPosition();
                ParsableByteArray validationScratch = new ParsableByteArray(2);
                DefaultExtractorInput validationInfo = (DefaultExtractorInput) input;
                validationInfo.peekFully(validationScratch.data, 0, 2,
                        false);
                // Only the top 14 bits are checked; for example 0xFFF8 and 0xFFF9 both shift to
                // 16382. The whole value is kept for matching later frame headers.
                int SyncCode = validationScratch.readUnsignedShort();
                input.resetPeekPosition();
                if ((SyncCode >> 2) != 16382) {
                    throw ParserException.malformed("First frame does not start with sync code.", null);
                }
                firstFrameHeader = SyncCode;

                ExtractorOutput output = this.output;
                int sdkInt = MediaUtil.sdkInt;
                // Taken after the peeks have been reset, so this is the offset of the first frame,
                // which the seek maps use as their base.
                long currentPosition = input.getPosition();
                long length = input.getLength();
                StreamInfo streamInfo = this.streamInfo;

                // Picks the seek map: an embedded seek table wins; otherwise a known length and
                // sample count allow a seeker that is kept for later seeks; otherwise only the
                // duration is known.
                if (streamInfo.seekTable != null) {
                    output.seekMap(new SeekMapImpl(streamInfo, currentPosition, 0));
                } else if (length != -1L && streamInfo.totalSamples > 0L) {
                    seeker = new SeekTableSeeker(streamInfo, firstFrameHeader, currentPosition,
                            length);
                    output.seekMap(seeker.seekMap);
                } else {
                    output.seekMap(new SeekMapImpl(streamInfo.getDurationUs(), 0L));
                }
                state = STATE_READING_SAMPLES;
                return 0;
            default:

                // These getClass calls throw NullPointerException when init has not run or no
                // stream info is set.
                trackOutput.getClass();
                StreamInfo streamInfo2 = this.streamInfo;
                streamInfo2.getClass();
                Seeker seeker = this.seeker;
                // While the seeker has an operation pending, it handles the read and its result is
                // returned instead of sample data.
                if (seeker != null && seeker.seekOperationParams != null) {
                    return seeker.handlePendingSeek(input, seekPosition);
                }

                // The frame's sample number is read by peeking only: one byte is skipped, the low
                // bit of the next byte picks variable or fixed block size, two more bytes are
                // skipped, and then the coded number follows.
                if (this.pendingSampleIndex == -1L) {
                    input.resetPeekPosition();
                    DefaultExtractorInput frameInput = (DefaultExtractorInput) input;
                    frameInput.advancePeekPosition(1, false);
                    byte[] blockingStrategy = new byte[1];
                    frameInput.peekFully(blockingStrategy, 0, 1, false);
                    boolean isVariableBlockSize = (blockingStrategy[0] & 1) == 1;
                    frameInput.advancePeekPosition(2, false);
                    // The coded sample number takes up to 7 bytes, the coded frame number up to 6.
                    int maxNumberSize = isVariableBlockSize ? 7 : 6;
                    ParsableByteArray numberScratch = new ParsableByteArray(maxNumberSize);
                    int totalPeeked = 0;
                    // Short peeks are retried, and end of input stops early; the limit then covers
                    // only the bytes that were peeked.
                    while (totalPeeked < maxNumberSize) {
                        int peeked = input.peek(numberScratch.data, totalPeeked, maxNumberSize - totalPeeked);
                        if (peeked == -1) {
                            break;
                        }
                        totalPeeked += peeked;
                    }
                    numberScratch.setLimit(totalPeeked);
                    input.resetPeekPosition();
                    long sampleNumber;
                    try {
                        sampleNumber = numberScratch.readUtf8EncodedLong();
                    } catch (NumberFormatException e) {
                        throw ParserException.malformed(null, null);
                    }
                    // With fixed block size the coded value is a frame number; for example frame
                    // 10 with a block size of 4096 gives sample 40960.
                    if (!isVariableBlockSize) {
                        // Convert the frame number into a sample number.
                        sampleNumber *= (long) streamInfo2.maxBlockSizeSamples;
                    }
                    this.pendingSampleIndex = sampleNumber;
                    // Nothing is consumed here; the next call starts copying frame bytes.
                    return 0;
                }
                ParsableByteArray buffer = this.buffer;
                int limit = buffer.limit;
                boolean endOfInput = false;
                // New input is read only while there is free space after the limit, so endOfInput
                // can only become true on a call that tries to read.
                if (limit < 32768) {
                    int read = input.read(
                            buffer.data, limit, 32768 - limit);
                    endOfInput = read == -1;
                    if (!endOfInput) {
                        this.buffer.setLimit(limit + read);
                    } else if (this.buffer.limit - this.buffer.position == 0) {
                        // At end of input with nothing buffered, the last frame is finished with
                        // the bytes counted so far; for example sample 88200 at 44100 Hz gives
                        // 2,000,000 microseconds.
                        long timeUs = (this.pendingSampleIndex * 1000000L)
                                / this.streamInfo.sampleRate;
                        this.trackOutput.sampleMetadata(timeUs, 1, this.bytesWritten, 0,
                                null);
                        return -1;
                    }
                }

                int outputPosition = this.buffer.position;
                int outputLimit = this.buffer.limit;
                int outputData = outputLimit - outputPosition;
                // Skips the rest of the first maxFrameSize bytes of the current frame, counted
                // across calls by bytesWritten, so the search cannot match the frame's own header.
                if (this.bytesWritten < this.maxFrameSize) {
                    this.buffer.skipBytes(Math.min(this.maxFrameSize - this.bytesWritten, outputData));
                }
                // A header candidate needs 16 bytes after it; candidates closer to the limit are
                // left for the next call or for the end-of-input search.
                int searchEnd = outputLimit
                        - 16;
                this.streamInfo.getClass();
                long sampleNumberPosition = -1L;
                int frameOffset = this.buffer.position;
                boolean frameFound = false;
                // Scans one byte at a time; a successful check leaves the new frame's sample
                // number in seekResult.
                while (frameOffset <= searchEnd) {
                    buffer.setPosition(frameOffset);
                    if (Checks.checkAndReadFrameHeader(buffer, this.streamInfo, this.firstFrameHeader, seekResult)) {
                        frameFound = true;
                        break;
                    }
                    frameOffset++;
                }
                if (!frameFound) {
                    // At end of input the scan goes on up to maxFrameSize bytes before the limit;
                    // a header that is cut off or reads past the limit does not count.
                    if (endOfInput) {
                        // Near the end of the input a frame may be shorter than the header search window.
                        while (true) {
                            int bytesRemainingExclFrame = this.buffer.limit - this.maxFrameSize;
                            if (frameOffset <= bytesRemainingExclFrame) {
                                buffer.setPosition(frameOffset);
                                boolean headerValid = false;
                                try {
                                    headerValid = Checks.checkAndReadFrameHeader(buffer, this.streamInfo,
                                            this.firstFrameHeader, seekResult);
                                } catch (IndexOutOfBoundsException e) {
                                    // A truncated header is not a frame.
                                }
                                if (buffer.position > buffer.limit || !headerValid) {
                                    frameOffset++;
                                    continue;
                                }
                                frameFound = true;
                                break;
                            }
                            // No later header was found, so everything left belongs to the current
                            // frame.
                            buffer.setPosition(this.buffer.limit);
                            break;
                        }
                    } else {
                        // Bytes up to the search end are output, and the last 16 stay buffered for
                        // the next search.
                        buffer.setPosition(frameOffset);
                    }
                }
                if (frameFound) {
                    // The header check moved the position, so it goes back to the header start and
                    // the sample ends just before the new frame.
                    buffer.setPosition(frameOffset);
                    sampleNumberPosition = seekResult.position;
                }
                // The sample data runs from where this call started, skipped bytes included, up to
                // the found header or the search stop.
                int sampleSize = this.buffer.position - outputPosition;
                this.buffer.setPosition(outputPosition);
                this.trackOutput.sampleData(this.buffer, sampleSize);
                this.bytesWritten += sampleSize;
                // A header was found, so the previous frame is complete: its metadata uses the
                // bytes counted over all calls, and the new frame starts at the header's sample
                // number.
                if (sampleNumberPosition != -1L) {
                    long timeUs = (this.pendingSampleIndex * 1000000L)
                            / this.streamInfo.sampleRate;
                    this.trackOutput.sampleMetadata(timeUs, 1, this.bytesWritten, 0,
                            null);
                    this.bytesWritten = 0;
                    this.pendingSampleIndex = sampleNumberPosition;
                }

                int bytesRemaining = this.buffer.limit - this.buffer.position;
                // With 16 or more unread bytes the buffer is used as it is; otherwise the rest is
                // moved to the front, so for example position 32760 and limit 32768 become 8 bytes
                // at 0.
                if (bytesRemaining >= 16) {
                    return 0;
                }

                System.arraycopy(this.buffer.data, this.buffer.position, this.buffer.data, 0, bytesRemaining);
                this.buffer.setPosition(0);
                this.buffer.setLimit(bytesRemaining);
                return 0;
        }
    }
}
