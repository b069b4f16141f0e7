/*
 * The device's microphone, for Robolectric's AudioRecord shadow (ShadowAudioRecord.setSource): it
 * plays the 16 kHz mono PCM a run makes (e.g. ShadowDecoder.tones), then silence, and delivers it
 * as a microphone does, no faster than in real time. It can also fail one read with an
 * AudioRecord error code, as a recorder whose audio server went away does.
 */
package buzzer;

import org.robolectric.shadows.ShadowAudioRecord;

public final class Microphone implements ShadowAudioRecord.AudioRecordSource {
    private final short[] mPcm;
    private int mPosition;
    private int mFailAt = -1;
    private int mError;

    public Microphone(short[] pcm) {
        mPcm = pcm;
    }

    /** The first read at or after sample `at` returns `error` and delivers nothing. */
    public Microphone failingOnceAt(int at, int error) {
        mFailAt = at;
        mError = error;
        return this;
    }

    @Override
    public synchronized int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
        if (mFailAt >= 0 && mPosition >= mFailAt) {
            mFailAt = -1;
            return mError;
        }
        try {
            Thread.sleep(sizeInShorts / 16L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (int i = 0; i < sizeInShorts; i++, mPosition++) {
            audioData[offsetInShorts + i] = mPosition < mPcm.length ? mPcm[mPosition] : 0;
        }
        return sizeInShorts;
    }
}
