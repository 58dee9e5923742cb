/*
 * Holder for one file's record: its id, name, hash, length, owning course id, an access flag and
 * encryption details, all stored as Strings behind getters and setters that pass values through
 * unchanged. Numbers and flags such as file_length and canAccess stay text, so callers must parse
 * them and handle null themselves.
 */
package com.pelnonia.samplayer.model;

public class FileModel
{
    private String id;
    private String filename;
    private String file_hash;
    private String file_length;
    /**
     * encryption_key, iv and encryption_type are kept side by side as strings, and nothing here
     * checks that they are present or consistent with each other.
     */
    private String encryption_key;
    private String course_id;
    private String iv;
    private String canAccess;
    private String encryption_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFile_hash() {
        return file_hash;
    }

    public void setFile_hash(String file_hash) {
        this.file_hash = file_hash;
    }

    public String getFile_length() {
        return file_length;
    }

    public void setFile_length(String file_length) {
        this.file_length = file_length;
    }

    public String getEncryption_key() {
        return encryption_key;
    }

    public void setEncryption_key(String encryption_key) {
        this.encryption_key = encryption_key;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getCanAccess() {
        return canAccess;
    }

    public void setCanAccess(String canAccess) {
        this.canAccess = canAccess;
    }

    public String getEncryption_type() {
        return encryption_type;
    }

    public void setEncryption_type(String encryption_type) {
        this.encryption_type = encryption_type;
    }
}
