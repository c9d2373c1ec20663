package model;

import java.io.Serializable;

/**
 * The reply to an upload: path is the URL the file is now served at.
 */
public class PicUploadResult extends Model implements Serializable {
    private static final long serialVersionUID = 1L;
    private String path;

    public String getPath() {
        return path;
    }
}
