/*
 * Describes a downloadable attachment: Gson maps file_type and file_name, and the URL is set
 * directly. The class builds a local file name from the last URL segment plus an extension taken
 * from its type or its original name.
 */
package com.evrezo.platform.data.vos;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Pattern;

public class AttachmentVo {

    private String url;

    @SerializedName("file_type")
    private String fileType;

    @SerializedName("file_name")
    private String fileName;

    public String getFileName(){
        return fileName;
    }

    public String getName() {
        // Takes the text after the last "/"; with no slash, lastIndexOf returns -1 and the whole
        // URL is returned.
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    public String getPhysicalFileName(){
        String name = getName();
        // append the file extension to the name
        if(this.isPdf()){
            return name + ".pdf";
        }else{
            // Pattern.quote is required because split takes a regex, where "." would match any
            // character. For example, "scan.final.jpg" gives "jpg", and a name without a dot is
            // appended whole.
            String[] fileNameArray = getFileName().split(Pattern.quote("."));
            return name + "." + fileNameArray[fileNameArray.length - 1];
        }

    }

    public String getUrl(){
        return url;
    }

    public boolean isImage(){
        return fileType.contains("image");
    }

    public boolean isPdf(){
        // Image types win: a file named "x.pdf" with an image file type is not treated as a PDF.
        return (fileType.contains("pdf") || fileName.contains(".pdf")) && !isImage();
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
