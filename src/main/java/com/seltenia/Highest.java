/*
 * Keeps one value as text in the app-private file Highest.dat. initHighestData creates the file
 * holding "0", WriteSettings overwrites it, and ReadSettings reads it back, with errors printed
 * and swallowed.
 */
package com.seltenia;

import android.content.Context;

import com.wiyun.engine.nodes.Director;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Highest {
	
	public static String ReadSettings() {
		FileInputStream fIn = null;
		InputStreamReader isr = null;

		// Reads at most 255 chars in a single read, and the String is built from the whole buffer.
		// The result therefore has 255 chars, with '\0' padding after the content that callers
		// must strip; it is null if opening fails.
		char[] inputBuffer = new char[255];
		String data = null;

		try {
			fIn = Director.getInstance().getContext()
					.openFileInput("Highest.dat");
			isr = new InputStreamReader(fIn);
			isr.read(inputBuffer);
			data = new String(inputBuffer);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (isr != null)
					isr.close();
				if (fIn != null)
					fIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	public static void WriteSettings(Context context,String data) {

		FileOutputStream fOut = null;
		OutputStreamWriter osw = null;

		try {
			fOut = Director.getInstance().getContext()
					.openFileOutput("Highest.dat", Context.MODE_PRIVATE);
			osw = new OutputStreamWriter(fOut);
			osw.write(data);
			osw.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (osw != null)
					osw.close();
				if (fOut != null)
					fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
				
			}
		}
		
	}
	
	
	/**
	 * Returns 1 when the file already existed, and 0 when it was just written with "0" or when the
	 * check threw.
	 */
	public static int initHighestData(){
		boolean writeLabelFlag = false;
		try {
			// The path must match where openFileOutput stores the file, so the context gives it.
			File f = Director.getInstance().getContext().getFileStreamPath("Highest.dat");
			if(!f.exists()){
				Highest.WriteSettings(Director.getInstance().getContext(), "0");
			} else {
				writeLabelFlag = true ;
			}
		} catch (Exception e) {
		}
		
		return  writeLabelFlag ? 1:0;
	}

}
