/*
 * The buzzer decoder's native libraries (viterbi, decoderJNI: the maker's own, not in the first
 * commit) stand in here as a Robolectric shadow of core.Decoder, registered in
 * src/test/resources/robolectric.properties, which also instruments core so that its
 * System.loadLibrary calls do nothing and its native methods come here. Decoder runs as written.
 *
 * Tone scheme of this stand-in (16 kHz PCM, one symbol per 1344-sample block, Decoder's block):
 * - sync: one block of 1000 Hz (user mode) or 1500 Hz (service mode);
 * - then 67 (user) or 88 (service) data symbols, each one block of DATA_HZ[v] (2000 + 250 * v Hz)
 *   for a symbol value v of 0 to 7, which carries three bits, most significant first;
 * - the bits carry the 12 (user) or 16 (service) bytes, most significant bit first; the bits left
 *   over are zero.
 * The symbols follow the sync block without a gap, on the block boundaries of Decoder's reads.
 * A block holds a tone when its level is at least LEVEL and one of these frequencies carries at
 * least half of its energy (Goertzel); silence or noise finds no sync, and a data block without a
 * tone makes the result undecodable. There is one candidate (0); no coding, no CRC check.
 */
package buzzer;

import com.lge.android.smartdiagnosis.core.Decoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Decoder.class)
public class ShadowDecoder {
    public static final int BLOCK = 1344;
    private static final int[] SYNC_HZ = {1000, 1500};
    private static final int[] SYMBOLS = {67, 88};
    private static final int[] BYTES = {12, 16};
    private static final int[] DATA_HZ = {2000, 2250, 2500, 2750, 3000, 3250, 3500, 3750};
    private static final int NO_TONE = -1;
    private static final double LEVEL = 100;

    private int mMode = -1;

    /** The PCM a buzzer in this scheme plays for bytes in a mode (Decoder.USER or SERVICE). */
    public static short[] tones(int mode, int... bytes) {
        short[] pcm = new short[(1 + SYMBOLS[mode]) * BLOCK];
        tone(pcm, 0, SYNC_HZ[mode]);
        for (int s = 0; s < SYMBOLS[mode]; s++) {
            int value = 0;
            for (int b = s * 3; b < s * 3 + 3; b++) {
                int bit = b / 8 < bytes.length ? (bytes[b / 8] >> (7 - b % 8)) & 1 : 0;
                value = value << 1 | bit;
            }
            tone(pcm, s + 1, DATA_HZ[value]);
        }
        return pcm;
    }

    private static void tone(short[] pcm, int block, int hz) {
        for (int i = 0; i < BLOCK; i++) {
            pcm[block * BLOCK + i] = (short) (8000 * Math.sin(2 * Math.PI * hz * i / 16000));
        }
    }

    /** The frequency of hz's list that carries the block's tone: its index, or NO_TONE. */
    private static int strongest(short[] pcm, int[] hz) {
        double energy = 0;
        for (short s : pcm) {
            energy += (double) s * s;
        }
        if (Math.sqrt(energy / pcm.length) < LEVEL) {
            return NO_TONE;
        }
        for (int f = 0; f < hz.length; f++) {
            double coeff = 2 * Math.cos(2 * Math.PI * hz[f] / 16000.0);
            double s1 = 0;
            double s2 = 0;
            for (short s : pcm) {
                double s0 = s + coeff * s1 - s2;
                s2 = s1;
                s1 = s0;
            }
            double power = s1 * s1 + s2 * s2 - coeff * s1 * s2;
            if (2 * power / (pcm.length * energy) >= 0.5) {
                return f;
            }
        }
        return NO_TONE;
    }

    @Implementation
    protected void initMemory() {
        mMode = -1;
    }

    @Implementation
    protected void freeMemory() {
    }

    @Implementation
    protected int syncDetection(short[] pcmBuf, int[] syncType) {
        int mode = strongest(pcmBuf, SYNC_HZ);
        if (mode == NO_TONE) {
            return Decoder.NO_DETECT;
        }
        mMode = mode;
        syncType[0] = mode;
        return 0;
    }

    @Implementation
    protected void dataDetectInit() {
    }

    @Implementation
    protected void dataDetection(int startPos, int dataSymCnt, short[] pcmBuf, int[][] detectSymbol) {
        if (dataSymCnt < SYMBOLS[mMode]) {
            detectSymbol[0][dataSymCnt] = strongest(pcmBuf, DATA_HZ);
        }
    }

    @Implementation
    protected void demodulation(int[][] detectedSymbol, int mode, int[][] demodData) {
        for (int s = 0; s < SYMBOLS[mode]; s++) {
            for (int b = 0; b < 3; b++) {
                int symbol = detectedSymbol[0][s];
                demodData[0][s * 3 + b] = symbol == NO_TONE ? NO_TONE : (symbol >> (2 - b)) & 1;
            }
        }
    }

    @Implementation
    protected int selectOutput(int[][] demodData, int mode, int[][] resultBytes) {
        for (int i = 0; i < BYTES[mode]; i++) {
            int value = 0;
            for (int b = 0; b < 8; b++) {
                int bit = demodData[0][i * 8 + b];
                if (bit == NO_TONE) {
                    return Decoder.NO_DETECT;
                }
                value = value << 1 | bit;
            }
            resultBytes[0][i] = value;
        }
        return 0;
    }
}
