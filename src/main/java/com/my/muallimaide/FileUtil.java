/*
 * Resolves each path against the external storage root rather than as an absolute path.
 * isExistFile only tests whether the result exists, while makeDir creates it along with any
 * missing parent folders.
 */
package com.my.muallimaide;

import android.os.Environment;

import java.io.File;

/**
 * File helpers for paths under external storage: "/Muallim Aide/Download/" names that folder
 * there, the one that Std1Activity's download listener saves to.
 */
public class FileUtil {
	
	public static boolean isExistFile(String _path) {
		return new File(Environment.getExternalStorageDirectory(), _path).exists();
	}
	
	public static void makeDir(String _path) {
		new File(Environment.getExternalStorageDirectory(), _path).mkdirs();
	}
}
