/*
 * Public fields for a login reply: creation time, email, name and API key.
 */
package model;

public class LoginResponse extends Model {
    public String createdAt;
    public String email;
    public String name;
    public String apiKey;
}
