/*
 * Request body for cancelsms and cancelBlocksms; with no @SerializedName, Gson writes the field
 * names MsgID and shareWith as the JSON keys.
 */
package model;

public class smsCancelModel {
    private int MsgID;
    private int shareWith;

    public int getShareWith() {
        return shareWith;
    }

    public void setShareWith(int shareWith) {
        this.shareWith = shareWith;
    }

    public int getMsgId() {
        return MsgID;
    }

    public void setMsgId(int msgId) {
        MsgID = msgId;
    }
}
