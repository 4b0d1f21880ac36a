package com.norlanix.Commons;

public class ConstantColors {
	
	 /**
	  * This is a two-digit hex alpha placed before a colour. For example, "#" + "cc" + "000000"
	  * gives roughly 80% opacity (204/255).
	  */
	 public static  String appBackgroundOpacity =  "cc";
	 public static  String wikiSectionOpacity =  "ff"; // will be use as prifix for color code  
		
	/*************************** Feed list Colors*********************************/
	public static String  feedListBackround = "#000000";
	
	/*************************** Feed Detail view Colors*********************************/
	public static String  feedDetailViewAllCommentBtn = "#37bc9b";
	
}
