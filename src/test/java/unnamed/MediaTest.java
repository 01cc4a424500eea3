/*
 * Runs Robolectric tests over the media helpers and pins each result with byte inputs built in the
 * test. The `b` and `cat` helpers turn int lists into byte arrays and join them. `tag` builds an
 * ID3v2.4 tag, and `id3` parses input through a shared frame predicate. `id3` also stores its
 * input in `in`, so a test can check the peek position after the call. Other tests cover
 * program-stream timestamp search, transport-stream section routing, caption extraction, FLAC seek
 * scaling, MP4 MIME choice, reflective extractor loading, byte streams, the audio manager lookup,
 * a bounded timestamp stack and a surface-producer wrapper.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import io.flutter.view.TextureRegistry.SurfaceProducer;
import java.io.*;
import java.lang.reflect.Constructor;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Bytes placed after the tags, so each parse meets non-tag data where tag scanning should
     * stop; input of only these bytes must give null.
     */
    private static final byte[] MPEG = b(0xFF, 0xFB, 0x90, 0x64, 0, 0, 0, 0, 0, 0);
    /**
     * Input of the latest `id3` call, kept so a test can read how far parsing peeked once the call
     * has returned.
     */
    private PeekableInput in;

    /**
     * Narrows each int with a cast, so values from 128 to 255 such as 0xFF can be written unsigned
     * and keep the same bit pattern.
     */
    private static byte[] b(int... v) {
        byte[] r = new byte[v.length];
        for (int i = 0; i < v.length; i++) r[i] = (byte) v[i];
        return r;
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] p : parts) o.writeBytes(p);
        return o.toByteArray();
    }

    // ID3v2.4 tag: TIT2 text, PRIV bytes, TALB (rejected by the predicate)
    private static byte[] tag(String title) {
        byte[] t = title.getBytes(UTF_8);
        // The tag size 35 + t.length covers three frames: TIT2 is a 10-byte header, an encoding
        // byte and the text (11 + t.length), and PRIV and TALB are 10-byte headers with 2 payload
        // bytes each (12 + 12). For "Hi" that is 37.
        return cat(b('I', 'D', '3', 4, 0, 0, 0, 0, 0, 35 + t.length), b('T', 'I', 'T', '2', 0, 0, 0, t.length + 1, 0, 0, 3), t,
                b('P', 'R', 'I', 'V', 0, 0, 0, 2, 0, 0, 7, 8), b('T', 'A', 'L', 'B', 0, 0, 0, 2, 0, 0, 3, 'x'));
    }

    private Id3Metadata id3(byte[]... parts) throws IOException {
        in = new PeekableInput(cat(parts));
        // The predicate drops a frame when i1 is 'A'. That matches the second letter of TALB but
        // not of TIT2 or PRIV, so two frames remain.
        return new MultiRoleAdapter(13).parseId3Metadata(in, (v, i0, i1, i2, i3) -> i1 != 'A', 64);
    }

    private static String text(Id3Metadata m) {
        // Reads only the first kept frame, which in these tags is the text frame.
        Id3Frame f = m.frames.get(0);
        return f.id + ":" + f.text;
    }

    @Test
    public void id3FirstTagFramesAndPeekPosition() throws IOException {
        byte[] tag = tag("Hi"), junk = b(0, 1, 2);
        Id3Metadata m = id3(tag, tag("Other"), MPEG);
        // Only the first tag's frames are returned; the second tag is passed over.
        assertEquals(2, m.frames.size());
        assertEquals("TIT2:Hi", text(m));
        assertEquals("PRIV", m.frames.get(1).id);
        assertArrayEquals(b(7, 8), m.frames.get(1).data);
        // tag("Other") is three bytes longer than tag("Hi"), so 2 * tag.length + 3 is the two tags
        // together, which leaves the peek position on the first MPEG byte.
        assertEquals(2 * tag.length + 3, in.getPeekPosition());
        // bytes skipped before each tag lie before the peek position too
        assertEquals("TIT2:Hi", text(id3(junk, tag, junk, tag("Other"), MPEG)));
        // The two 3-byte junk runs add 6 more, giving 2 * tag.length + 9.
        assertEquals(2 * tag.length + 9, in.getPeekPosition());
        assertNull(id3(MPEG));
        // When no tag is found, the peek position is back at 0, and the same holds when junk comes
        // before the audio bytes.
        assertEquals(0, in.getPeekPosition());
        assertNull(id3(junk, MPEG));
        assertEquals(0, in.getPeekPosition());
    }

    @Test
    public void id3Versions2And3WithUnsynchronization() throws IOException {
        // Version 2 uses three-letter ids and 3-byte sizes. Tag size 9 is the 6-byte frame header
        // plus 3 payload bytes: encoding 0, then "ok".
        assertEquals("TT2:ok", text(id3(b('I', 'D', '3', 2, 0, 0, 0, 0, 0, 9, 'T', 'T', '2', 0, 0, 3, 0, 'o', 'k'), MPEG)));
        Id3Metadata m = id3(b('I', 'D', '3', 3, 0, 0x80, 0, 0, 0, 15, 'T', 'I', 'T', '2', 0, 0, 0, 4, 0, 0, 0, 'a', 0xFF, 0, 'b'), MPEG);
        assertEquals("TIT2:a\u00FFb", text(m));
        // 25 is the 10-byte tag header plus the declared tag size of 15.
        assertEquals(25, in.getPeekPosition());
    }

    private static byte[] pack(int s) {
        // Builds a 14-byte header that starts with 0, 0, 1, 0xBA and spreads s across bytes 4 to
        // 8, with constant bits between its pieces.
        return b(0, 0, 1, 0xBA, 0x44 | s >> 27 & 0x38 | s >> 28 & 3, s >> 20, s >> 12 & 0xF8 | 4 | s >> 13 & 3, s >> 5, s << 3 & 0xF8 | 4, 1, 0, 0, 3, 0xF8);
    }

    @Test
    public void programStreamTimestampSearch() throws IOException {
        TaggedDispatcher d = new TaggedDispatcher(new TimestampConverter(1000000));
        // Three filler bytes, a header for 90000, an 8-byte chunk with prefix 0, 0, 1, 0xE0, then
        // a header for 180000: 3 + 14 + 8 + 14 = 39 bytes.
        byte[] data = cat(b(9, 9, 7), pack(90000), b(0, 0, 1, 0xE0, 0, 2, 0xAA, 0xBB), pack(180000));
        long u = CaptionUtil.TIME_UNSET;
        // Each row holds the target time passed in, then the expected type, timestamp and
        // position; the type-0 rows expect TIME_UNSET as the timestamp.
        long[][] cases = {{1500000, -1, 2000000, 2}, {2950000, 0, u, 7}, {3050000, 0, u, 29}, {9000000, -2, 3000000, 39}};
        for (long[] c : cases) {
            // Each row gets a new ExtractorInput, so no row starts from where an earlier search
            // stopped reading.
            TimestampSearchResult r = d.readPesTimestamp(new ExtractorInput(data, 2), c[0]);
            assertEquals(c[1] + "," + c[2] + "," + c[3], r.type + "," + r.timestamp + "," + r.position);
        }
        d.onSeekFinished();
        // onSeekFinished leaves the secondary buffer with an empty data array.
        assertEquals(0, ((ParsableBuffer) d.secondary).data.length);
        // Thirty zero bytes hold no header, so the search returns the shared NO_TIMESTAMP instance
        // itself.
        assertSame(TimestampSearchResult.NO_TIMESTAMP, d.readPesTimestamp(new ExtractorInput(new byte[30], 0), 0));
    }

    private static ParsableBuffer buf(byte[] x) {
        ParsableBuffer p = new ParsableBuffer();
        p.resetData(x.length, x);
        return p;
    }

    @Test
    public void patLeavesReaderPerProgramMapPid() {
        TsReader ts = new TsReader();
        // The reader under key 0 exists as soon as TsReader is built; its consumer is the section
        // handler under test.
        SectionConsumer pat = ts.readers.get(0).consumer;
        byte[] section = b(0, 0xB0, 0x15, 0, 1, 0xC1, 0, 0, 0, 0, 0xE0, 0x10, 0, 1, 0xE1, 0, 0, 2, 0xE1, 1);
        // A section whose first byte is 1 rather than 0 adds no reader.
        pat.consumeSection(buf(b(1, 0xB0, 0x11, 0, 1, 0xC1, 0, 0, 0, 1, 0xE1, 0)));
        assertEquals(1, ts.readers.size());
        pat.consumeSection(buf(section));
        assertEquals(2, ts.readers.size());
        // Two readers remain, at keys 256 and 257, so nothing is left under key 0 and the entry
        // with program number 0 adds none.
        SectionReader r = ts.readers.get(256);
        assertEquals(256, ((PmtReader) r.consumer).pid);
        assertEquals(257, ((PmtReader) ts.readers.get(257).consumer).pid);
        pat.consumeSection(buf(section));
        // Feeding the same section again keeps the existing reader at 256 instead of replacing it.
        assertSame(r, ts.readers.get(256));
    }

    @Test
    public void seiCaptionsReachEveryOutput() {
        List<String> log = new ArrayList<>();
        SampleOutput out = new SampleOutput() {
            public void sampleData(ParsableBytes d, int n) {
                log.add(Arrays.toString(Arrays.copyOfRange(d.data, d.getPosition(), d.getPosition() + n)));
                // Moves the buffer past the logged bytes, as an output that consumes them would.
                d.skipBytes(n);
            }

            public void sampleMetadata(long t, int f, int s, int o) {
                log.add(t + "," + f + "," + s + "," + o);
            }
        };
        byte[] sei = b(5, 2, 0xAA, 0xBB, 4, 17, 0xB5, 0, 0x31, 'G', 'A', '9', '4', 3, 0x42, 0xFF, 0xFC, 0x94, 0x20, 0xFC, 0x94, 0xAE, 0xFF, 0x80);
        // Both array slots hold the same output, so each sample reaches the log twice.
        new TaggedHolder(0, (Object) new SeiReader(new SampleOutput[] {out, out})).deliverFrame(77, new ParsableBytes(sei));
        // Arrays.toString prints signed bytes, so 0xFC, 0x94 and 0xAE from the sei run show as -4,
        // -108 and -82.
        String cc = "[-4, -108, 32, -4, -108, -82]";
        // Each metadata line reads time 77, flags 1, size 6 (the caption bytes) and offset 0.
        assertEquals(List.of(cc, "77,1,6,0", cc, "77,1,6,0"), log);
    }

    @Test
    public void flacSeekScalesAndClamps() {
        TimestampScaler s = new TaggedHolder(0, (Object) new StreamInfo(44100, 30000));
        // Half a second at 44100 Hz: 500000 * 44100 / 1000000 = 22050 samples.
        assertEquals(22050, s.scaleTimestamp(500000));
        // Ten seconds would be 441000 samples, which is clamped to the last sample, 30000 - 1.
        assertEquals(29999, s.scaleTimestamp(10000000));
        assertEquals(0, s.scaleTimestamp(-5));
        // A stream with zero total samples maps every time to 0.
        assertEquals(0, new TaggedHolder(0, (Object) new StreamInfo(44100, 0)).scaleTimestamp(500000));
    }

    private static String mp4(String... types) {
        ArrayList<MuxerTrack> l = new ArrayList<>();
        // Wraps each MIME string in a track so the chooser sees one format per track.
        for (String t : types) l.add(new MuxerTrack(new MuxerTrack.TrackInfo(new MuxerTrack.Format(t))));
        return ParcelUtils.chooseMp4MimeType(l);
    }

    @Test
    public void mp4MimeType() {
        // Any video track gives video/mp4; with no video, an audio track gives audio/mp4.
        assertEquals("video/mp4", mp4("audio/mp4a-latm", "video/avc"));
        assertEquals("audio/mp4", mp4("image/heic", "audio/opus"));
        assertEquals("image/heif", mp4("image/avif", "image/heic"));
        assertEquals("image/avif", mp4("image/heic", "image/avif"));
        // Types that are neither video, audio nor image, and an empty list, give application/mp4.
        assertEquals("application/mp4", mp4("image/png", "text/vtt"));
        assertEquals("application/mp4", mp4());
    }

    /**
     * Public, with a public String constructor, so ExtensionLoader can build it by reflection from
     * its class name.
     */
    public static class Ext implements ContainerExtractor {
        public final String arg;

        public Ext(String arg) {
            this.arg = arg;
        }
    }

    @Test
    public void extensionExtractorMissingClassNotRetried() {
        // With a class that exists, the "x" argument reaches Ext's constructor.
        assertEquals("x", ((Ext) new PlatformChannelHandler(new ExtensionLoader(Ext.class.getName(), String.class)).newExtractorInstance("x")).arg);
        int[] calls = {0};
        PlatformChannelHandler h = new PlatformChannelHandler(new ExtensionLoader("unnamed.NoSuchExtractor") {
            @Override
            public Constructor<?> getConstructor() throws ClassNotFoundException, NoSuchMethodException {
                // Counts constructor lookups, so the test can see whether a failed lookup is
                // repeated.
                calls[0]++;
                return super.getConstructor();
            }
        });
        assertNull(h.newExtractorInstance());
        assertNull(h.newExtractorInstance());
        // Two null results from one lookup show that the missing class is remembered and not
        // looked up again.
        assertEquals(1, calls[0]);
    }

    @Test
    public void byteSourcesReadTheirBytes() throws IOException {
        byte[] x = b(1, 2, 3);
        assertArrayEquals(x, new TaggedHolder(0, (Object) x).createByteSource().openStream().readAllBytes());
        boolean[] closed = {false};
        ByteStream inner = new ByteStream() {
            public int read() {
                return 9;
            }

            public void close() {
                closed[0] = true;
            }
        };
        ByteStream s = new PlatformChannelHandler(0, x, (ByteStreamFactory) () -> inner).createByteStream();
        // The stream yields x and then end of stream without reading inner, whose read would
        // return 9; closing it still closes inner.
        assertArrayEquals(x, s.readAllBytes());
        assertEquals(-1, s.read());
        s.close();
        assertTrue(closed[0]);
    }

    @Test
    public void audioManagerOnMainAndLooperThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager main = ParcelUtils.getAudioManager(app);
        // On the main thread the helper returns the application's own "audio" service.
        assertSame(app.getSystemService("audio"), main);
        HandlerThread t = new HandlerThread("looper");
        t.start();
        CompletableFuture<AudioManager> f = new CompletableFuture<>();
        new Handler(t.getLooper()).post(() -> f.complete(ParcelUtils.getAudioManager(app)));
        // A lookup from a looper thread gives the same instance; the 10-second limit keeps a stuck
        // post from hanging the test.
        assertSame(main, f.get(10, TimeUnit.SECONDS));
        t.quitSafely();
    }

    @Test
    public void timestampStackLimitAndEmpty() {
        TaggedHolder h = new TaggedHolder(18, (byte) 0);
        // Peeking an empty stack throws.
        assertThrows(EmptyEntryError.class, h::peekTimestamp);
        // 1,940 pushes fit; the next push goes over the limit.
        for (int i = 0; i < 1940; i++) h.pushTimestamps(i, 2, 3);
        assertThrows(EntryLimitException.class, () -> h.pushTimestamps(5, 5, 5));
        TimedEntry e = h.peekTimestamp();
        // After the rejected push, the top is still the last accepted entry, (1939, 2, 3).
        assertEquals(1939 + "," + 2 + "," + 3, e.first + "," + e.second + "," + e.third);
    }

    @Test
    public void surfaceProducerHandle() {
        Surface surface = new Surface(new SurfaceTexture(1));
        SurfaceProducer p = new SurfaceProducer(42, surface);
        TaggedHolder h = new TaggedHolder(0, (Object) p);
        h.setSurfaceSize(3, 4);
        // The size set through the wrapper is read back alongside the producer's id, 42.
        assertEquals("3,4,42", h.getWidth() + "," + h.getHeight() + "," + h.getId());
        assertSame(surface, h.getSurface());
        h.scheduleFrame();
        assertEquals(1, p.scheduledFrames);
        h.release();
        assertTrue(p.released);
        // Releasing forwards to the producer and clears the holder's value.
        assertNull(h.value);
        // got starts as "none", so only a success call with a null result makes the later check
        // pass.
        Object[] got = {"none"};
        new TaggedHolder(0, (Object) new MethodReply() {
            public void success(Object r) {
                got[0] = r;
            }

            public void error(String c, String m, Object d) {
            }

            public void notImplemented() {
            }
        }).releaseTexture();
        assertNull(got[0]);
    }
}
