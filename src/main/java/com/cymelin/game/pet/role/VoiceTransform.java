/*
 * Turns audio into a higher, faster voice with SoundTouch and plays it through one AudioDevice at
 * 44100 Hz mono. start allocates the output buffer and launches VorbisThread, which decodes a
 * bundled ogg block by block, pushes each block through SoundTouch and writes every output it can
 * drain to the device. stop only sets isStop, which each thread's loop polls. SoundThread instead
 * records the microphone and stores voiced blocks as comma-separated text in an external file. On
 * the first silent block it reads them back, transforms them and plays them. Both threads share
 * the samples and outputs buffers.
 */
package com.cymelin.game.pet.role;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.audio.io.VorbisDecoder;
import com.badlogic.gdx.audio.transform.SoundTouch;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.cymelin.game.utils.LogUtils;

public class VoiceTransform implements Disposable {
    private short[] samples;
    private short[] outputs;
    private static final int SAMPLE_RATE = 44100;
    private static final boolean isMono = true;
    private AudioRecorder recorder;
    private AudioDevice device;
    private SoundTouch soundTouch;
    private boolean isStop;
    /**
     * 5120 samples at 44100 Hz mono is about 116 ms of audio per block.
     */
    private static final int SAMPLE_SIZE = 5120;
    private static final int WRITE_SPACE_BUFFER = 1024 * 20;
    /**
     * Each value is appended with a leading comma, so splitting the text yields an empty first
     * token; this is why the read-back loop starts at index 1.
     */
    private StringBuffer sb;
    private FileHandle file;
    private Object lock = new Object();
    /**
     * True only while SoundThread's blocking device write of a transformed utterance is in
     * progress.
     */
    public static boolean isTalking;
    private VorbisDecoder vorbisDecoder;

    long tt = System.currentTimeMillis();
    /**
     * True once the file holds the current voiced run; it doubles as the append flag, so the first
     * voiced block overwrites the file and later ones append to it.
     */
    private boolean hasGotVoice;
    private boolean hasVoice;

    public VoiceTransform() {
        samples = new short[SAMPLE_SIZE];
        sb = new StringBuffer();
        file = Gdx.files.external("voice");
        device = Gdx.audio.newAudioDevice(SAMPLE_RATE, isMono);
        soundTouch = new SoundTouch();
        soundTouch.setSampleRate(SAMPLE_RATE);
        soundTouch.setChannels(isMono ? 1 : 2);
        // Time-stretch tuning in milliseconds (sequence 40, seek window 15, overlap 8), plus an
        // anti-alias filter of length 64.
        soundTouch.setSetting(SoundTouch.SETTING_SEQUENCE_MS, 40);
        soundTouch.setSetting(SoundTouch.SETTING_SEEKWINDOW_MS, 15);
        soundTouch.setSetting(SoundTouch.SETTING_OVERLAP_MS, 8);
        soundTouch.setSetting(SoundTouch.SETTING_USE_AA_FILTER, 1);
        soundTouch.setSetting(SoundTouch.SETTING_AA_FILTER_LENGTH, 64);
        // Pitch and rate both scaled by 1.25 raise the voice and speed it up.
        soundTouch.setPitch(1.25f);
        soundTouch.setRate(1.25f);
        // The decoder opens a real file path, so the packaged asset is copied out first.
        FileHandle ogg = Gdx.files.external("m_startmenu.ogg");
        Gdx.files.internal("sound/m_startmenu.ogg").copyTo(ogg);
        vorbisDecoder = new VorbisDecoder(ogg);
    }

    public void start() {
        // The buffer is recreated on each start before the thread launches, because VorbisThread
        // drains SoundTouch into it.
        outputs = new short[SAMPLE_SIZE];
        isStop = false;
        new VorbisThread().start();
    }

    public void stop() {
        isStop = true;
    }

    @Override
    public void dispose() {
        // Only the recorder is released here; nulling it also ends SoundThread's loop at its next
        // check.
        if (recorder != null) {
            recorder.dispose();
            recorder = null;
        }
    }

