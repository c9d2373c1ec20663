package model;

public class smsModel {
    private int id;
    private String titleId;
    private String title;
    private String name;
    private String mobile;
    private String message;
    private String status;

    public int getId() {
        return id;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
