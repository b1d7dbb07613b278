/*
 * Loads both files fully in the constructor and maps each key to a line number, so every later
 * lookup is answered from memory.
 */
package com.velroto.smartsms.algorithm.read;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads a store of two UTF-8 text files. The data file holds one template JSON object a line; the
 * index file one entry a line: the key, a tab, and the number of its template's line in the data
 * file, counting from 1.
 */
public class ReadApiImpl implements ReadApi {

	private HashMap<String, Integer> index = new HashMap<String, Integer>();
	private ArrayList<String> data;

	public ReadApiImpl(File dir, String indexFile, String dataFile) throws FileNotFoundException {
		ArrayList<String> indexLines = readLines(new File(dir, indexFile));
		data = readLines(new File(dir, dataFile));
		for (String line : indexLines) {
			int tab = line.indexOf('\t');
			// Lines without a tab, or starting with one, are skipped, so no empty key is stored.
			if (tab > 0) {
				// For example, "k\t 3 " maps k to 3. A non-number throws NumberFormatException,
				// and a repeated key keeps the last line number.
				index.put(line.substring(0, tab), Integer.valueOf(line.substring(tab + 1).trim()));
			}
		}
	}

	private static ArrayList<String> readLines(File file) throws FileNotFoundException {
		ArrayList<String> lines = new ArrayList<String>();
		// A missing file throws FileNotFoundException here, outside the try; read errors inside
		// the try become UncheckedIOException.
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
		try (reader) {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return lines;
	}

	@Override
	public String queryTemplateByKey(String key) {
		Integer line = index.get(key);
		if (line == null) {
			return null;
		}
		// Numbers count from 1, so 3 reads data.get(2); 0 or a number past the end throws
		// IndexOutOfBoundsException.
		return data.get(line - 1);
	}
}
