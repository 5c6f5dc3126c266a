/*
 * Holds one folder's name, path, a counter, a selection flag and a list of ItemData entries, plus
 * two static comparators that order folders by name ignoring case. The counter is separate from
 * the list: addImageData does not change it, so callers raise it with setCountadd or set it with
 * setCount.
 */
package com.seldavio.magiceffects.ModelsCalss;

import java.util.ArrayList;
import java.util.Comparator;

public class FolderData {

	private String name;
	private String folderpath;
	private int count=0;
	private boolean isSelected=false;
	
	private ArrayList<ItemData> imageData = new ArrayList<ItemData>();
	
	/**
	 * When the list is null or empty, a new empty list is returned instead of the field, so items
	 * added to that returned list are not stored in this folder; use addImageData for that.
	 */
	public ArrayList<ItemData> getImageData() {


		if(imageData!=null && imageData.size()!=0)
			return imageData;
		else
			return new ArrayList<ItemData>();
		}
	public void setImageData(ArrayList<ItemData> imageData) {
		this.imageData = imageData;
	}

	public String getFolderPath() {
		return folderpath;
	}
	public void setFolderPath(String folderPath) {
		this.folderpath = folderPath;
	}

	/**
	 * Appends to the list the folder holds; after setImageData(null) this throws
	 * NullPointerException.
	 */
	public void addImageData(ItemData obj){
		imageData.add(obj);
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count){
		this.count=count;
	}
	public void setCountadd(){
		this.count++;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	public static Comparator<FolderData> ComparatorFolderData_Ase = new Comparator<FolderData>() {
		
		public int compare(FolderData folderData1, FolderData folderData2) {
			//ascending order
			try {
				// Both names are upper-cased, so "beach" and "Beach" compare as equal; a null name
				// on either side throws inside the try, and the pair then counts as equal (0).
				return folderData1.name.toUpperCase().compareTo(folderData2.name.toUpperCase());
			} catch (Exception e) {
				
			}
			return 0;
		   
		    }
		};
		
		
		public static Comparator<FolderData> ComparatorFolderData_Desc = new Comparator<FolderData>() {
		    public int compare(FolderData folderData1, FolderData folderData2) {
		    	try {
					// The arguments are swapped in the comparison below, so "b" sorts before "a";
					// null names fall through to 0 as in the ascending comparator.
					String val1=folderData1.name.toUpperCase();
					String val2=folderData2.name.toUpperCase();
					//descending order
					return val2.compareTo(val1);
				} catch (Exception e) {
				}
				return 0;
		    }};
}
