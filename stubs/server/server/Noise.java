/*
 * The noise diagnosis part of the backend stand-in. The analysis here is a plain stand-in for the
 * maker's noise analysis server: it computes decibel figures from the uploaded file and ranks the
 * causes of its own data (stubs/server/data/noise.json), nothing more.
 * - faqRegister/ (multipart): keeps the report (or post) and its files in memory and answers its uid.
 * - noise/diagnosis: takes the report's first file by uid; a PCM WAV (8 or 16 bit, any channels,
 *   any rate) is averaged over Hann-windowed 8192-sample frames into the power of each 1/3-octave
 *   band up to the Nyquist frequency, A-weighted at the band centre and given in dB with digital
 *   full scale at fullScaleDb; the noise level is the bands' power sum. Other files (videos) it
 *   cannot decode. The causes that fit the unit type, product group and product type are ranked
 *   by their share of the A-weighted power in their own frequency range; the top three are sent.
 * - noise/all-sample-guide: every cause with its description, samples and guide, by unit type.
 * - storage.example/noiseresource/...: the guide documents (one-page PDFs written from the cause)
 *   and the samples (an MP4 file-type box and a media-data box holding one second of a tone in the
 *   cause's range: a placeholder, not a playable movie).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Noise implements BackendServer.Area {

    private static final String API = "/app/api/";
    private static final String STORAGE = "https://storage.example";
    private static final String SAMPLES = "/noiseresource/noise-sample/";
    private static final String DOCUMENTS = "/noiseresource/document-guide/";
    private static final int FRAME = 8192;

    private final BackendServer mBackend;
    private final JsonObject mData = BackendServer.load("noise.json");
    private final Map<Integer, Post> mPosts = new ConcurrentHashMap<>();

    /** A report or post sent to faqRegister/. */
    private static final class Post {
        final Map<String, String> form;
        final List<BackendServer.Upload> files;

        Post(Map<String, String> form, List<BackendServer.Upload> files) {
            this.form = form;
            this.files = files;
        }
    }

    Noise(BackendServer backend) {
        mBackend = backend;
    }

    @Override
    public void reset() {
        mPosts.clear();
    }

    @Override
    public BackendServer.Reply route(BackendServer.Request request) throws BackendServer.BadRequest {
        String path = request.path;
        if (path.startsWith(SAMPLES) || path.startsWith(DOCUMENTS)) {
            return resource(path, request.range);
        }
        switch (path.startsWith(API) ? path.substring(API.length()).replaceAll("/$", "") : "") {
            case "faqRegister":
                return BackendServer.Reply.json(200, register(request));
            case "noise/diagnosis":
                return BackendServer.Reply.json(200, diagnosis(request.form));
            case "noise/all-sample-guide":
                return BackendServer.Reply.json(200, allSampleGuide());
            default:
                return null;
        }
    }

    /** The fixed accounts the noise screens send, or a key a login handed out. */
    private void requireKey(String key) throws BackendServer.BadRequest {
        if (!BackendServer.contains(mData.getAsJsonArray("accounts"), key)) {
            mBackend.scope(key);
        }
    }

    private JsonObject register(BackendServer.Request request) throws BackendServer.BadRequest {
        requireKey(BackendServer.require(request.form, "key"));
        BackendServer.requireInt(request.form, "userType");
        JsonObject reply = new JsonObject();
        if (BackendServer.require(request.form, "title").trim().isEmpty()
                || BackendServer.require(request.form, "content").trim().isEmpty()) {
            reply.addProperty("result_code", 2);
            return reply;
        }
        int uid;
        synchronized (mPosts) {
            uid = mData.get("firstUid").getAsInt() + mPosts.size();
            mPosts.put(uid, new Post(new LinkedHashMap<>(request.form), new ArrayList<>(request.files)));
        }
        reply.addProperty("result_code", 0);
        reply.addProperty("uid", uid);
        reply.addProperty("file_name", request.files.isEmpty() ? "" : "community/" + uid + "/" + request.files.get(0).fileName);
        return reply;
    }

    // region :: diagnosis

    private JsonObject diagnosis(Map<String, String> form) throws BackendServer.BadRequest {
        requireKey(BackendServer.require(form, "key"));
        String unitType = BackendServer.require(form, "unitType");
        String operMode = BackendServer.require(form, "operMode");
        String group = BackendServer.require(form, "productGroup");
        String product = BackendServer.require(form, "productType");
        if (!List.of("idu", "odu").contains(unitType) || !List.of("cool", "heat", "off", "blow").contains(operMode)) {
            return failure(1, "unknown unit type or operation mode");
        }
        Post post = mPosts.get(BackendServer.requireInt(form, "uid"));
        if (post == null || post.files.isEmpty()) {
            return failure(4, "no report with a file for this uid");
        }
        double[] samples;
        int rate;
        try {
            ByteBuffer wav = ByteBuffer.wrap(post.files.get(0).content).order(ByteOrder.LITTLE_ENDIAN);
            rate = wavRate(wav);
            samples = wavSamples(wav);
        } catch (RuntimeException e) {
            return failure(2, "not a PCM WAV file: " + post.files.get(0).fileName);
        }

        // the A-weighted power of each band below the Nyquist frequency
        JsonArray bands = mData.getAsJsonArray("bands");
        double[] spectrum = spectrum(samples);
        List<Integer> freqs = new ArrayList<>();
        List<Double> powers = new ArrayList<>();
        for (JsonElement element : bands) {
            int centre = element.getAsInt();
            double low = centre / Math.pow(2, 1 / 6.0);
            double high = centre * Math.pow(2, 1 / 6.0);
            if (high > rate / 2.0) {
                break;
            }
            double power = 0;
            for (int bin = 1; bin < spectrum.length; bin++) {
                double f = (double) bin * rate / FRAME;
                if (f >= low && f < high) {
                    power += spectrum[bin];
                }
            }
            freqs.add(centre);
            powers.add(power * Math.pow(10, aWeighting(centre) / 10));
        }
        double fullScale = mData.get("fullScaleDb").getAsDouble();
        JsonObject decibels = new JsonObject();
        JsonArray freqArray = new JsonArray();
        JsonArray dbArray = new JsonArray();
        double total = 0;
        for (int i = 0; i < freqs.size(); i++) {
            freqArray.add(freqs.get(i));
            dbArray.add(round(fullScale + 10 * Math.log10(Math.max(powers.get(i), 1e-12))));
            total += powers.get(i);
        }
        decibels.addProperty("noiseLevel", round(fullScale + 10 * Math.log10(Math.max(total, 1e-12))));
        decibels.add("freqs", freqArray);
        decibels.add("dBAs", dbArray);

        // the causes that fit the product, by their share of the power in their own range
        List<JsonObject> causes = new ArrayList<>();
        List<Double> scores = new ArrayList<>();
        double sum = 0;
        for (JsonElement element : mData.getAsJsonArray("causes")) {
            JsonObject cause = element.getAsJsonObject();
            if (!fits(cause, "unitTypes", unitType) || !fits(cause, "productGroups", group) || !fits(cause, "productTypes", product)) {
                continue;
            }
            JsonArray range = cause.getAsJsonArray("range");
            double score = 0;
            for (int i = 0; i < freqs.size(); i++) {
                if (freqs.get(i) >= range.get(0).getAsInt() && freqs.get(i) <= range.get(1).getAsInt()) {
                    score += powers.get(i);
                }
            }
            causes.add(cause);
            scores.add(score);
            sum += score;
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < causes.size(); i++) {
            order.add(i);
        }
        order.sort((a, b) -> Double.compare(scores.get(b), scores.get(a)));
        JsonArray diagnosis = new JsonArray();
        JsonArray predictions = new JsonArray();
        for (int rank = 1; rank <= Math.min(3, order.size()); rank++) {
            int i = order.get(rank - 1);
            double probability = sum > 0 ? 100 * scores.get(i) / sum : 100.0 / causes.size();
            JsonObject item = cause(causes.get(i));
            item.addProperty("probability", probability);
            item.addProperty("rank", rank);
            diagnosis.add(item);
            JsonObject prediction = new JsonObject();
            prediction.addProperty("rank", rank);
            prediction.addProperty("class", BackendServer.str(causes.get(i), "name"));
            prediction.addProperty("probability", probability);
            predictions.add(prediction);
        }

        JsonObject data = new JsonObject();
        if ("required".equals(form.get("decibels"))) {
            data.add("decibels", decibels);
        }
        data.add("diagnosis", diagnosis);
        JsonObject message = new JsonObject();
        message.add("decibels", decibels);
        message.add("predictions", predictions);
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", 0);
        reply.add("data", data);
        reply.addProperty("message", message.toString());
        return reply;
    }

    private static JsonObject failure(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static boolean fits(JsonObject cause, String list, String value) {
        return !cause.has(list) || BackendServer.contains(cause.getAsJsonArray(list), value);
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** The sample rate of a RIFF/WAVE PCM file; leaves the buffer at its data chunk. */
    private static int wavRate(ByteBuffer wav) {
        if (wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157) {
            throw new IllegalArgumentException("not RIFF/WAVE");
        }
        int rate = 0;
        int at = 12;
        while (at + 8 <= wav.limit()) {
            int id = wav.getInt(at);
            int size = wav.getInt(at + 4);
            if (id == 0x20746d66) {
                if (wav.getShort(at + 8) != 1) {
                    throw new IllegalArgumentException("not PCM");
                }
                rate = wav.getInt(at + 12);
            } else if (id == 0x61746164) {
                wav.position(at);
                return rate;
            }
            at += 8 + size + (size & 1);
        }
        throw new IllegalArgumentException("no data chunk");
    }

    /** The samples of the data chunk the buffer stands at, mixed to one channel, in -1 ... 1. */
    private static double[] wavSamples(ByteBuffer wav) {
        int fmt = 12;
        while (wav.getInt(fmt) != 0x20746d66) {
            fmt += 8 + wav.getInt(fmt + 4);
        }
        int channels = wav.getShort(fmt + 10);
        int bits = wav.getShort(fmt + 22);
        int size = Math.min(wav.getInt(wav.position() + 4), wav.limit() - wav.position() - 8);
        int bytes = bits / 8;
        if (channels < 1 || (bytes != 1 && bytes != 2)) {
            throw new IllegalArgumentException("unsupported sample format");
        }
        int frames = size / (bytes * channels);
        double[] samples = new double[frames];
        int at = wav.position() + 8;
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < channels; c++) {
                samples[i] += bytes == 2 ? wav.getShort(at) / 32768.0 : ((wav.get(at) & 0xFF) - 128) / 128.0;
                at += bytes;
            }
            samples[i] /= channels;
        }
        if (frames < 1024) {
            throw new IllegalArgumentException("too short");
        }
        return samples;
    }

    /**
     * The mean-square power per frequency bin (0 ... FRAME/2) of Hann-windowed frames, averaged;
     * the bins of one frame add up to the signal's mean square.
     */
    private static double[] spectrum(double[] samples) {
        double[] window = new double[FRAME];
        double windowPower = 0;
        for (int i = 0; i < FRAME; i++) {
            window[i] = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / FRAME);
            windowPower += window[i] * window[i];
        }
        double[] power = new double[FRAME / 2 + 1];
        int frames = 0;
        for (int start = 0; start == 0 || start + FRAME <= samples.length; start += FRAME / 2) {
            double[] re = new double[FRAME];
            double[] im = new double[FRAME];
            for (int i = 0; i < FRAME && start + i < samples.length; i++) {
                re[i] = samples[start + i] * window[i];
            }
            fft(re, im);
            for (int bin = 0; bin <= FRAME / 2; bin++) {
                double p = (re[bin] * re[bin] + im[bin] * im[bin]) / (FRAME * windowPower);
                power[bin] += bin == 0 || bin == FRAME / 2 ? p : 2 * p;
            }
            frames++;
        }
        for (int bin = 0; bin < power.length; bin++) {
            power[bin] /= frames;
        }
        return power;
    }

    /** In-place radix-2 FFT. */
    private static void fft(double[] re, double[] im) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int i = 0; i < n; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k);
                    double wi = Math.sin(angle * k);
                    int a = i + k;
                    int b = a + len / 2;
                    double xr = re[b] * wr - im[b] * wi;
                    double xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr;
                    im[b] = im[a] - xi;
                    re[a] += xr;
                    im[a] += xi;
                }
            }
        }
    }

    /** The A-weighting in dB at a frequency (IEC 61672). */
    private static double aWeighting(double f) {
        double f2 = f * f;
        double r = 12194.0 * 12194.0 * f2 * f2
                / ((f2 + 20.6 * 20.6) * Math.sqrt((f2 + 107.7 * 107.7) * (f2 + 737.9 * 737.9)) * (f2 + 12194.0 * 12194.0));
        return 20 * Math.log10(r) + 2.0;
    }

    // endregion

    // region :: guides and their files

    private JsonObject allSampleGuide() {
        JsonArray data = new JsonArray();
        for (String unitType : List.of("idu", "odu")) {
            JsonArray diagnosis = new JsonArray();
            for (JsonElement element : mData.getAsJsonArray("causes")) {
                JsonObject cause = element.getAsJsonObject();
                if (fits(cause, "unitTypes", unitType)) {
                    diagnosis.add(cause(cause));
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("unitType", unitType);
            group.add("diagnosis", diagnosis);
            data.add(group);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", 0);
        reply.add("data", data);
        return reply;
    }

    /** A cause as the app reads it: name, description, samples and guide with their storage URLs. */
    private JsonObject cause(JsonObject cause) {
        JsonObject item = new JsonObject();
        item.addProperty("id", cause.get("id").getAsInt());
        item.addProperty("name", BackendServer.str(cause, "name"));
        item.addProperty("description", BackendServer.str(cause, "description"));
        JsonArray samples = new JsonArray();
        for (JsonElement element : cause.getAsJsonArray("samples")) {
            JsonObject sample = element.getAsJsonObject().deepCopy();
            String fileName = BackendServer.str(sample, "fileName");
            sample.addProperty("fileType", fileName.substring(fileName.lastIndexOf('.') + 1));
            sample.addProperty("fileSize", sample(cause).length);
            sample.addProperty("s3Url", STORAGE + SAMPLES + fileName);
            samples.add(sample);
        }
        item.add("samples", samples);
        JsonObject guide = new JsonObject();
        JsonObject document = cause.getAsJsonObject("document");
        if (document != null) {
            document = document.deepCopy();
            String fileName = BackendServer.str(document, "fileName");
            document.addProperty("fileType", "pdf");
            document.addProperty("fileSize", guidePdf(cause).length);
            document.addProperty("s3Url", STORAGE + DOCUMENTS + fileName);
        }
        guide.add("document", document);
        if (cause.has("video")) {
            JsonObject video = new JsonObject();
            video.addProperty("youtubeUrl", BackendServer.str(cause, "video"));
            guide.add("video", video);
        } else {
            guide.add("video", null);
        }
        item.add("guide", guide);
        return item;
    }

    private BackendServer.Reply resource(String path, String range) throws BackendServer.BadRequest {
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        for (JsonElement element : mData.getAsJsonArray("causes")) {
            JsonObject cause = element.getAsJsonObject();
            JsonObject document = cause.getAsJsonObject("document");
            if (path.startsWith(DOCUMENTS) && document != null && fileName.equals(BackendServer.str(document, "fileName"))) {
                return BackendServer.file(guidePdf(cause), fileName, range);
            }
            for (JsonElement sample : cause.getAsJsonArray("samples")) {
                if (path.startsWith(SAMPLES) && fileName.equals(BackendServer.str(sample.getAsJsonObject(), "fileName"))) {
                    return BackendServer.file(sample(cause), "video/mp4", fileName, range);
                }
            }
        }
        throw new BackendServer.BadRequest(404, "no file " + path);
    }

    private static byte[] guidePdf(JsonObject cause) {
        JsonArray range = cause.getAsJsonArray("range");
        String title = BackendServer.str(cause, "name");
        return BackendServer.pdf(title, "Noise guide " + cause.get("id").getAsInt(), List.of(
                "Range: " + range.get(0).getAsInt() + " - " + range.get(1).getAsInt() + " Hz",
                "Unit types: " + cause.getAsJsonArray("unitTypes")));
    }

    /** An MP4 file-type box and a media-data box with one second of a 16-bit 8 kHz tone. */
    private static byte[] sample(JsonObject cause) {
        JsonArray range = cause.getAsJsonArray("range");
        double tone = Math.min(Math.sqrt(range.get(0).getAsDouble() * range.get(1).getAsDouble()), 3900);
        ByteBuffer pcm = ByteBuffer.allocate(16000).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 8000; i++) {
            pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * tone * i / 8000)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer ftyp = ByteBuffer.allocate(24);
        ftyp.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(ftyp.array());
        out.writeBytes(ByteBuffer.allocate(8).putInt(8 + 16000).put("mdat".getBytes(StandardCharsets.US_ASCII)).array());
        out.writeBytes(pcm.array());
        return out.toByteArray();
    }

    // endregion
}
