/*
 * Holds the signed-in user's profile and sign-in state as plain fields of one shared instance.
 * restore fills every field from a UserDto, clear returns all strings to empty and authenticated
 * to false, and the setters change single fields in between. Fields start as empty strings, so
 * readers see "" rather than null until restore or a setter stores a null.
 */
package bramerex.ru.fitnesskit.user;

import bramerex.ru.fitnesskit.modules.profile.login.model.entity.UserDto;

/** The signed-in user of this device; restored from the stored UserDto when the app starts. */
public class User {
    /**
     * Public and also returned by getInstance; both reach the same object, so every caller shares
     * its state.
     */
    public static final User instance = new User();

    private String name = "";
    private String lastName = "";
    private String secondName = "";
    private String gender = "";
    private String role = "";
    private String birthDate = "";
    private String imageURL = "";
    private String email = "";
    private String phone = "";
    private String tin = "";
    private String token = "";
    private String crmId = "";
    /**
     * False until restore or setAuthenticated sets it.
     */
    private boolean authenticated;

    public static User getInstance() { return instance; }

    /**
     * Copies each field straight from the dto with no null check, so a null getter result replaces
     * the empty default.
     */
    public void restore(UserDto dto) {
        name = dto.getName();
        lastName = dto.getLastName();
        secondName = dto.getSecondName();
        gender = dto.getGender();
        role = dto.getRole();
        birthDate = dto.getBirthDate();
        imageURL = dto.getImageURL();
        email = dto.getEmail();
        phone = dto.getPhone();
        tin = dto.getTin();
        token = dto.getCoachUserId1c();
        crmId = dto.getCrmId();
        authenticated = dto.isAuthenticated();
    }

    public void clear() {
        // One chained assignment sets every string field to the same empty string.
        name = lastName = secondName = gender = role = birthDate = imageURL = email = phone = tin = token = crmId = "";
        authenticated = false;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getSecondName() { return secondName; }
    public void setSecondName(String secondName) { this.secondName = secondName; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public String getBirthDate() { return birthDate; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public String getImageURL() { return imageURL; }
    public void setImageURL(String imageURL) { this.imageURL = imageURL; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getTin() { return tin; }
    public void setTin(String tin) { this.tin = tin; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getCrmId() { return crmId; }
    public void setCrmId(String crmId) { this.crmId = crmId; }
    /**
     * Joins with one space and trims, so an empty part leaves no stray space: name "X" and
     * lastName "" give "X".
     */
    public String getFullName() { return (name + " " + lastName).trim(); }
    public boolean isAuthenticated() { return authenticated; }
    public void setAuthenticated(boolean authenticated) { this.authenticated = authenticated; }
}
