/*
 * Listens for a sound-encoded message through AudioRec and decodes it with native routines, which
 * keep their own state between initMemory and freeMemory. While mIsDecoderThread stays true,
 * runDecoder reads audio in 1344-sample blocks and passes each block to sync detection until it
 * returns a start position and a User or Service type. It then feeds a fixed number of further
 * blocks to data detection, demodulates, and picks one of 96 candidates. The chosen bytes are
 * copied into mFinalOutput and summarized in mStrBuf, and a "SyncIsDetected" broadcast marks the
 * sync. Clearing mIsDecoderThread from outside ends the loops early.
 */
package com.lge.android.smartdiagnosis.core;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Decoder {
	
	static {
		// Both native libraries load once, when the class is first initialized, and the native
		// methods below cannot link without them.
		System.loadLibrary("viterbi");
		System.loadLibrary("decoderJNI");
	}

	static private final String SDCARD = Environment
            .getExternalStorageDirectory().getPath();
    static private final String FOLDER_PATH = SDCARD+"/SoundBeamH/decoder";
	
	public static final int USER = 0;
	public static final int SERVICE = 1;
	public static final int NO_DETECT = -2;

	// num of byte
	private static final int SERV_NUM_OF_BYTE = 16;
	private static final int USER_NUM_OF_BYTE = 12;

	// num of bit
	private static final int SERV_NUM_OF_BIT = 264;

	private static final int SERV_NUM_OF_PAD_BIT = 0;
	
	private static final int USER_NUM_OF_BIT = 200;
	private static final int USER_NUM_OF_PAD_BIT = 1;

	/**
	 * Number of candidates the native search keeps; each row of the three candidate arrays holds
	 * one.
	 */
	private static final int RES_CAND_CNT = 96;

	// num of symbol
	private static final int SERV_NUM_OF_DATASYMBOL = 88;
	private static final int USER_NUM_OF_DATASYMBOL = 67;

	private int mNumOfSym;
	private int mNumOfByte;
	private int mNumOfBit;
	public int[] mFinalOutput;
	public StringBuffer mStrBuf;
	public boolean mSuccess;

	private int[] mType;
	private boolean mIsDump = false;
	/**
	 * Samples per block handed to the native code. mReadBuf holds three blocks, 4032 samples,
	 * which at AudioRec's 16000 Hz is 252 ms, the same span as the sleeps between reads.
	 */
	private int mPcmBufSize = 1344;
	private short[] mPcmBuf;
	private short[] mReadBuf;
	private int mReadBufSize = mPcmBufSize * 3;
	private int mReadCnt = 0;
	private boolean mReadFlag = true;

	private int[][] mDetectSymbol;
	private int[][] mDemodData;
	private int[][] mResultBytes;

	private int mStartPos = NO_DETECT;

	private int[] mUserOutput;
	private int[] mServOutput;

    public boolean mIsDecoderThread = false;
    private int mSelectCand = NO_DETECT;

	private Context mContext;
	
	/**
	 * Extra blocks read after the data symbols, so User reads 67+2 = 69 blocks and Service reads
	 * 88+2 = 90.
	 */
	private int mFillBuf = 2;

	private AudioRec mAudioRec;
	
	public int mDumpCnt;
	private FileOutputStream mPcmOs;
	private int mYear;
	private int mMonth;
	private int mDay;
	private File mFile;
	private String mDumpPath;
    private Intent mBCIntent;
    
	public Decoder(AudioRec audioRec, Context context){
		mContext = context;
		mBCIntent = new Intent("SyncIsDetected");
		mAudioRec = audioRec;

		mStrBuf = new StringBuffer();
		mType = new int[1];

		mPcmBuf = new short[mPcmBufSize];
		mReadBuf = new short[mReadBufSize];
		// Sized for Service, the larger format, so the same arrays also serve User messages.
		mDetectSymbol = new int [RES_CAND_CNT][SERV_NUM_OF_DATASYMBOL];
		mDemodData = new int[RES_CAND_CNT][SERV_NUM_OF_BIT + SERV_NUM_OF_PAD_BIT];
		mResultBytes = new int[RES_CAND_CNT][SERV_NUM_OF_BYTE];
		mUserOutput = new int[USER_NUM_OF_BYTE];
		mServOutput = new int[SERV_NUM_OF_BYTE];
		
		if(mIsDump){
			GregorianCalendar now = new GregorianCalendar();
			mYear = now.get(Calendar.YEAR) % 100;
			mMonth = (now.get(Calendar.MONTH) + 1);
			mDay = now.get(Calendar.DAY_OF_MONTH);
        	mFile = new File(FOLDER_PATH);
			if(!mFile.exists()){
				mFile.mkdirs();
			}
			// The dump folder is named from the two-digit year, month and day, and runDecoder
			// writes one file per run there, numbered by mDumpCnt.
			mDumpPath = FOLDER_PATH+"/"+String.format("%02d",mYear)+String.format("%02d",mMonth)+String.format("%02d",mDay);
            mFile = new File(mDumpPath);
			if(!mFile.exists()){
				mFile.mkdirs();
			}
		}
		
	}
	
	public void runDecoder(){
		if(mIsDump){
			try {
				mPcmOs = new FileOutputStream(mDumpPath+"/"+String.format("%02d",mYear)+String.format("%02d",mMonth)+String.format("%02d",mDay)+"_"+mDumpCnt+".pcm");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		Log.d("decoder", "initialize()");
		// Native state must exist before any sync or data call; freeMemory at the end releases it.
		initMemory();

		mStartPos = NO_DETECT;
		mSelectCand = NO_DETECT;
		mSuccess = false;
		mReadFlag = true;
		mReadCnt = 0;

		Log.d("decoder", "syncDetection()");
		try {
			Thread.sleep(252L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// A read error (any negative result) retries. Any other result marks the buffer full, and
		// it is then consumed one block per pass.
		while(mStartPos == NO_DETECT && mIsDecoderThread){
			if(mReadFlag){
				int len = mAudioRec.mRecorder.read(mReadBuf, 0, mReadBufSize);
				if(len < 0){
					try {
						Thread.sleep(252L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else{
					mReadFlag = false;
				}
			}else{
				System.arraycopy(mReadBuf, mReadCnt*mPcmBufSize, mPcmBuf, 0, mPcmBufSize);
				mReadCnt++;
				if(mReadCnt == 3){
					mReadFlag = true;
					mReadCnt = 0;
				}
				mAudioRec.micLevelCheck(mPcmBuf, mPcmBuf.length);
				mStartPos = syncDetection(mPcmBuf, mType);
				if(mIsDump){
					try {
						mPcmOs.write(mAudioRec.short2byte(mPcmBuf));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}

		Log.d("decoder", "syncType:" + mType[0] +"     startPos:"+ mStartPos);
		// mType[0] was written by syncDetection. If the loop ended because the flag was cleared,
		// it keeps whatever the last call left, and a value other than USER or SERVICE leaves the
		// sizes and mFinalOutput from the previous run.
		int mode = mType[0];// 0:User, 1:Service;
		if(mode == USER){
			mNumOfSym = USER_NUM_OF_DATASYMBOL;
			mNumOfBit = USER_NUM_OF_BIT;
			mNumOfByte = USER_NUM_OF_BYTE;
			mFinalOutput = mUserOutput;
		}else if(mode == SERVICE){
			mNumOfSym = SERV_NUM_OF_DATASYMBOL;
			mNumOfBit = SERV_NUM_OF_BIT;
			mNumOfByte = SERV_NUM_OF_BYTE;
			mFinalOutput = mServOutput;
		}

		// Only a non-negative start position runs data detection; idx tells the native code which
		// data symbol the block belongs to.
		if(mStartPos >= 0){
			mContext.sendBroadcast(mBCIntent);
			Log.d("decoder", "dataDetection()");
			dataDetectInit();
			int idx = 0;
			while(idx < (mNumOfSym + mFillBuf)  && mIsDecoderThread){
				if(mReadFlag){
					int len = mAudioRec.mRecorder.read(mReadBuf, 0, mReadBufSize);
					if(len < 0){
						try {
							Thread.sleep(252L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}else{
						mReadFlag = false;
					}
				}else{
					System.arraycopy(mReadBuf, mReadCnt*mPcmBufSize, mPcmBuf, 0, mPcmBufSize);
					mReadCnt++;
					if(mReadCnt == 3){
						mReadFlag = true;
						mReadCnt = 0;
					}
					mAudioRec.micLevelCheck(mPcmBuf, mPcmBuf.length);
					dataDetection(mStartPos, idx, mPcmBuf, mDetectSymbol);
					idx++;
					if(mIsDump){
						try {
							mPcmOs.write(mAudioRec.short2byte(mPcmBuf));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}


			}
		}
		// Demodulation and selection run only if no stop was requested. A candidate index other
		// than NO_DETECT picks the row whose first mNumOfByte values become the output.
		if(mIsDecoderThread){
			demodulation(mDetectSymbol, mType[0], mDemodData);
			int selectedCand = selectOutput(mDemodData, mType[0], mResultBytes);
			mSelectCand = selectedCand;
			if(selectedCand != NO_DETECT){
				System.arraycopy(mResultBytes[selectedCand], 0, mFinalOutput, 0, mNumOfByte);
				mSuccess = true;
			}
		}
		// Called before mIsDecoderThread is cleared, so resultStr still sees a run that was not
		// stopped.
		resultStr();

		Log.d("decoder", "finalize()");
		freeMemory();
		mIsDecoderThread = false;

		
		// When dumping, up to five more passes append the audio that follows the message before
		// the file is closed. Each pass either refills the buffer or writes one block.
		if(mIsDump){
			for(int i = 0; i < 5; i++){
				if(mReadFlag){
					int len = mAudioRec.mRecorder.read(mReadBuf, 0, mReadBufSize);
					if(len < 0){
						try {
							Thread.sleep(252L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}else{
						mReadFlag = false;
					}
				}else{
					System.arraycopy(mReadBuf, mReadCnt*mPcmBufSize, mPcmBuf, 0, mPcmBufSize);
					mReadCnt++;
					if(mReadCnt == 3){
						mReadFlag = true;
						mReadCnt = 0;
					}
					mAudioRec.micLevelCheck(mPcmBuf, mPcmBuf.length);
					if(mIsDump){
						try {
							mPcmOs.write(mAudioRec.short2byte(mPcmBuf));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			try {
				mPcmOs.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Rewrites mStrBuf with the outcome, showing the last two of mNumOfByte values as CRC, so User
	 * shows 10 data bytes and Service 14. Each finished, unstopped run advances mDumpCnt when
	 * dumping, and a stop resets it.
	 */
	private void resultStr(){
		if(!mIsDecoderThread){
			mStrBuf.delete(0, mStrBuf.length());
			mStrBuf.append("Decoder is stopped");
			mDumpCnt = 0;
		}else{
			if(mSelectCand != NO_DETECT){
				mStrBuf.delete(0, mStrBuf.length());
				if (mType[0] == USER)
				{
					mStrBuf.append("Mode: User\n");
				}else if (mType[0] == SERVICE)
				{
					mStrBuf.append("Mode: Service\n");
				}
				mStrBuf.append("Selected Candidate idx: " + mSelectCand + "\n");
				mStrBuf.append("Data: ");
				for (int j = 0; j < mNumOfByte-2; j++) {
					mStrBuf.append(mResultBytes[mSelectCand][j]);
					mStrBuf.append("  ");
				}
				mStrBuf.append("\nCRC: " + mResultBytes[mSelectCand][mNumOfByte-2] +" "+ mResultBytes[mSelectCand][mNumOfByte-1]);
			}
			else
			{
				mStrBuf.delete(0, mStrBuf.length());
				mStrBuf.append("Data detection fail");
			}
			if(mIsDump){
				mDumpCnt++;
			}
		}
	}
	
	public int getType(){
		return mType[0];
	}
	
	public boolean getIsDump()
	{
		return mIsDump;
	}

	public int getStartPos()
	{
		return mStartPos;
	}
	
    /**
     * runDecoder treats NO_DETECT from syncDetection as no sync yet and reads the type from
     * syncType[0]. It uses selectOutput's result as a row of resultBytes unless that result is
     * NO_DETECT.
     */
    private native	void 	initMemory();    
    public native	void 	freeMemory();    
    private native	int 	syncDetection(short[] pcmBuf, int[] syncType);    
    private native	void 	dataDetectInit();    
    private native	void 	dataDetection(int startPos, int dataSymCnt, short[] pcmBuf, int[][] detectSymbol);    
    private native	void 	demodulation(int[][] detectedSymbol, int numOfDataSym, int[][] demodData);    
    private native	int 	selectOutput(int[][] demodData, int selSymbol, int[][] resultBytes);    
}
