/*
 * Realm-persisted record of the signed-in user, with thirteen fields and a plain getter and setter
 * for each. Every string field starts as an empty string, so a fresh instance returns null from a
 * getter only after a setter has stored null. The boolean authenticated starts as false. Realm
 * maps the field names to stored columns.
 */
package bramerex.ru.fitnesskit.modules.profile.login.model.entity;

import io.realm.RealmObject;

/** The signed-in user as stored on the device (see DB.persistUser). */
public class UserDto extends RealmObject {
    private String name = "";
    private String lastName = "";
    private String secondName = "";
    private String gender = "";
    private String role = "";
    private String birthDate = "";
    /**
     * The field keeps its capitalised URL suffix. Renaming it changes the Realm schema, which then
     * needs a migration.
     */
    private String imageURL = "";
    private String email = "";
    private String phone = "";
    private String tin = "";
    /**
     * False until sign-in sets it.
     */
    private boolean authenticated;
    private String coachUserId1c = "";
    private String crmId = "";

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
    public boolean isAuthenticated() { return authenticated; }
    public void setAuthenticated(boolean authenticated) { this.authenticated = authenticated; }
    public String getCoachUserId1c() { return coachUserId1c; }
    public void setCoachUserId1c(String coachUserId1c) { this.coachUserId1c = coachUserId1c; }
    public String getCrmId() { return crmId; }
    public void setCrmId(String crmId) { this.crmId = crmId; }
}