    class SoundThread extends Thread {
        @Override
        public void run() {
            // The lock makes a second SoundThread wait until the first has finished its loop and
            // released the recorder.
            synchronized (lock) {
                LogUtils.debug(VoiceTransform.class, "Thread ---------------- begin");
                allocateAudios();
                hasGotVoice = false;
                hasVoice = false;
                while (recorder != null && !isStop) {
                    recorder.read(samples, 0, samples.length);
                    long ttt = System.currentTimeMillis();
                    LogUtils.debug(VoiceTransform.class, "Record Time: " + (ttt - tt));
                    tt = ttt;

                    sb.setLength(0);
                    int voiceCount = 0;
                    for (int i = 0; i < samples.length; i++) {
                        sb.append("," + samples[i]);
                        // A block counts as voice when more than 25 of its 5120 samples exceed 800
                        // in magnitude; for example, 30 loud samples means voiced, 20 means
                        // silent.
                        if (Math.abs(samples[i]) > 800) {
                            voiceCount++;
                        }
                    }
                    hasVoice = voiceCount > 25;

                    LogUtils.error(VoiceTransform.class, "VoiceCount: " + voiceCount);
                    if (hasVoice) {
                        file.writeString(sb.toString(), hasGotVoice);
                        hasGotVoice = true;
                    } else if (hasGotVoice) {
                        hasGotVoice = false;
                        String content = file.readString();
                        LogUtils.error(VoiceTransform.class, "----------------------- content");
                        String[] nums = content.split(",");
                        // Slot 0 stays zero because of the empty leading token, and the 20480
                        // extra slots give SoundTouch room to return its output.
                        outputs = new short[nums.length + WRITE_SPACE_BUFFER];
                        for (int j = 1; j < nums.length; j++) {
                            outputs[j] = Short.parseShort(nums[j]);
                        }

                        // nums.length values go in, including the zero in slot 0.
                        soundTouch.putSamples(outputs, 0, nums.length);
                        int n = soundTouch.receiveSamples(outputs, 0, outputs.length);

                        // Slots past the n returned samples are cleared, so the whole buffer can
                        // be written with silence after the transformed voice.
                        for (int k = n; k < outputs.length; k++) {
                            outputs[k] = 0;
                        }

                        isTalking = true;
                        long time = System.currentTimeMillis();
                        // This write blocks for the full buffer length, so no recording happens
                        // while the voice plays.
                        device.writeSamples(outputs, 0, outputs.length);
                        LogUtils.error(VoiceTransform.class, "Talking Time: " + (System.currentTimeMillis() - time));
                        isTalking = false;
                        LogUtils.debug(VoiceTransform.class, "latency: " + device.getLatency());
                        LogUtils.debug(VoiceTransform.class, "n: " + n);
                    }
                }
                dispose();
            }
            LogUtils.debug(VoiceTransform.class, "Thread ---------------- end");
        }
    }

    class VorbisThread extends Thread {

        @Override
        public void run() {
            // The decoder's own rate replaces the 44100 set in the constructor, so SoundTouch
            // processes the file at its real rate.
            soundTouch.setSampleRate(vorbisDecoder.getRate());
            while (!isStop) {
                int read = vorbisDecoder.readSamples(samples, 0, samples.length);
                // A read of zero or less marks the end of the stream, and the thread ends there.
                if (read <= 0) {
                    break;
                }
                soundTouch.putSamples(samples, 0, read);
                // Each block is fully drained, and the loop stops at the first zero-sample
                // receive, so buffered output is played before the next block is decoded.
                while (true) {
                    int n = soundTouch.receiveSamples(outputs, 0, outputs.length);
                    if (n == 0) {
                        long ttt = System.currentTimeMillis();
                        LogUtils.debug(VoiceTransform.class, "Record Time: " + (ttt - tt));
                        tt = ttt;
                        break;
                    }
                    device.writeSamples(outputs, 0, n);
                }
            }
        }
    }

    private void allocateAudios() {
        // Any earlier recorder is released before a new one is opened.
        dispose();
        recorder = Gdx.audio.newAudioRecorder(SAMPLE_RATE, isMono);
    }
}
