package model;

import java.io.Serializable;

/**
 * The reply fields every call may carry. error is primitive, so a reply without it reads false.
 */
public class Model implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean error;
    private String message;

    public boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
