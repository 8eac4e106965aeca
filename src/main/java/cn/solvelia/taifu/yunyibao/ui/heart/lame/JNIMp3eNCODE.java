package cn.solvelia.taifu.yunyibao.ui.heart.lame;

public class JNIMp3eNCODE {
	static {
		// Loading runs once, when the class loads; without the native library every native call
		// fails.
		System.loadLibrary("mp3lame");
	}

	/**
	 * Encoder defaults: mono, 4000 Hz, 8 kbps, mode 3, quality 5.
	 */
	private int numChannels = 1; // 声道数
	private int sampleRate = 4000; // 采样频率
	private int bitRate = 8 * 1; // 比特率
	private int mode = 3; // 单声道
	private int quality = 5; // 音频质量
	private String wavFile; // wav 源文件保存路径
	private String mp3File; // 保存 mp3 路径
	public static JNIMp3eNCODE mLamp = null;

	/**
	 * Lazily created shared instance; every call returns the same object.
	 */
	public static JNIMp3eNCODE getLamp() {
		if (mLamp == null) {
			mLamp = new JNIMp3eNCODE();
		}
		return mLamp;
	}
	
	/**
	 * Prepares streaming encoding into MP3Path for encode(); the result is always true.
	 */
	public boolean initMp3(String MP3Path)
	{
		init(numChannels, sampleRate, bitRate, mode, quality, MP3Path);
		return true;
	}
	
	public boolean closeMp3()
	{
		destroy();
		return true;
	}

	/**
	 * Re-initialises with mp3FilePath before every file conversion. The result is true only when
	 * encodeFile returns 0.
	 */
	public boolean raw2mp3(String wavFilePath, String mp3FilePath) {
		init(numChannels, sampleRate, bitRate, mode, quality, mp3FilePath);
		int status = encodeFile(wavFilePath); // 进行编码
		if (status == 0) { // 转换完毕
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param numChannels 声道数
	 * @param sampleRate 采样频率
	 * @param bitRate 比特率
	 * @param mode 模式
	 * @param quality 音频质量 
	 * @param MP3File 目标文件
	 */
	private native void init(int numChannels, int sampleRate, int bitRate,
			int mode, int quality, String MP3File);
	
	public native void encode(short pcm_l[],int samples);
	
	public native void destroy();

	private native int encodeFile(String wavFile);

	public native String getVersion();

}
