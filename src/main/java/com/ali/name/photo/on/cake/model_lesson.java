/*
 * Holds one item's image resource id, title, description and two int song values, each with a
 * getter and setter; the public fields can also be read or written directly.
 */
package com.ali.name.photo.on.cake;

public class model_lesson {
	public int img;
	/**
	 * Strings start empty rather than null, and the int fields start at 0.
	 */
	public String des = "";
	public String title = "";
	public int song1, song2;

	public void setDes(String des) {
		this.des = des;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSong1(int song1) {
		this.song1 = song1;
	}

	public void setSong2(int song2) {
		this.song2 = song2;
	}

	public int getSong1() {
		return song1;
	}

	public int getSong2() {
		return song2;
	}

	public int getImg() {
		return img;
	}

	public String getDes() {
		return des;
	}

	public String getTitle() {
		return title;
	}
}
