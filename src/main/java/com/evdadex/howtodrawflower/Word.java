/*
 * Holds one step's asset path, as DataManager builds it, e.g. "2/1.png".
 */
package com.evdadex.howtodrawflower;

/** One step of a drawing: the asset path of its picture. */
public class Word {

	private String image;

	public Word(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}
}
