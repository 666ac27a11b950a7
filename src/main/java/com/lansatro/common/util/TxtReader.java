/*
 * Reads a text file line by line through a FileReader wrapped in a BufferedReader. openFile must
 * be called before readLine, and closeFile releases both readers; the getters and setters expose
 * or replace them directly.
 */
package com.lansatro.common.util;

import java.io.BufferedReader;
import java.io.FileReader;

public class TxtReader {

	public FileReader fr = null;
	public BufferedReader br = null;

	public TxtReader() {

	}

	/**
	 * If br is null the first close throws, and the fallback then closes whichever readers exist,
	 * swallowing any further error.
	 */
	public void closeFile() {
		try {
			br.close();
			fr.close();
		} catch (Exception e) {
			try {
				if (br != null) {
					br.close();
				}

				if (fr != null) {
					fr.close();
				}
			} catch (Exception e1) {
			}

		}
	}

	public BufferedReader getBr() {
		return br;
	}

	public FileReader getFr() {
		return fr;
	}

	public void openFile(String file) throws Exception {
		// FileReader decodes with the platform default charset.
		this.fr = new FileReader(file);
		this.br = new BufferedReader(fr);
	}

	public String readLine() throws Exception {
		return br.readLine();
	}

	public void setBr(BufferedReader br) {
		this.br = br;
	}

	public void setFr(FileReader fr) {
		this.fr = fr;
	}

}
