/*
 * Carries one image for upload as a Base64 string with its file name and sequence number.
 */
package com.vallelia.jiocandidate.model;

public class ImageUpload {
    private String base64Image;
    private String fileName;
    private String seqNo;

    public ImageUpload(String base64Image, String fileName, String seqNo) {
        this.base64Image = base64Image;
        this.fileName = fileName;
        this.seqNo = seqNo;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * Equal to another ImageUpload when seqNo matches, whatever the image or file name, so list
     * operations such as remove or contains work by sequence number; this object's seqNo must not
     * be null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImageUpload) {
            ImageUpload imageUpload = (ImageUpload) obj;
            return this.seqNo.equals(imageUpload.seqNo);
        }
        return false;
    }
}
