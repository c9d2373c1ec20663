/*
 * Shared constants for photo and result extra keys, the keys and file names of the new-document
 * selfie and signature images, and request codes for activity results.
 */
package ir.talnenex.minadental;

public class constValue {
    public static final String ARG_PHOTO_ITEM = "ARG_PHOTO_ITEM";
    public static final String ARG_PHOTORESULT_ITEM = "ARG_PHOTORESULT_ITEM";
    public static final int CAMERA_REQUEST = 1;
    /**
     * Matches Android's Activity.RESULT_OK value of -1.
     */
    public static final int RESULT_OK = -1;
    public static final String NEWDOC_SELFIE_KEY="newdoc_selfie";
    public static final String NEWDOC_SIGN_KEY="newdoc_sign";
    public static final String NEWDOC_SIGN_NAME="NEWDOC_SIGN_IMAGE.jpg";
    public static final String NEWDOC_SELFIE_NAME="NEWDOC_SELFIE_IMAGE.jpg";
    /**
     * Request codes 9390 to 9394 are all distinct, so each result can be told apart.
     */
    public static final int ReqNewImage = 9391;
    public static final int ReqEditImage = 9392;
    public static final int EditPerson = 9390;
    public static final int UploadPersonImage=9393;
    public static final int UploadPersonSign=9394;
    /**
     * Unlike the others, this value is not final and can change at runtime.
     */
    public static int FailReq=1;

}
