/*
 * Builds random strings from a single byte buffer reused for every call. Each length is drawn from
 * minLen up to maxLen minus one, and each method picks the character codes.
 */
package com.doodlemobile.gameserver.helper;

import java.util.Random;

/**
 * A random string generating helper
 */
public class RandomStringHelper {
	private final byte[] mBytes;
	private final int amp;
	private final int standard;
	private static final Random kRandom=new Random();

	/**
	 * Needs maxLen above minLen, as nextInt rejects a bound of zero or less; minLen 3 and maxLen 8
	 * give lengths 3 to 7.
	 */
	public RandomStringHelper(int minLen,int maxLen){
		mBytes=new byte[maxLen];	
		this.amp=minLen;
		standard=maxLen-amp;
	}

	public String normalString(){
		int m=kRandom.nextInt(standard)+amp;
		for(int i=0;i<m;++i){		   
			int n=kRandom.nextInt(26);
			if(kRandom.nextBoolean()){
				mBytes[i]=(byte)('A'+n);
			}else{
				mBytes[i]=(byte)('a'+n);
			}
		}
		return new String(mBytes,0,m);		
	}
	
	/**
	 * Codes 1 to 126 are drawn and any ASCII letter is redrawn, so only non-letter characters
	 * appear.
	 */
	public String irrNormalString(){	
		int t;
		int m=kRandom.nextInt(standard)+amp;
		for(int i=0;i<m;++i){
			do{
				t=kRandom.nextInt(126)+1;
			}while((t>='A' && t<='Z') || (t>='a' && t<='z'));
			mBytes[i]=(byte)t;
		}	
		return new String(mBytes,0,m);		
	}

	public String randomString(){
		int m=kRandom.nextInt(standard)+amp;
		int t;
		for(int i=0;i<m;++i){			
			t=kRandom.nextInt(126)+1;
			mBytes[i]=(byte)t;
		}
		return new String(mBytes,0,m);
	}

}
