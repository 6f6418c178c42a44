/*
 * A command-line tool that converts flash XFL projects into serialized Xfl files for XflActor to
 * load. It walks the root folder for .xfl files, parses the DOMDocument.xml beside each one, folds
 * each library item's bitmap matrix into every symbol instance that uses it, and writes the result
 * with Java serialization to the output folder as name.dat. Loading the class clears or creates
 * the output folder. Calls run in the order parse, change, store, and a null from parsing stops
 * that file at the store step.
 */
package com.cymelin.game.flash;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.utils.XmlReader;
import com.cymelin.game.flash.xfl.DOMFrame;
import com.cymelin.game.flash.xfl.DOMLayer;
import com.cymelin.game.flash.xfl.DOMSymbolInstance;
import com.cymelin.game.flash.xfl.Matrix;
import com.cymelin.game.flash.xfl.Xfl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XflPredo {
	
	/**
	 * Both folders can be set with the xfl.root and xfl.out system properties; otherwise fixed
	 * local defaults are used.
	 */
	private static final String FLASH_ROOT = System.getProperty("xfl.root", "/home/devuser/projects/Hatch/Art/CocosStudio/Hatch_N1/Resources/flash");
	private static final String OUT_DIR = System.getProperty("xfl.out", "/home/devuser/workspace/PetGame/android/assets/xfl");
	private static final String SEPARATE = "/";
	
	private XmlReader reader = new XmlReader();
	/**
	 * Filled by findXfls and then read by run; entries are never removed.
	 */
	private List<File> list = new ArrayList<File>();
	
	static {
		// Runs once at class load, before main: deletes the files directly inside the output
		// folder, or creates the folder if it is missing; File.delete leaves non-empty subfolders
		// in place.
		File output = new File(OUT_DIR);
		if (output.exists()) {
			for (File ff : output.listFiles()) {
				ff.delete();
			}
		}else {
			output.mkdirs();
		}
	}
	
	/**
	 * 找到名字含有.xfl的所有文件
	 * @param file
	 */
	private void findXfls(File file) {
		// Matches any file whose name contains .xfl anywhere, so a.xfl.bak counts as well as
		// a.xfl; folders are walked depth-first.
		if (file.isFile()) {
			if (file.getName().contains(".xfl"))
				list.add(file);
		} else if (file.isDirectory()) {
			for (File ff : file.listFiles()) {
				findXfls(ff);
			}
		}
	}
	
	/**
	 * Reads the bitmap matrix of every library item xml.
	 * @param libPath
	 */
	private Map<String, Matrix3> parseSymbolItems(String libPath) {
		Map<String, Matrix3> mats = new HashMap<String, Matrix3>();
		File lib = new File(libPath);
		// Only files directly in the library folder are read; subfolders are not searched.
		for (File file : lib.listFiles()) {
			String name = file.getName();
			// For a name without a dot, lastIndexOf gives -1, so ext is the whole name and the
			// file is skipped.
			String ext = name.substring(name.lastIndexOf(".") + 1);
			if (!ext.equals("xml")) {
				continue;
			}
			
			try {
				XmlReader.Element itemElement = reader.parse(new FileHandle(file));
				// 获得item的matrix
				Matrix3 mat = new Matrix3();
				try {
					// Takes only the first child at each level, so only the first bitmap of the
					// first frame of the first layer counts; a missing level throws inside the
					// inner try and the identity matrix is kept.
					itemElement = itemElement.getChildByName("timeline")
							.getChildByName("DOMTimeline")
							.getChildByName("layers")
							.getChildByName("DOMLayer")
							.getChildByName("frames")
							.getChildByName("DOMFrame")
							.getChildByName("elements")
							.getChildByName("DOMBitmapInstance")
							.getChildByName("matrix")
							.getChildByName("Matrix");
					
					// Matrix3 stores columns in order: a,b fill the first column, c,d the second
					// and tx,ty the translation column, while val[2] and val[5] stay 0; missing
					// attributes fall back to identity values.
					float[] val = new float[9];
					val[0] = Float.parseFloat(itemElement.getAttribute("a", "1"));
					val[1] = Float.parseFloat(itemElement.getAttribute("b", "0"));
					
					val[3] = Float.parseFloat(itemElement.getAttribute("c", "0"));
					val[4] = Float.parseFloat(itemElement.getAttribute("d", "1"));
					
					val[6] = Float.parseFloat(itemElement.getAttribute("tx", "0"));
					val[7] = Float.parseFloat(itemElement.getAttribute("ty", "0"));
					val[8] = 1;
					
					mat.val = val;
				} catch (Exception e) {
				}
				
				// Keyed by file name without extension, the same form later compared with
				// libraryItemName: Bird.xml becomes Bird.
				mats.put(name.substring(0, name.lastIndexOf(".")), mat);
				
				System.out.println(name);
				System.out.println(mat.toString());
				
			} catch (RuntimeException e) {
				e.printStackTrace();
			} 
		}
		
		return mats;
	}
	
	/**
	 * parse xfl document
	 * @param domFile
	 * @return
	 */
	private Xfl parseXfl(String domFile) {
		// Returns null when Parser reports an IOException; changeXfl and storeXfl both pass a null
		// through.
		Xfl xfl = null;
		FileHandle xml = new FileHandle(domFile);
		Parser xflparser = new Parser();
		try {
			xfl = xflparser.parse(xml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return xfl;
	}
	
	private Xfl changeXfl(Xfl xfl, String libPath) {
		if (xfl == null) {
			return null;
		}
		
		Map<String, Matrix3> mats = parseSymbolItems(libPath);
		
		// 遍历xfl
		for (DOMLayer layer : xfl.timelines.layers) {
			for (DOMFrame frame : layer.frames) {
				if (frame.elements == null)
					continue;
				
				for (DOMSymbolInstance bitmap : frame.elements) {
					
					// A missing instance matrix is replaced by a default Matrix, which is written
					// back even when the library item is unknown.
					Matrix itemMat = bitmap.matrix;
					// default matrix
					if (itemMat == null) {
						itemMat = new Matrix();
					}
					
					Matrix3 tmp = new Matrix3();
					tmp.val = new float[] {itemMat.a, itemMat.b, 0, itemMat.c, itemMat.d, 0, itemMat.tx, itemMat.ty, 1};
					
					// When no library item matches, every known key is printed so the name
					// mismatch can be spotted, and the instance keeps its own matrix.
					if (mats.get(bitmap.libraryItemName) == null) {
						System.out.println("Cant find file: " + bitmap.libraryItemName);
						for (String key : mats.keySet()) {
							System.out.println("-----------------: " + key);
						}
						bitmap.matrix = itemMat;
						continue;
					}
					// tmp becomes instance times item, so the item's bitmap transform applies
					// first: instance scale a=2 with item tx=5 gives tx=10, and two pure
					// translations of 10 and 5 add up to 15.
					tmp.mul(mats.get(bitmap.libraryItemName));
					// Only the affine part is copied back; for these inputs the last row of the
					// product stays 0,0,1.
					float[] val = tmp.getValues();
					itemMat.a = val[0];
					itemMat.b = val[1];
					itemMat.c = val[3];
					itemMat.d = val[4];
					itemMat.tx = val[6];
					itemMat.ty = val[7];
					bitmap.matrix = itemMat;
				}
			}
		}
		
		return xfl;
	}
	
	private void storeXfl(Xfl xfl, String name) {
		if (xfl == null) {
			System.out.println("xfl parse error!!!");
			return;
		}
		
		ObjectOutputStream output;
		try {
			output = new ObjectOutputStream(
								new FileOutputStream(new File(OUT_DIR + SEPARATE + name + ".dat")));
			output.writeObject(xfl);
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void operateXfl(String domFile, String libPath, String name) {
		storeXfl(changeXfl(parseXfl(domFile), libPath), name);
	}
	
	private void run() {
		findXfls(new File(FLASH_ROOT));
		for (File ff : list) {
			System.out.println(ff.getAbsoluteFile());
			// The base name is taken before the last dot, so hero.xfl gives hero; the document and
			// the LIBRARY folder come from the folder holding that file.
			String name = ff.getName().substring(0, ff.getName().lastIndexOf("."));
			String parent = ff.getParent();
			operateXfl(parent + SEPARATE + "DOMDocument.xml", parent + SEPARATE + "LIBRARY", name);
		}
	}
	
	public static void main(String[] args) throws Exception{
		// By this point, loading the class has already cleared the output folder.
		XflPredo xflPredo = new XflPredo();
		xflPredo.run();
	}
}
