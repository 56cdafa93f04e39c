/*
 * Static helpers for Android file handling: copying a stream, checking external storage, deleting
 * a directory tree, and finding a MIME type from a file extension. getFileIcon calls getMimeType
 * to build a VIEW intent and takes the icon of an app that can open that type. isImageFile checks
 * the same kind of extension against the fixed list in imageExts.
 */
package com.briderio.utility;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class AndroidFileUtility {

 	/**
 	 * Semicolon-separated lowercase extensions read by isImageFile, so "PNG" or "JPG" does not
 	 * match.
 	 */
 	private final static String imageExts="png;jpg;bmp;jpeg;gif";
	
    /**
     * Reads in 4096-byte chunks until read returns -1; closing the buffered wrappers in finally
     * also closes the caller's two streams.
     */
    public static void copyFile(InputStream srcFile, FileOutputStream destFile) throws IOException{
    	BufferedInputStream inputFile =null;
    	BufferedOutputStream outputFile = null;
    	try {
    		inputFile = new BufferedInputStream(srcFile);
    		outputFile = new BufferedOutputStream(destFile);
       		byte[] data = new byte[4096]; 
    		int size; 
    		while(true) { 
    			size = inputFile.read(data,0,4096); 
    			if(size == -1) break; 
    			outputFile.write(data, 0, size); 
    		}			
		} finally	{
			if (inputFile !=null) inputFile.close();
			if (outputFile !=null) outputFile.close();
		}
    }
	
	public static boolean isSDCardMounted(){
    	String state = Environment.getExternalStorageState(); 
    	// A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it returns false here.
    	return state.equals(Environment.MEDIA_MOUNTED); 
	}
	
	/**
	 * Deletes depth-first because File.delete fails on a non-empty directory. Failures on children
	 * are ignored and only show up when the final delete of path fails; a missing path returns
	 * false.
	 */
	public static boolean deleteDirectory(File path) {

		if(path.exists()) {
			File[] files = path.listFiles();
			// listFiles returns null for plain files or on I/O errors
			if (files != null) {
				for(int i=0; i<files.length; i++) {
					if(files[i].isDirectory()) {
						deleteDirectory(files[i]);
					}
					else {
						files[i].delete();
					}
				}
			}
		}
		return path.delete();	
		
	}		
	
	/**
	 * 获取文件MimeType,依据文件后缀名
	 */
	public static String getMimeType(String url){
		String type=null;
		String extension=MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension==null){
			return "";
		}
		MimeTypeMap map=MimeTypeMap.getSingleton();
		type=map.getMimeTypeFromExtension(extension);
		// Fallback when the platform map does not know the extension; endsWith is case-sensitive,
		// so ".PNG" ends up as "".
		if (type==null){
			if (url.endsWith(".apk")){
			  type="application/vnd.android.package-archive";
			}else if (url.endsWith(".png")){
				type="image/png";
			}else if (url.endsWith(".jpg")){
				type="image/jpg";
			}else if (url.endsWith(".gif")){
				type="image/gif";
			}else if (url.endsWith(".jpeg")){
				type="image/jpeg";
			}else if (url.endsWith(".bmp")){
				type="image/bmp";
			}else if (url.endsWith(".txt")){
				type="text/plain";
			}else if (url.endsWith(".csv")){
				type="text/csv";
			}else if (url.endsWith(".xml")){
				type="text/xml";
			}else{
				type="";
			}
		}
		return type;
	}
	
	public static Drawable getFileIcon(final PackageManager mgr,String url)
	{
		  Intent intent = new Intent(Intent.ACTION_VIEW);
		  // Uri.fromFile treats url as a local file path, not a web URL.
		  intent.setDataAndType(Uri.fromFile(new File(url)), getMimeType(url));
		  List<ResolveInfo> res = mgr.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
		  Drawable icon=null;
		  if (res!=null && res.size()>0){
		   // Takes the last matching activity; the method returns null when no activity matches.
		   ResolveInfo info=res.get(res.size()-1);
		   icon = info.loadIcon(mgr);
		  }
		  return icon;
	}
	
	public static boolean isImageFile(String url){
		String extension=MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension==null){
			return false;
		}
		// The extension must be a whole entry of the semicolon list, so an empty extension or a
		// fragment such as "jp" returns false. The comparison is case-sensitive.
		return (";" + imageExts + ";").contains(";" + extension + ";");
	}
}
