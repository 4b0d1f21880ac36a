package com.norlanix.ServiceResponseModels.Tasks;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike most models here, these JSON keys are capitalised. The annotations must match the
 * server's case exactly, or the fields stay null.
 */
public class TmFiles 
{
	@SerializedName("FileUrl")
	public String FileUrl;
	
	@SerializedName("FileType")
	public String FileType;

	/**
	 * @return the fileUrl
	 */
	public String getFileUrl() 
	{
		return FileUrl;
	}

	/**
	 * @param fileUrl the fileUrl to set
	 */
	public void setFileUrl(String fileUrl)
	{
		FileUrl = fileUrl;
	}

	/**
	 * @return the fileType
	 */
	public String getFileType()
	{
		return FileType;
	}

	/**
	 * @param fileType the fileType to set
	 */
	public void setFileType(String fileType) 
	{
		FileType = fileType;
	}
	
	
}
