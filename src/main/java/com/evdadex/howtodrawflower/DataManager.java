/*
 * Turns one asset folder's file names into Word steps, sorted so that list index order follows
 * step order and the last entry is the finished drawing.
 */
package com.evdadex.howtodrawflower;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the drawings from the assets: folder &lt;id&gt;/ holds one picture per step, named in step
 * order, the last being the finished drawing.
 */
public class DataManager {

	Context context;

	public DataManager(Context context) {
		this.context = context;
	}

	public List<Word> getParticulorImage(String id) {
		List<Word> list = new ArrayList<Word>();
		try {
			String[] names = context.getAssets().list(id);
			// The sort compares names as strings, so steps keep their order only while their names
			// also sort that way as text, as 1.png to 9.png do.
			Arrays.sort(names);
			for (String name : names) {
				list.add(new Word(id + "/" + name));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
}
