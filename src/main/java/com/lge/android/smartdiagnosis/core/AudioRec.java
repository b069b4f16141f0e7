/*
 * Wraps an AudioRecord capturing 16 kHz mono 16-bit PCM, retrying start-up, and turns blocks of
 * samples into a microphone level that is stored in BuzzerMain's static field and announced by a
 * "MicLevelSend" broadcast. Callers read samples from the public mRecorder, and stopRecording
 * releases it and clears the reference.
 */
package com.lge.android.smartdiagnosis.core;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.lge.service.solution.buzzer.activity.BuzzerMain;

public class AudioRec {
	public AudioRecord mRecorder;
	private int mCnt;
	private int mBlockCnt;
	public double mMicLevel;
	private double mSum;
	public boolean mIsRecording;
	private int mSampleRate;
	private int mBitRate;
	private int mChannel;
	private int mBufferSize;
	private Intent mIntent;

	private Context mContext;
	
	public AudioRec(Context context){
		mRecorder = null;
		mCnt = 0;
		// Number of blocks summed before each level is computed.
		mBlockCnt = 2;
		mMicLevel = 0;
		mSum = 0;
		mIsRecording = false;
		
		mSampleRate = 16000;
		mBitRate = AudioFormat.ENCODING_PCM_16BIT;
		mChannel = AudioFormat.CHANNEL_IN_MONO;
		mBufferSize = AudioRecord.getMinBufferSize(mSampleRate, mChannel, mBitRate);
		
		mIntent = new Intent("MicLevelSend");
		mContext = context;
	}
	
	public void startRecording(){
		boolean created = false;
		int cnt = 0;
		// retry creating and starting the recorder up to 10 times
		while (!created && cnt < 10) {
			// Buffer size is mSampleRate*3 = 48000 bytes, which is 1.5 s of 16-bit mono audio. A
			// failed start releases this instance, so after ten failures mRecorder still holds the
			// released one and mIsRecording stays false.
			mRecorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, mSampleRate, AudioFormat.CHANNEL_IN_MONO, mBitRate, mSampleRate*3);
			try {
				mRecorder.startRecording();
				created = true;
	            mIsRecording = true;
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("decoder", "AudioRecorder excetion");
				mRecorder.release();
			}
			cnt++;
		}
	}

	public void stopRecording() {
		if (mRecorder != null) {
	        mIsRecording = false;
			// A recorder that never started (all ten attempts failed) is only released.
			if (mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
	}
	
	// short-byte convert
	public byte[] short2byte(short[] sData) {
		byte[] bData;
		int sDataSize = sData.length;
		int bDataSize = sDataSize * 2;
		bData = new byte[bDataSize];

		// Little-endian: 0x1234 becomes bytes 0x34, 0x12. Each input sample is zeroed as it is
		// copied.
		for(int i = 0; i < sDataSize; i++) {
			bData[2*i] = (byte)(sData[i] & 0xff);
			bData[2*i+1] = (byte)(sData[i] >> 8);
			sData[i] = 0;
		}
		return bData;
	}
	
	public void micLevelCheck(short[] buf, int len){
		// Squares are summed over mBlockCnt calls, and the next call only computes the RMS. With 2
		// blocks of 1344 samples, every third call yields sqrt(sum/1344/2) and its own samples are
		// not counted. An int square fits, since 32768 squared is 2^30.
		if(mCnt < mBlockCnt){
			for (int i = 0; i < len; i++) {
				mSum = mSum + buf[i] * buf[i];
			}
			mCnt++;
		}else{
			mMicLevel = Math.sqrt(mSum/len/mBlockCnt);
			BuzzerMain.mMicLevel = (int)(mMicLevel/10);
			mContext.sendBroadcast(mIntent);
			mCnt = 0;
			mSum = 0;
		}
	}

	public int getmSampleRate() {
		return mSampleRate;
	}

	public int getmBitRate() {
		return mBitRate;
	}

	public int getmChannel() {
		return mChannel;
	}
	public int getmBufferSize() {
		return mBufferSize;
	}
}
